package com.privavik.eclipse.webdesigner3.wizard;

import com.privavik.eclipse.webdesigner3.Messages;

/**
 * Items of the wizard and property combos. Each ui array holds the labels shown and the html array
 * of the same name the attribute values written, index for index; where the first label is "not
 * set", its value is empty and no attribute is written.
 */
public final class ComboConstants {

	/**
	 * This array has no ui counterpart.
	 */
	public static final String[] formMethods = new String[] {
		"get", "post" //$NON-NLS-1$ //$NON-NLS-2$
	};

	/**
	 * Appended to a size value as its unit, e.g. "50" with "%" gives "50%".
	 */
	public static final String[] sizeUnits = new String[] {
		"px", "%" //$NON-NLS-1$ //$NON-NLS-2$
	};

	public static final String[] uiButtonTypes = new String[] {
		Messages.CreateButtonWizardPage_combo_submit,
		Messages.CreateButtonWizardPage_combo_reset,
		Messages.CreateButtonWizardPage_combo_button
	};

	/**
	 * Its order must match uiButtonTypes and the default captions in CreateButtonWizard, which are
	 * indexed by the same number.
	 */
	public static final String[] htmlButtonTypes = new String[] {
		"submit", "reset", "button" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	public static final String[] uiWrapSettings = new String[] {
		Messages.ComboConstants_combo_off,
		Messages.ComboConstants_combo_soft,
		Messages.ComboConstants_combo_hard
	};

	public static final String[] htmlWrapSettings = new String[] {
		"off", "soft", "hard" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	public static final String[] uiTableAlignments = new String[] {
		Messages.ComboConstants_combo_not_set_item,
		Messages.ComboConstants_combo_left,
		Messages.ComboConstants_combo_center,
		Messages.ComboConstants_combo_right
	};

	/**
	 * The empty first entry belongs with "not set" and writes no attribute.
	 */
	public static final String[] htmlTableAlignments = new String[] {
		"", "left", "center", "right" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	};

	/**
	 * The same array as uiTableAlignments, not a copy; a change to one shows in the other.
	 */
	public static final String[] uiCellHorzAlignments = uiTableAlignments;

	/**
	 * The same array as htmlTableAlignments, not a copy.
	 */
	public static final String[] htmlCellHorzAlignments = htmlTableAlignments;

	public static final String[] uiCellVertAlignments = new String[] {
		Messages.ComboConstants_combo_not_set_item,
		Messages.ComboConstants_combo_top,
		Messages.ComboConstants_combo_middle,
		Messages.ComboConstants_combo_bottom,
		Messages.ComboConstants_combo_baseline
	};

	public static final String[] htmlCellVertAlignments = new String[] {
		"", "top", "middle", "bottom", "baseline" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	};

	public static final String[] uiImageAlignments = new String[] {
		Messages.ComboConstants_combo_not_set_item,
		Messages.ComboConstants_combo_left,
		Messages.ComboConstants_combo_right,
		Messages.ComboConstants_combo_top,
		Messages.ComboConstants_combo_texttop,
		Messages.ComboConstants_combo_middle,
		Messages.ComboConstants_combo_absmiddle,
		Messages.ComboConstants_combo_baseline,
		Messages.ComboConstants_combo_bottom,
		Messages.ComboConstants_combo_absbottom
	};

	/**
	 * Ten entries, index for index with uiImageAlignments.
	 */
	public static final String[] htmlImageAlignments = new String[] {
		"", "left", "right", "top", "texttop", "middle", "absmiddle", "baseline", "bottom", "absbottom" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
	};

	/**
	 * The values the Struts html:img tag takes for align.
	 */
	public static final String[] uiStrutsImageAlignments = new String[] {
		Messages.ComboConstants_combo_not_set_item,
		Messages.ComboConstants_combo_left,
		Messages.ComboConstants_combo_right,
		Messages.ComboConstants_combo_top,
		Messages.ComboConstants_combo_middle,
		Messages.ComboConstants_combo_bottom,
		Messages.ComboConstants_combo_texttop,
		Messages.ComboConstants_combo_absmiddle,
		Messages.ComboConstants_combo_baseline,
		Messages.ComboConstants_combo_absbottom
	};

	/**
	 * The order differs from htmlImageAlignments: index 4 is "middle" here but "texttop" there, so
	 * an index from one array must not be used with the other.
	 */
	public static final String[] htmlStrutsImageAlignments = new String[] {
		"", "left", "right", "top", "middle", "bottom", "texttop", "absmiddle", "baseline", "absbottom" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
	};

	private ComboConstants() {
	}
}
