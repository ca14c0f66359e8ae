/*
 * Chooses and caches the properties form part that fits the element selected in an editor.
 * getFormPartFor reads the element's tag name, and for some tags an attribute or property. It
 * picks a form part class for plain HTML tags first, then for Struts html tags through
 * getStrutsFormPart, then for JSF html tags through getJSFFormPart. Each class is loaded by name
 * once into a static field shared by every factory, while each factory keeps one form part object
 * per class in its own map, so repeated selections of the same kind reuse one object. Taglib
 * prefixes for Struts and JSF come from the editor given at construction.
 */
package com.privavik.eclipse.webdesigner3.properties;

import com.privavik.eclipse.core.util.Util;

import java.util.HashMap;

import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.xml.ui.internal.properties.XMLPropertySource;
import org.w3c.dom.Element;

public class FormPartFactory {

	/**
	 * Maps a form part Class to the one instance created for it. The map is raw, so entries are
	 * cast back to WebdesignerFormPart when read. Entries are added only in getFormPartFor after
	 * newInstance succeeds and are never removed, so an instance lives as long as this factory.
	 */
	private HashMap parts;
	
	/**
	 * Source of the taglib prefixes; getStrutsFormPart and getJSFFormPart pass it to
	 * PropertiesUtil on every lookup rather than storing a prefix.
	 */
	private final IEditorPart editor;
	
	/**
	 * Starts with an empty instance map; the static class fields are not reset here and may
	 * already have been filled by another factory.
	 */
	public FormPartFactory(IEditorPart editor){
		parts = new HashMap();
		this.editor = editor;
	}
	
