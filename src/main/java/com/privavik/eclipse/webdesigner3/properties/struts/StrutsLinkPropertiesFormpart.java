/*
 * Edits a Struts link element through a form whose link-type combo chooses which one of several
 * attributes in linkTypeStrings holds the URL. The combo, the URL text and the Browse button work
 * on the same attribute. On refresh the first attribute in that list that is set decides both the
 * selected type and the URL shown. Changing the type moves the URL into the newly chosen attribute
 * and clears the others. Target, bean name, property and anchor are plain attribute fields.
 */
package com.privavik.eclipse.webdesigner3.properties.struts;

import com.privavik.eclipse.core.portability.ComboPart;
import com.privavik.eclipse.core.util.EditorUtil;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.webdesigner3.Messages;
import com.privavik.eclipse.webdesigner3.properties.GenericPropertiesFormPart;
import com.privavik.eclipse.webdesigner3.wizard.CreateLinkWizardPage;
import com.privavik.eclipse.webdesigner3.wizard.WizardUtil;
import com.privavik.eclipse.webdesigner3.wizard.struts.CreateStrutsLinkWizardPage;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wst.xml.ui.internal.properties.XMLPropertySource;

public class StrutsLinkPropertiesFormpart extends GenericPropertiesFormPart {

	/**
	 * Attribute names, one per link type, in the same order as the combo entries, so a combo index
	 * doubles as an index into this array.
	 */
	private final static String[] linkTypeStrings = CreateStrutsLinkWizardPage.linkTypeStrings;
	private final static String[] targetStrings = CreateLinkWizardPage.targetStrings;

	private ComboPart linkCombo;
	private TextControlManager urlTextManager;
	private ComboPart targetCombo;
	private TextControlManager nameTextManager;
	private TextControlManager propertyTextManager;
	private TextControlManager anchorTextManager;

	private LinkTypeComboPartControlManager linkComboControlManager;
	private TargetComboManager targetComboManager;

	public String getTitle() {
		return Messages.StrutsLinkPropertiesFormpart_title;
	}

	/**
	 * Picks any project file and stores its web-root-relative path as the URL of the selected link
	 * type.
	 */
	protected void pickTarget() {
		IPathEditorInput editorInput = (IPathEditorInput) EditorUtil.getActiveEditor()
				.getEditorInput();
		IPath file = WizardUtil
				.showProjectFileSelectionDialog(
						urlTextManager.getTextControl().getShell(),
						Messages.StrutsLinkPropertiesFormpart_title_target_selection_dialog,
						Messages.StrutsLinkPropertiesFormpart_message_target_selection_dialog, editorInput);
		if (file != null) {
			String path = WizardUtil.getWebRootRelativePath(file,
					editorInput);
			urlTextManager.getTextControl().setText(path);
			urlTextManager.getXMLStringManipulator().setValue(path);
		}
	}

