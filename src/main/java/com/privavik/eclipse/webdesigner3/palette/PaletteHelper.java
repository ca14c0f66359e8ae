/*
 * Builds the palette's action lists, with one static factory per palette group: plain HTML form
 * controls, common HTML elements, basic Struts tags and Struts form tags. Each call creates fresh
 * action objects in a new LinkedList. Lists from different calls therefore share no instances, and
 * the insertion order is the order callers iterate. Every action is built with the designer's
 * DesignEditSystem, and only the plain image button and image insert actions also receive the text
 * editor.
 */
package com.privavik.eclipse.webdesigner3.palette;

import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.design.DesignEditSystem;
import com.privavik.eclipse.webdesigner3.palette.actions.CreateAnchorAction;
import com.privavik.eclipse.webdesigner3.palette.actions.CreateButtonAction;
import com.privavik.eclipse.webdesigner3.palette.actions.CreateCheckboxAction;
import com.privavik.eclipse.webdesigner3.palette.actions.CreateComboSelectionAction;
import com.privavik.eclipse.webdesigner3.palette.actions.CreateFormAction;
import com.privavik.eclipse.webdesigner3.palette.actions.CreateHiddenFieldAction;
import com.privavik.eclipse.webdesigner3.palette.actions.CreateImageButtonAction;
import com.privavik.eclipse.webdesigner3.palette.actions.CreateLinkAction;
import com.privavik.eclipse.webdesigner3.palette.actions.CreateListSelectionAction;
import com.privavik.eclipse.webdesigner3.palette.actions.CreatePasswordAction;
import com.privavik.eclipse.webdesigner3.palette.actions.CreateRadioButtonAction;
import com.privavik.eclipse.webdesigner3.palette.actions.CreateTableAction;
import com.privavik.eclipse.webdesigner3.palette.actions.CreateTextareaAction;
import com.privavik.eclipse.webdesigner3.palette.actions.CreateTextfieldAction;
import com.privavik.eclipse.webdesigner3.palette.actions.HorizontalRuleAction;
import com.privavik.eclipse.webdesigner3.palette.actions.InsertImageAction;
import com.privavik.eclipse.webdesigner3.palette.actions.RemoveLinkAction;
import com.privavik.eclipse.webdesigner3.palette.actions.struts.CreateStrutsAnchorAction;
import com.privavik.eclipse.webdesigner3.palette.actions.struts.CreateStrutsButtonAction;
import com.privavik.eclipse.webdesigner3.palette.actions.struts.CreateStrutsCheckboxAction;
import com.privavik.eclipse.webdesigner3.palette.actions.struts.CreateStrutsErrorsAction;
import com.privavik.eclipse.webdesigner3.palette.actions.struts.CreateStrutsFormAction;
import com.privavik.eclipse.webdesigner3.palette.actions.struts.CreateStrutsHiddenFieldAction;
import com.privavik.eclipse.webdesigner3.palette.actions.struts.CreateStrutsImageButtonAction;
import com.privavik.eclipse.webdesigner3.palette.actions.struts.CreateStrutsImgAction;
import com.privavik.eclipse.webdesigner3.palette.actions.struts.CreateStrutsLinkAction;
import com.privavik.eclipse.webdesigner3.palette.actions.struts.CreateStrutsListAction;
import com.privavik.eclipse.webdesigner3.palette.actions.struts.CreateStrutsMenuAction;
import com.privavik.eclipse.webdesigner3.palette.actions.struts.CreateStrutsMessagesAction;
import com.privavik.eclipse.webdesigner3.palette.actions.struts.CreateStrutsPasswordAction;
import com.privavik.eclipse.webdesigner3.palette.actions.struts.CreateStrutsRadioAction;
import com.privavik.eclipse.webdesigner3.palette.actions.struts.CreateStrutsTextareaAction;
import com.privavik.eclipse.webdesigner3.palette.actions.struts.CreateStrutsTextfieldAction;

import java.util.Collection;
import java.util.LinkedList;

import org.eclipse.wst.sse.ui.StructuredTextEditor;

/**
 * Holds only static methods and no state, so the factories can be called in any order and any
 * number of times.
 */
public class PaletteHelper {