	/**
	 * Returns the form part for the selected element, or null when there is no element, the tag or
	 * input type has no mapping, or the chosen class cannot be instantiated. The branches below
	 * only pick a Class; reuse and creation happen once at the end, so a new mapping needs only a
	 * branch that sets formPartClass. Most choices read properties through xmlSource, but the
	 * select size comes straight from the element attribute.
	 */
	public WebdesignerFormPart getFormPartFor(XMLPropertySource xmlSource, Element selectedElement){
		Class formPartClass = null;
		String tag = null;
		String type = null;
		
		// Checked before getTagName is called, so a cleared selection yields null instead of
		// reaching any branch.
		if(selectedElement == null)
			return null;
		
		/*
		 * Controos normais do DW
		 */
		tag = selectedElement.getTagName();
		
		// Tags match without regard to case, so <a> and <A> get the same part. A tag matched by
		// one of these plain HTML branches never reaches the Struts or JSF lookup, even when its
		// branch leaves formPartClass null.
		if("A".compareToIgnoreCase(tag) == 0){			
			// An anchor with href set gets the link part; one without it, such as <a name="top">,
			// gets the anchor part. What counts as set is decided by isPropertySet.
			if(xmlSource.isPropertySet("href")){
				// The class is loaded by name only while the static field is null; afterwards
				// every factory reuses it. Every branch in this file repeats this load-once
				// pattern.
				if(linkPropertiesFormPartClass == null){
					try{
						linkPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.LinkPropertiesFormPart");
					}catch(ClassNotFoundException ex){
						// ClassNotFoundException is checked, so it is rethrown as
						// NoClassDefFoundError, an Error that needs no throws clause and passes
						// callers that catch only Exception. Only the message is carried over, not
						// the exception as cause.
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}
				}
				
				formPartClass = linkPropertiesFormPartClass; 
			}else{
				if(anchorPropertiesFormPartClass == null){
					try{
						anchorPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.AnchorPropertiesFormPart");
					}catch(ClassNotFoundException ex){
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}
				}
				
				formPartClass = anchorPropertiesFormPartClass; 				
			}
		}else if("INPUT".compareToIgnoreCase(tag) == 0){
			// The input type is read through the property source and cast to String before the
			// comparisons below.
			type = (String)xmlSource.getPropertyValue("type");
			
			// Each type is compared without case, so type="CHECKBOX" picks the checkbox part. A
			// type with no branch here, such as "file", leaves formPartClass null, and the method
			// returns null without trying Struts or JSF.
			if(type.compareToIgnoreCase("checkbox") == 0){
				if(checkboxPropertiesFormPartClass == null){
					try{
						checkboxPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.CheckboxPropertiesFormPart");
					}catch(ClassNotFoundException ex){
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}				
				}
				
				formPartClass = checkboxPropertiesFormPartClass; 
			}else if(type.compareToIgnoreCase("radio") == 0){
				if(radioButtonPropertiesFormPartClass == null){
					try{
						radioButtonPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.RadioButtonPropertiesFormPart");
					}catch(ClassNotFoundException ex){
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}
				}
				
				formPartClass = radioButtonPropertiesFormPartClass; 
			}else if(type.compareToIgnoreCase("hidden") == 0){
				if(hiddenFieldPropertiesFormPartClass == null){
					try{
						hiddenFieldPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.HiddenFieldPropertiesFormPart");
					}catch(ClassNotFoundException ex){
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}
				}
				
				formPartClass = hiddenFieldPropertiesFormPartClass; 
			}else if(type.compareToIgnoreCase("button") == 0 || type.compareToIgnoreCase("reset") == 0 || type.compareToIgnoreCase("submit") == 0){
				if(buttonPropertiesFormPartClass == null){
					try{
						buttonPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.ButtonPropertiesFormPart");
					}catch(ClassNotFoundException ex){
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}
				}
				
				formPartClass = buttonPropertiesFormPartClass; 
				}else if((type.compareToIgnoreCase("text") == 0) || (type.compareToIgnoreCase("") == 0)){
					// An empty type is treated like a text field
					if(textfieldPropertiesFormPartClass == null){
						try{
							textfieldPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.TextfieldPropertiesFormPart");
						}catch(ClassNotFoundException ex){
							NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
							throw error;						
						}
					}
					
					formPartClass = textfieldPropertiesFormPartClass; 
				}else if(type.compareToIgnoreCase("password") == 0){
				if(passwordfieldPropertiesFormPartClass == null){
					try{
						passwordfieldPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.PasswordfieldPropertiesFormPart");
					}catch(ClassNotFoundException ex){
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}																
				}
				
				formPartClass = passwordfieldPropertiesFormPartClass; 				
			}else if(type.equalsIgnoreCase("image")){
				if(imageButtonPropertiesFormPartClass == null){
					try{
						imageButtonPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.ImageButtonPropertiesFormPart");
					}catch(ClassNotFoundException ex){
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}					
				}
				
				formPartClass = imageButtonPropertiesFormPartClass; 
			}
		}else if("TEXTAREA".compareToIgnoreCase(tag) == 0){
			if(textareaPropertiesFormPartClass == null){
				try{
					textareaPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.TextareaPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}				
			}
			
			formPartClass = textareaPropertiesFormPartClass; 
		}else if("TABLE".compareToIgnoreCase(tag) == 0){
			if(tablePropertiesFormPartClass == null){
				try{
					tablePropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.TablePropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}				
			}
			
			formPartClass = tablePropertiesFormPartClass; 
		}else if("TD".compareToIgnoreCase(tag) == 0){
			if(cellPropertiesFormPartClass == null){
				try{
					cellPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.CellPropertiesFormPart");				
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}				
			}
			
			formPartClass = cellPropertiesFormPartClass; 
		}else if("FORM".compareToIgnoreCase(tag) == 0){
			if(formPropertiesFormPartClass == null){
				try{
					formPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.FormPropertiesFormPart");				
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}				
			}
			
			formPartClass = formPropertiesFormPartClass; 
		}else if("IMG".equalsIgnoreCase(tag)){
			if(imagePropertiesFormPartClass == null){
				try{
					imagePropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.ImagePropertiesFormPart");				
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}				
			}			
			
			formPartClass = imagePropertiesFormPartClass; 
		}else if("SELECT".equalsIgnoreCase(tag)){
			// Starts at 0 so that a missing or bad size falls to the combobox case below.
			int size = 0;
			// The size is read from the element attribute itself, not from xmlSource.
			String strSize = selectedElement.getAttribute("size");
			
			try{
				// Empty or null text skips parsing and gives 0. Integer.parseInt does not trim or
				// accept units, so " 5" or "5px" throw and are reset to 0 by the catch.
				size = !Util.isNullOrEmpty(strSize) ? Integer.parseInt(strSize) : 0;
			}catch(NumberFormatException ex){
				size = 0;
			}
			
			// One row or fewer shows as a combobox, more rows as a list. Traced: size="5" gives
			// the list part; size="1", no size, "-2" or "abc" all give the combobox part.
			if(size <= 1){
				if(comboboxPropertiesFormPartClass == null){
					try{
						comboboxPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.ComboboxPropertiesFormPart");				
					}catch(ClassNotFoundException ex){
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}				
				}
				
				formPartClass = comboboxPropertiesFormPartClass; 
			}else{
				if(listPropertiesFormPartClass == null){
					try{
						listPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.ListPropertiesFormPart");				
					}catch(ClassNotFoundException ex){
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}								
				}			
				
				formPartClass = listPropertiesFormPartClass; 
			}
		}else if((formPartClass = getStrutsFormPart(xmlSource, tag)) == null){
			// Not a Struts tag, try JSF
			formPartClass = getJSFFormPart(tag);
		}
		
		// Reached with a class from an HTML branch, from the Struts lookup in the last else, or
		// from JSF when Struts returned null. A tag whose prefix is the Struts one but whose name
		// is not handled therefore still gets a JSF check.
		if(formPartClass != null){
			// Reuse is per factory: two factories asking for the same class get separate
			// instances, though they share the loaded Class.
			WebdesignerFormPart webdesignerFormPart = (WebdesignerFormPart)parts.get(formPartClass);
			
			if(webdesignerFormPart != null)
				return webdesignerFormPart;

			try {
				// Class.newInstance calls the no-argument constructor. The object is stored before
				// it is returned, so the next element of the same kind gets this same instance.
				webdesignerFormPart = (WebdesignerFormPart)formPartClass.newInstance();
				parts.put(formPartClass, webdesignerFormPart);
				
				return webdesignerFormPart;
			} catch (InstantiationException ex) {
				return null;
			} catch (IllegalAccessException ex) {
				return null;
			}
		}else{
			return null;
		}
	}
	
