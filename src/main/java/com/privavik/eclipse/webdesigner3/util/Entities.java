package com.privavik.eclipse.webdesigner3.util;

/**
 * Escapes and unescapes character entities; commons-lang's HTML 4.0 entity table does the work.
 */
public class Entities {

    /**
     * The HTML 4.0 entities, including the ISO-8859-1 ones.
     */
    public static final Entities HTML40 = new Entities();

    /**
     * Only the HTML40 instance exists.
     */
    private Entities() {
    }

    /**
     * Replaces each character that has an entity by the entity, e.g. "a<b" gives "a&lt;b".
     */
    public String escape(String str) {
        // Null gives null; characters such as é become named entities too.
        return org.apache.commons.lang.StringEscapeUtils.escapeHtml(str);
    }

    /**
     * Replaces each entity by its character, e.g. "a&lt;b" gives "a<b".
     */
    public String unescape(String str) {
        // Numeric entities are decoded as well; an unknown entity is left as written.
        return org.apache.commons.lang.StringEscapeUtils.unescapeHtml(str);
    }
}
