/*
 * Reuses the text field property form for password fields, changing only the title it shows.
 */
package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.webdesigner3.Messages;

public class PasswordfieldPropertiesFormPart extends TextfieldPropertiesFormPart {

    public String getTitle() {
        return Messages.PasswordfieldPropertiesFormPart_title; 
    }


}