	/**
	 * Loaded classes for the plain HTML parts, one field per part. They are static, so they are
	 * shared by all factories and stay null until a tag first needs them.
	 */
	static Class linkPropertiesFormPartClass;
	static Class anchorPropertiesFormPartClass;
	static Class checkboxPropertiesFormPartClass;
	static Class radioButtonPropertiesFormPartClass;
	static Class hiddenFieldPropertiesFormPartClass;
	static Class buttonPropertiesFormPartClass;
	static Class textfieldPropertiesFormPartClass;
	static Class passwordfieldPropertiesFormPartClass;
	static Class imageButtonPropertiesFormPartClass;
	static Class textareaPropertiesFormPartClass;
	static Class tablePropertiesFormPartClass;
	static Class cellPropertiesFormPartClass;
	static Class formPropertiesFormPartClass;
	static Class imagePropertiesFormPartClass;
	static Class comboboxPropertiesFormPartClass;
	static Class listPropertiesFormPartClass;

	/**
	 * Loaded classes for the Struts parts, filled only by getStrutsFormPart.
	 */
	static Class strutsHiddenFieldPropertiesFormPartClass;
	static Class strutsFormPropertiesFormPartClass;
	static Class strutsImagePropertiesFormPartClass;
	static Class strutsImageButtonPropertiesFormPartClass;
	static Class strutsTextPropertiesFormPartClass;
	static Class strutsPasswordPropertiesFormPartClass;
	static Class strutsTextareaPropertiesFormPartClass;
	static Class strutsErrorsPropertiesFormPartClass;
	static Class strutsSelectionPropertiesFormPartClass;
	static Class strutsMessagesPropertiesFormPartClass;
	static Class strutsCheckboxPropertiesFormPartClass;
	static Class strutsRadioPropertiesFormPartClass;
	static Class strutsAnchorPropertiesFormPartClass;
	static Class strutsLinkPropertiesFormpartClass;
	static Class strutsButtonPropertiesFormPartClass;

