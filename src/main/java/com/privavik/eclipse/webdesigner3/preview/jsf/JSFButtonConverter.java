/*
 * Builds the opening-tag text for a JSF command button as an HTML input, choosing type image when
 * an image attribute is present and submit otherwise.
 */
package com.privavik.eclipse.webdesigner3.preview.jsf;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** 
 * Convert JSF INPUT, SUBMIT and IMG input to html source
 */
public class JSFButtonConverter extends JSFLocalizableTagConverter {

    private HashMap keyMap = new HashMap();
    
    public JSFButtonConverter() {
        super("input");
        keyMap.put("styleClass","class");
    }
    
    /**
     * Every tag attribute follows the type, renamed by getAttributeName and with its value passed
     * through the inherited translate. For example, image set to a.png and styleClass set to btn
     * give input type="image" followed by src and class, in HashMap iteration order.
     */
    protected String createTag(String s, Map map) {
        StringBuffer sb = new StringBuffer();
        sb.append(s);
        sb.append(" type=\"").append(map.containsKey("image")?"image":"submit").append("\"");
        
        for (Iterator it = map.keySet().iterator(); it.hasNext();) {
            String key = (String) it.next();
            
            sb.append(new StringBuffer(" ").append(getAttributeName(key)).append("=\"")
                      .append(translate((String) map.get(key))).append("\"").toString());
        }        
        return sb.toString();
    }
    
    private String getAttributeName(String key) {
        if (keyMap.get(key) == null ) {
            return ("image".equals(key)?"src":key);
        } else {
            return (String) keyMap.get(key);
        }
    }
}
