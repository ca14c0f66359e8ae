package com.privavik.eclipse.webdesigner3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class MessagesTest {

    /**
     * Every field of Messages has its text in messages.properties, so none falls back to the NLS
     * missing-message placeholder, and every key there names a field. Messages is read without
     * being initialized, so NLS does not run.
     */
    @Test
    public void everyFieldHasItsText() throws Exception {
        Properties texts = new Properties();
        // Resolved in this class's package, the package of Messages. A missing file gives null,
        // and load fails.
        InputStream in = MessagesTest.class.getResourceAsStream("messages.properties"); //$NON-NLS-1$
        try {
            texts.load(in);
        } finally {
            in.close();
        }
        Class<?> messages = Class.forName("com.privavik.eclipse.webdesigner3.Messages", false, //$NON-NLS-1$
                MessagesTest.class.getClassLoader());
        Set<String> fields = new TreeSet<String>();
        for (Field field : messages.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            // Only public static String fields are message keys. Other fields are ignored.
            if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers) && field.getType() == String.class)
                fields.add(field.getName());
        }
        for (String name : fields) {
            assertTrue("no text for " + name, texts.containsKey(name)); //$NON-NLS-1$
            // the blank combo item is meant to show nothing
            if (!name.endsWith("_blank_item")) //$NON-NLS-1$
                assertFalse("empty text for " + name, texts.getProperty(name).trim().length() == 0); //$NON-NLS-1$
        }
        // Equal sets also catch keys in the file that name no field.
        assertEquals(fields, new TreeSet<String>(texts.stringPropertyNames()));
    }
}