	/**
	 * Returns the Struts html part class for a tag written prefix:name, or null when the tag has
	 * no colon, does not split into exactly two pieces, has a prefix that matches neither Struts
	 * html taglib in the editor, or has a name not handled here.
	 */
	private Class getStrutsFormPart(XMLPropertySource xmlSource, String tag){
		Class formPartClass = null;
		String tokens[];
		
		if(tag.indexOf(":") != -1){
			// Examples: "html:text" splits to ["html", "text"] and continues; "a:b:c" gives three
			// pieces and returns null; "html:" gives ["html"] because split drops trailing empty
			// strings, so it also returns null.
			tokens = tag.split(":");

			// struts tags are on tha forms: [prefix]:[name] ie: tac:button
			if(tokens.length != 2)
				return null;
			
		}else{
			return null;
		}
				
		// Looks up the prefix for each of the two Struts html taglib URIs, so a page that declares
		// either one is recognized.
		String strutsHTMLPrefix = PropertiesUtil.getTaglibPrefixFromCurrentEditor("http://jakarta.apache.org/struts/tags-html", this.editor);
		String strutsHTMLPrefixNew = PropertiesUtil.getTaglibPrefixFromCurrentEditor("http://struts.apache.org/tags-html", this.editor);

		// equalsIgnoreCase returns false for a null argument, so a taglib the page does not
		// declare just fails to match. With prefix "html" declared, "HTML:text" passes because the
		// test ignores case.
		if(tokens[0].equalsIgnoreCase(strutsHTMLPrefix) || tokens[0].equalsIgnoreCase(strutsHTMLPrefixNew)){			
			// Tag names after the prefix are compared without case, as in the HTML branches.
			if("hidden".equalsIgnoreCase(tokens[1])){
				if(strutsHiddenFieldPropertiesFormPartClass == null){
					try{
            		strutsHiddenFieldPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.struts.StrutsHiddenFieldPropertiesFormPart");
					} catch(ClassNotFoundException ex1){
						NoClassDefFoundError error = new NoClassDefFoundError(ex1.getMessage());
						throw error;						
					}
					
				}
				
				formPartClass = strutsHiddenFieldPropertiesFormPartClass; 
			}else if("form".equalsIgnoreCase(tokens[1])){
				if(strutsFormPropertiesFormPartClass == null){
					try{
						strutsFormPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.struts.StrutsFormPropertiesFormPart");					
					}catch(ClassNotFoundException ex){						
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}					
				}
				
				formPartClass = strutsFormPropertiesFormPartClass; 
			}else if("img".equalsIgnoreCase(tokens[1])){
				if(strutsImagePropertiesFormPartClass == null){
					try{
						strutsImagePropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.struts.StrutsImagePropertiesFormPart");					
					}catch(ClassNotFoundException ex){						
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}
					
				}
				
				formPartClass = strutsImagePropertiesFormPartClass; 
			}else if("image".equalsIgnoreCase(tokens[1])){
				if(strutsImageButtonPropertiesFormPartClass == null){
					try{
						strutsImageButtonPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.struts.StrutsImageButtonPropertiesFormPart");
					}catch(ClassNotFoundException ex){
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}				
					
				}
				
				formPartClass = strutsImageButtonPropertiesFormPartClass; 
			}else if("text".equalsIgnoreCase(tokens[1])){
				if(strutsTextPropertiesFormPartClass == null){
					try{
						strutsTextPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.struts.StrutsTextPropertiesFormPart");				
					}catch(ClassNotFoundException ex){
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}										
				}			
				formPartClass = strutsTextPropertiesFormPartClass; 
			}else if("password".equalsIgnoreCase(tokens[1])){
				if(strutsPasswordPropertiesFormPartClass == null){
					try{
						strutsPasswordPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.struts.StrutsPasswordPropertiesFormPart");
					}catch(ClassNotFoundException ex){
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}													
				}
				
				formPartClass = strutsPasswordPropertiesFormPartClass; 
			}else if("textarea".equalsIgnoreCase(tokens[1])){
				if(strutsTextareaPropertiesFormPartClass == null){
					try{
						strutsTextareaPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.struts.StrutsTextareaPropertiesFormPart");
					}catch(ClassNotFoundException ex){
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}					
				}
				
				formPartClass = strutsTextareaPropertiesFormPartClass; 
			}else if("errors".equalsIgnoreCase(tokens[1])){
				if(strutsErrorsPropertiesFormPartClass == null){
					try{
						strutsErrorsPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.struts.StrutsErrorsPropertiesFormPart");
					}catch(ClassNotFoundException ex){
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}				
				}
				
				formPartClass = strutsErrorsPropertiesFormPartClass; 
			}else if("select".equalsIgnoreCase(tokens[1])){
				if(strutsSelectionPropertiesFormPartClass == null){
					try{
						strutsSelectionPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.struts.StrutsSelectionPropertiesFormPart");
					}catch(ClassNotFoundException ex){
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}				
				}
				
				formPartClass = strutsSelectionPropertiesFormPartClass; 
			}else if("messages".equalsIgnoreCase(tokens[1])){
				if(strutsMessagesPropertiesFormPartClass == null){
					try{
						strutsMessagesPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.struts.StrutsMessagesPropertiesFormPart");
					}catch(ClassNotFoundException ex){
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}					
				}
				
				formPartClass = strutsMessagesPropertiesFormPartClass; 
			}else if("checkbox".equalsIgnoreCase(tokens[1]) || "multibox".equalsIgnoreCase(tokens[1])){
				if(strutsCheckboxPropertiesFormPartClass == null){
					try{
						strutsCheckboxPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.struts.StrutsCheckboxPropertiesFormPart");
					}catch(ClassNotFoundException ex){
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}					
				}
				
				formPartClass = strutsCheckboxPropertiesFormPartClass; 
			}else if("radio".equalsIgnoreCase(tokens[1])){
				if(strutsRadioPropertiesFormPartClass == null){
					try{
						strutsRadioPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.struts.StrutsRadioPropertiesFormPart");
					}catch(ClassNotFoundException ex){
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}					
				}
				
				formPartClass = strutsRadioPropertiesFormPartClass; 
			}else if("link".equalsIgnoreCase(tokens[1])){
				// A link with linkName set gets the anchor part; any other link gets the link
				// part.
				if(xmlSource.isPropertySet("linkName")){
					if(strutsAnchorPropertiesFormPartClass == null){
						try{
							strutsAnchorPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.struts.StrutsAnchorPropertiesFormPart");
						}catch(ClassNotFoundException ex){
							NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
							throw error;						
						}										
					}
					
					formPartClass = strutsAnchorPropertiesFormPartClass; 
				}else{
					if(strutsLinkPropertiesFormpartClass == null){
						try{
							strutsLinkPropertiesFormpartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.struts.StrutsLinkPropertiesFormpart");
						}catch(ClassNotFoundException ex){
							NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
							throw error;						
						}										
					}						
						
					formPartClass = strutsLinkPropertiesFormpartClass; 
				}
			}else if("button".equalsIgnoreCase(tokens[1]) || "cancel".equalsIgnoreCase(tokens[1]) || "reset".equalsIgnoreCase(tokens[1]) || "submit".equalsIgnoreCase(tokens[1])){
				if(strutsButtonPropertiesFormPartClass == null){
					try{
						strutsButtonPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.struts.StrutsButtonPropertiesFormPart");
					}catch(ClassNotFoundException ex){
						NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
						throw error;						
					}										
				}
								
				formPartClass = strutsButtonPropertiesFormPartClass; 
			}
		}
		
		// Null when the prefix matched but the name has no branch, or when the prefix did not
		// match; either way the caller then tries JSF.
		return formPartClass;
	}
	