  /**
   * Returns eleven form-control actions in a fixed order: button, checkbox, form, hidden field,
   * image button, list, combo, password, radio, text field and text area. The designer must be
   * non-null, because its DesignEditSystem is read for each action.
   */
  public static Collection createFormActions (StructuredTextEditor editor, WebDesigner3 designer) {
    Collection forms = new LinkedList();
    // The DesignEditSystem is fetched again for each action here, while the other factories read
    // it once into a local. Both give every action the same object only if the getter keeps
    // returning one instance.
    forms.add (new CreateButtonAction (designer.getDesignEditSystem()));
    forms.add (new CreateCheckboxAction (designer.getDesignEditSystem()));
    forms.add (new CreateFormAction (designer.getDesignEditSystem()));
    forms.add (new CreateHiddenFieldAction (designer.getDesignEditSystem()));
    // Besides the edit system, this action also takes the editor; it is the only form action in
    // this list that does.
    forms.add (new CreateImageButtonAction (editor, designer.getDesignEditSystem()));
    forms.add (new CreateListSelectionAction (designer.getDesignEditSystem()));
    forms.add (new CreateComboSelectionAction (designer.getDesignEditSystem()));
    forms.add (new CreatePasswordAction (designer.getDesignEditSystem()));
    forms.add (new CreateRadioButtonAction (designer.getDesignEditSystem()));
    forms.add (new CreateTextfieldAction (designer.getDesignEditSystem()));
    forms.add (new CreateTextareaAction (designer.getDesignEditSystem()));
    return forms;
  }

  /**
   * Returns six common HTML actions in this order: anchor, horizontal rule, image insert, link
   * creation, link removal and table.
   */
  public static Collection createCommonHtmlActions (StructuredTextEditor editor, WebDesigner3 designer) {
    Collection common = new LinkedList();
    DesignEditSystem designEditSystem = designer.getDesignEditSystem();
    common.add (new CreateAnchorAction (designEditSystem));
    common.add (new HorizontalRuleAction (designEditSystem));
    // Like the image button action in the form list, image insertion is handed the editor as well
    // as the edit system.
    common.add (new InsertImageAction (editor, designEditSystem));
    common.add (new CreateLinkAction (designEditSystem));
    common.add (new RemoveLinkAction (designEditSystem));
    common.add (new CreateTableAction (designEditSystem));
    return common;
  }

  /**
   * Returns five Struts actions that are not form controls: anchor, errors, img, link and
   * messages. Each is built from the edit system alone.
   */
  public static Collection createStrutsBasicActions (StructuredTextEditor editor, WebDesigner3 designer) {
    Collection c = new LinkedList();
    DesignEditSystem designEditSystem = designer.getDesignEditSystem();

    c.add (new CreateStrutsAnchorAction(designEditSystem));
    c.add (new CreateStrutsErrorsAction(designEditSystem));
    c.add (new CreateStrutsImgAction(designEditSystem));
    c.add (new CreateStrutsLinkAction(designEditSystem));
    c.add (new CreateStrutsMessagesAction(designEditSystem));

    return c;
  }

  /**
   * Returns eleven Struts form actions in the same order as the plain form list. The Struts list
   * and menu actions take the places held there by list and combo selection.
   */
  public static Collection createStrutsFormActions (StructuredTextEditor editor, WebDesigner3 designer) {
    Collection forms = new LinkedList();
    DesignEditSystem designEditSystem = designer.getDesignEditSystem();

    forms.add (new CreateStrutsButtonAction (designEditSystem));
    forms.add (new CreateStrutsCheckboxAction (designEditSystem));
    forms.add (new CreateStrutsFormAction (designEditSystem));
    forms.add (new CreateStrutsHiddenFieldAction (designEditSystem));
    // Unlike the plain image button, the Struts image button is built from the edit system alone
    // and never receives the editor.
    forms.add (new CreateStrutsImageButtonAction (designEditSystem));
    forms.add (new CreateStrutsListAction (designEditSystem));
    forms.add (new CreateStrutsMenuAction (designEditSystem));
    forms.add (new CreateStrutsPasswordAction (designEditSystem));
    forms.add (new CreateStrutsRadioAction (designEditSystem));
    forms.add (new CreateStrutsTextfieldAction (designEditSystem));
    forms.add (new CreateStrutsTextareaAction (designEditSystem));

    return forms;
  }

}
