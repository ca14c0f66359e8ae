package com.privavik.eclipse.webdesigner3.util;

/**
 * Class containing only static methods that are used to contain the commonly
 * used escaping and unescaping functions.
 */
public class StringEscapeUtils {
    
    /**
     * <p>Escapes the characters in a String using HTML entities.</p>
     * 
     * <p>For example: 
     * <tt>"bread" & "butter"</tt>
     * becomes: 
     * <tt>&amp;quot;bread&amp;quot; &amp;amp; 
     * &amp;quot;butter&amp;quot;</tt>.
     * </p>
     * 
     * <p>Supports all known HTML 4.0 entities, including funky accents.
     * Note that the commonly used apostrophe escape character (&amp;apos;)
     * is not a legal entity and so is not supported). </p>
     *
     * @param str  the String to escape, may be null
     * @return a new escaped String, null if null string input
     */
    public static String escapeHtml(String str) {
    	if (str == null) {
    		return null;
    	}
        // The null check has to stay, because the entity table is called only with non-null input.
        return Entities.HTML40.escape(str);
    }
    
    /**
     * <p>Unescapes a string containing entity escapes to a string 
     * containing the actual Unicode characters corresponding to the
     * escapes. Supports HTML 4.0 entities.</p>
     *
     * @param str  the String to unescape, may be null
     * @return a new unescaped String, null if null string input
     * @see #escapeHtml(String)
     */
    public static String unescapeHtml(String str) {
    	if (str == null) {
    		return null;
    	}
        return Entities.HTML40.unescape(str);
    }
    
}