	/**
	 * Loaded classes for the JSF parts, filled only by getJSFFormPart.
	 */
	static Class jsfOutputTextPropertiesFormPartClass;
	static Class jsfOutputLabelPropertiesFormPartClass;
	static Class jsfOutputFormatPropertiesFormPartClass;
	static Class jsfHyperlinkPropertiesFormPartClass;
	static Class jsfImagePropertiesFormPartClass;
	static Class jsfMessagePropertiesFormPartClass;
	static Class jsfMessagesPropertiesFormPartClass;
	static Class jsfPanelPropertiesFormPartClass;
	static Class jsfGridPanelPropertiesFormPartClass;
	static Class jsfButtonPropertiesFormPartClass;
	static Class jsfCommandLinkPropertiesFormPartClass;
	static Class jsfDataTablePropertiesFormPartClass;
	static Class jsfHiddenFieldPropertiesFormPartClass;
	static Class jsfPasswordPropertiesFormPartClass;
	static Class jsfTextAreaPropertiesFormPartClass;
	static Class jsfTextFieldPropertiesFormPartClass;
	static Class jsfCheckBoxGroupPropertiesFormPartClass;
	static Class jsfComboBoxPropertiesFormPartClass;
	static Class jsfListBoxPropertiesFormPartClass;
	static Class jsfMultiListBoxPropertiesFormPartClass;
	static Class jsfRadiobuttonGroupPropertiesFormPartClass;
	static Class jsfFormPropertiesFormPartClass;
	static Class jsfCheckboxPropertiesFormPartClass;
	static Class jsfMultiselectMenuPropertiesFormPartClass;

