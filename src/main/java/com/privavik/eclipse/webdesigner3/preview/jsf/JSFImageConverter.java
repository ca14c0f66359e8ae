/*
 * Builds the opening-tag text of an HTML img for the graphicImage tag, turning the value attribute
 * into src.
 */
package com.privavik.eclipse.webdesigner3.preview.jsf;

import com.privavik.eclipse.webdesigner3.preview.PreviewUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** 
 * Convert JSF input img to html source
 */
public final class JSFImageConverter extends JSFLocalizableTagConverter {

    private HashMap keyMap = new HashMap();
    
    public JSFImageConverter() {
        super("img");
        keyMap.put("styleClass","class");
    }
    
    /**
     * A key equal to value, ignoring case, is renamed to src, and its path goes through
     * PreviewUtils.fixWebrootPath before translate. styleClass becomes class, and other keys stay
     * as written. For example, value set to /img/a.png and styleClass set to logo give img with a
     * src and class="logo".
     */
    protected String createTag(String s, Map map) {
        StringBuffer sb = new StringBuffer();
        sb.append(s);
        
        for (Iterator it = map.keySet().iterator(); it.hasNext();) {
            String key = (String) it.next();
            String value = (String) map.get(key);
            
            if ("value".equalsIgnoreCase(key)) {
                key="src"; //$NON-NLS-1$
                value = PreviewUtils.fixWebrootPath(value);
            }
            
            sb.append(new StringBuffer(" ").append(getAttributeName(key)).append("=\"")
                      .append(translate(value)).append("\"").toString());
        }        
        return sb.toString();
    }

    private String getAttributeName(String key) {
        if (keyMap.get(key) == null ) {
            return key;
        } else {
            return (String) keyMap.get(key);
        }
    }   
}