	public void createPart(Composite parent, FormToolkit toolkit) {
		setupForm(3, parent, toolkit);

		linkComboControlManager = new LinkTypeComboPartControlManager("type"); //$NON-NLS-1$
		linkCombo = createComboField(
				Messages.StrutsLinkPropertiesFormpart_combo_link_type, linkTypeStrings,
				linkComboControlManager, parent, toolkit);

		// Empty label fills the cell next to the combo, the same slot the Browse button takes in
		// the URL row.
		toolkit.createLabel(parent, ""); //$NON-NLS-1$

		urlTextManager = createTextField(
				Messages.StrutsLinkPropertiesFormpart_label_link_url, parent, toolkit);

		Button button = toolkit.createButton(parent, Messages.StrutsLinkPropertiesFormpart_button_browse, 0);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				pickTarget();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				pickTarget();
			}
		});

		targetComboManager = new TargetComboManager("target"); //$NON-NLS-1$
		targetCombo = createComboField(
				Messages.StrutsLinkPropertiesFormpart_combo_target,
				targetStrings, targetComboManager, parent, toolkit);

		toolkit.createLabel(parent, ""); //$NON-NLS-1$

		nameTextManager = createTextField(Messages.StrutsLinkPropertiesFormpart_label_bean_name,
				parent, toolkit);

		toolkit.createLabel(parent, ""); //$NON-NLS-1$

		propertyTextManager = createTextField(Messages.StrutsLinkPropertiesFormpart_label_properties,
				parent, toolkit);

		toolkit.createLabel(parent, ""); //$NON-NLS-1$

		anchorTextManager = createTextField(Messages.StrutsLinkPropertiesFormpart_label_anchor,
				parent, toolkit);

		toolkit.createLabel(parent, ""); //$NON-NLS-1$

		toolkit.paintBordersFor(parent);
	}

	/**
	 * Selection follows getLinkTypeIndex: if the second and third link attributes are both set,
	 * index 1 wins and its value is shown as the URL. With none set, the combo is blanked and the
	 * URL reads "".
	 */
	public void refresh() {
		int index = getLinkTypeIndex();
		if (index != -1) {
			linkComboControlManager.initialSelect(index);

		} else {
			linkCombo.setText(""); //$NON-NLS-1$
		}

		// A new manipulator is bound to the current formInput on each refresh, so URL edits go to
		// the element now shown.
		LinkURLStringManipulator urlStringManipulator = new LinkURLStringManipulator(
				formInput);

		urlTextManager.getTextControl().setText(urlStringManipulator.getValue());
		urlTextManager.setXMLStringManipulator(urlStringManipulator);

		String value = (String) formInput.getPropertyValue("target"); //$NON-NLS-1$
		int sIndex = getTargetIndex(value);
		targetComboManager.initialSelect(sIndex);

		refreshText("name",nameTextManager); //$NON-NLS-1$
		refreshText("property",propertyTextManager); //$NON-NLS-1$
		refreshText("anchor",anchorTextManager); //$NON-NLS-1$
	}

	/**
	 * Reads and writes the URL in whichever attribute the link-type combo currently names, instead
	 * of in one fixed property.
	 */
	class LinkURLStringManipulator extends XMLStringManipulator {

		public LinkURLStringManipulator(XMLPropertySource propertySource) {
			super(propertySource);
		}

		public String getValue() {
			return getLinkTypeValue();
		}

		public void setValue(String value) {
			// With nothing selected in the combo there is no attribute to target, so the edit is
			// dropped.
			int selectedIndex = linkCombo.getSelectionIndex();
			if (selectedIndex == -1)
				return;

			String propertyID = linkTypeStrings[selectedIndex];
			// An empty or null URL removes the attribute instead of storing an empty string.
			if (!Util.isNullOrEmpty(value))
				propertySource.setPropertyValue(propertyID, value);
			else 
				propertySource.resetPropertyValue(propertyID);
		}
	}

	class LinkTypeComboPartControlManager extends ComboPartControlManager {

		public LinkTypeComboPartControlManager(String propertyID) {
			super(propertyID);
		}

		/**
		 * Runs when the link type changes. It keeps at most one link attribute set by resetting
		 * every other entry of linkTypeStrings before writing the current URL under the chosen
		 * one. An empty URL leaves the element untouched.
		 */
		public void commit() {
			String value = urlTextManager.getTextControl().getText();
			if (Util.isNullOrEmpty(value ))
				return;
			
			// only the selected link type attribute keeps the URL
			int selectedIndex = comboPart.getSelectionIndex();
			for (int i = 0; i < linkTypeStrings.length; i++) {
				if (i != selectedIndex) {
					String propertyID = linkTypeStrings[i];
					formInput.resetPropertyValue(propertyID);
				}
			}

			String propertyID = linkTypeStrings[selectedIndex];
			formInput.setPropertyValue(propertyID, value);
		}
	}

	/**
	 * Returns the index of the first set link attribute, or -1 when none is set.
	 */
	private int getLinkTypeIndex() {
		for (int i = 0; i < linkTypeStrings.length; i++) {
			String propertyID = linkTypeStrings[i];
			if (formInput.isPropertySet(propertyID)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Uses the same first-set rule as getLinkTypeIndex, so the URL shown always belongs to the
	 * selected type.
	 */
	private String getLinkTypeValue() {
		for (int i = 0; i < linkTypeStrings.length; i++) {
			String propertyID = linkTypeStrings[i];
			if (formInput.isPropertySet(propertyID)) {
				return (String) formInput.getPropertyValue(propertyID);
			}
		}
		return ""; //$NON-NLS-1$
	}
}