	/**
	 * Builds the full tag name of each handled JSF html component from the editor's prefix for the
	 * JSF html taglib, then compares the whole selected tag with each name in turn. Returns the
	 * class for the first match or null.
	 */
	private Class getJSFFormPart(String tag){
		Class formPartClass = null;
		
		// String.valueOf turns a null prefix into the text "null", so the names below are always
		// built without a separate null check.
		String jsfPrefix = String.valueOf(PropertiesUtil.getTaglibPrefixFromCurrentEditor("http://java.sun.com/jsf/html", this.editor));		
		// With prefix "h" this gives "h:outputText". Because whole tags are compared,
		// "h:inputText" never matches the inputTextarea name and "h:message" never matches
		// "h:messages", so the order of the checks below does not change the result.
		String jsfPrexixFULLjsfOutputText = new StringBuffer(jsfPrefix).append(":outputText").toString();
		String jsfPrexixFULLjsfOutputLabel = new StringBuffer(jsfPrefix).append(":outputLabel").toString();
		String jsfPrexixFULLjsfOutputFormat = new StringBuffer(jsfPrefix).append(":outputFormat").toString();
		String jsfPrexixFULLjsfOutputLink = new StringBuffer(jsfPrefix).append(":outputLink").toString();
		String jsfPrexixFULLjsfGraphicImage = new StringBuffer(jsfPrefix).append(":graphicImage").toString();
		String jsfPrexixFULLjsfMessage = new StringBuffer(jsfPrefix).append(":message").toString();
		String jsfPrexixFULLjsfMessages = new StringBuffer(jsfPrefix).append(":messages").toString();
		String jsfPrexixFULLjsfPanelGroup = new StringBuffer(jsfPrefix).append(":panelGroup").toString();
		String jsfPrexixFULLjsfPanelGrid = new StringBuffer(jsfPrefix).append(":panelGrid").toString();
		String jsfPrexixFULLjsfCommandButton = new StringBuffer(jsfPrefix).append(":commandButton").toString();
		String jsfPrexixFULLjsfCommandLink = new StringBuffer(jsfPrefix).append(":commandLink").toString();
		String jsfPrexixFULLjsfDataTable = new StringBuffer(jsfPrefix).append(":dataTable").toString();
		String jsfPrexixFULLjsfInputHidden = new StringBuffer(jsfPrefix).append(":inputHidden").toString();
		String jsfPrexixFULLjsfInputSecret = new StringBuffer(jsfPrefix).append(":inputSecret").toString();
		String jsfPrexixFULLjsfInputTextarea = new StringBuffer(jsfPrefix).append(":inputTextarea").toString();
		String jsfPrexixFULLjsfInputText = new StringBuffer(jsfPrefix).append(":inputText").toString();
		String jsfPrexixFULLjsfSelectManyCheckBox = new StringBuffer(jsfPrefix).append(":selectManyCheckbox").toString();
		String jsfPrexixFULLjsfSelectOneMenu = new StringBuffer(jsfPrefix).append(":selectOneMenu").toString();
		String jsfPrexixFULLjsfSelectOneListbox = new StringBuffer(jsfPrefix).append(":selectOneListbox").toString();
		String jsfPrexixFULLjsfSelectManyListbox = new StringBuffer(jsfPrefix).append(":selectManyListbox").toString();
		String jsfPrexixFULLjsfSelectOneRadio = new StringBuffer(jsfPrefix).append(":selectOneRadio").toString();
		String jsfPrexixFULLjsfForm = new StringBuffer(jsfPrefix).append(":form").toString();		
		String jsfPrexixFULLjsfSelectBooleanCheckbox = new StringBuffer(jsfPrefix).append(":selectBooleanCheckbox").toString();		
		String jsfPrexixFULLjsfSelectManyMenu = new StringBuffer(jsfPrefix).append(":selectManyMenu").toString();		
		
		// Compared without case, so "H:OUTPUTTEXT" matches when the prefix is "h".
		if(jsfPrexixFULLjsfOutputText.equalsIgnoreCase(tag)){
			if(jsfOutputTextPropertiesFormPartClass == null){
				try{
					jsfOutputTextPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFOutputTextPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}												
			}			
			
			formPartClass = jsfOutputTextPropertiesFormPartClass; 
		}else if(jsfPrexixFULLjsfOutputLabel.equalsIgnoreCase(tag)){
			if(jsfOutputLabelPropertiesFormPartClass == null){
				try{
					jsfOutputLabelPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFOutputLabelPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfOutputLabelPropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfOutputFormat.equalsIgnoreCase(tag)){
			if(jsfOutputFormatPropertiesFormPartClass == null){
				try{
					jsfOutputFormatPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFOutputFormatPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfOutputFormatPropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfOutputLink.equalsIgnoreCase(tag)){
			if(jsfHyperlinkPropertiesFormPartClass == null){
				try{
					jsfHyperlinkPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFHyperlinkPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfHyperlinkPropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfGraphicImage.equalsIgnoreCase(tag)){
			if(jsfImagePropertiesFormPartClass == null){
				try{
					jsfImagePropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFImagePropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfImagePropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfMessage.equalsIgnoreCase(tag)){
			if(jsfMessagePropertiesFormPartClass == null){
				try{
					jsfMessagePropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFMessagePropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfMessagePropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfMessages.equalsIgnoreCase(tag)){
			if(jsfMessagesPropertiesFormPartClass == null){
				try{
					jsfMessagesPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFMessagesPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfMessagesPropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfPanelGroup.equalsIgnoreCase(tag)){
			if(jsfPanelPropertiesFormPartClass == null){
				try{
					jsfPanelPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFPanelPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfPanelPropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfPanelGrid.equalsIgnoreCase(tag)){
			if(jsfGridPanelPropertiesFormPartClass == null){
				try{
					jsfGridPanelPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFGridPanelPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfGridPanelPropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfCommandButton.equalsIgnoreCase(tag)){
			if(jsfButtonPropertiesFormPartClass == null){
				try{
					jsfButtonPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFButtonPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfButtonPropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfCommandLink.equalsIgnoreCase(tag)){
			if(jsfCommandLinkPropertiesFormPartClass == null){
				try{
					jsfCommandLinkPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFCommandLinkPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfCommandLinkPropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfDataTable.equalsIgnoreCase(tag)){
			if(jsfDataTablePropertiesFormPartClass == null){
				try{
					jsfDataTablePropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFDataTablePropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfDataTablePropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfInputHidden.equalsIgnoreCase(tag)){
			if(jsfHiddenFieldPropertiesFormPartClass == null){
				try{
					jsfHiddenFieldPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFHiddenFieldPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfHiddenFieldPropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfInputSecret.equalsIgnoreCase(tag)){
			if(jsfPasswordPropertiesFormPartClass == null){
				try{
					jsfPasswordPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFPasswordPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfPasswordPropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfInputTextarea.equalsIgnoreCase(tag)){
			if(jsfTextAreaPropertiesFormPartClass == null){
				try{
					jsfTextAreaPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFTextAreaPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfTextAreaPropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfInputText.equalsIgnoreCase(tag)){
			if(jsfTextFieldPropertiesFormPartClass == null){
				try{
					jsfTextFieldPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFTextFieldPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfTextFieldPropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfSelectManyCheckBox.equalsIgnoreCase(tag)){
			if(jsfCheckBoxGroupPropertiesFormPartClass == null){
				try{
					jsfCheckBoxGroupPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFCheckBoxGroupPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfCheckBoxGroupPropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfSelectOneMenu.equalsIgnoreCase(tag)){
			if(jsfComboBoxPropertiesFormPartClass == null){
				try{
					jsfComboBoxPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFComboBoxPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfComboBoxPropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfSelectOneListbox.equalsIgnoreCase(tag)){
			if(jsfListBoxPropertiesFormPartClass == null){
				try{
					jsfListBoxPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFListBoxPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfListBoxPropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfSelectManyListbox.equalsIgnoreCase(tag)){
			if(jsfMultiListBoxPropertiesFormPartClass == null){
				try{
					jsfMultiListBoxPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFMultiListBoxPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfMultiListBoxPropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfSelectOneRadio.equalsIgnoreCase(tag)){
			if(jsfRadiobuttonGroupPropertiesFormPartClass == null){
				try{
					jsfRadiobuttonGroupPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFRadiobuttonGroupPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfRadiobuttonGroupPropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfForm.equalsIgnoreCase(tag)){
			if(jsfFormPropertiesFormPartClass == null){
				try{
					jsfFormPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFFormPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfFormPropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfSelectBooleanCheckbox.equalsIgnoreCase(tag)){
			if(jsfCheckboxPropertiesFormPartClass == null){
				try{
					jsfCheckboxPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFCheckboxPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfCheckboxPropertiesFormPartClass;		
		}else if(jsfPrexixFULLjsfSelectManyMenu.equalsIgnoreCase(tag)){
			if(jsfMultiselectMenuPropertiesFormPartClass == null){
				try{
					jsfMultiselectMenuPropertiesFormPartClass = Class.forName("com.privavik.eclipse.webdesigner3.properties.jsf.JSFMultiselectMenuPropertiesFormPart");
				}catch(ClassNotFoundException ex){
					NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
					throw error;						
				}																
			}
						
			formPartClass = jsfMultiselectMenuPropertiesFormPartClass;		
		}
					
		// Null when no full name matches. Every full name contains a colon, so a tag without one
		// always ends here with null.
		return formPartClass;		
	}
}
