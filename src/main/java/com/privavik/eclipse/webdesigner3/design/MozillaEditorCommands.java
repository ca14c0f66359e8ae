package com.privavik.eclipse.webdesigner3.design;

/**
 * This is a listing of all of the constants used for the Mozilla editor
 *            commands and command states when dealing with the APIs.
 */
public class MozillaEditorCommands {

    /**
     * Values passed as state names when querying a command's state; they are plain strings, so a
     * typo is not caught at compile time.
     */
    public static final String COMMAND_STATE_ENABLED = "state_enabled"; //$NON-NLS-1$
    public static final String COMMAND_STATE_ALL = "state_all"; //$NON-NLS-1$
    public static final String COMMAND_STATE_BEGIN = "state_begin"; //$NON-NLS-1$
    public static final String COMMAND_STATE_END = "state_end"; //$NON-NLS-1$
    public static final String COMMAND_STATE_MIXED = "state_mixed"; //$NON-NLS-1$
    public static final String COMMAND_STATE_ATTRIBUTE = "state_attribute"; //$NON-NLS-1$

    // All the various editor commands
    public static final String BOLD = "cmd_bold"; //$NON-NLS-1$
    /**
     * Command names are plain strings given to the editor's command API, so each value must match
     * a name the editor knows, character for character.
     */
    public static final String ITALIC = "cmd_italic"; //$NON-NLS-1$
    public static final String UNDERLINE = "cmd_underline"; //$NON-NLS-1$
    public static final String TELETYPE = "cmd_tt"; //$NON-NLS-1$
    public static final String STRIKETHROUGH = "cmd_strikethrough"; //$NON-NLS-1$
    public static final String SUPERSCRIPT = "cmd_superscript"; //$NON-NLS-1$
    public static final String SUBSCRIPT = "cmd_subscript"; //$NON-NLS-1$
    public static final String NOBREAK = "cmd_nobreak"; //$NON-NLS-1$
    public static final String EMPHASIS = "cmd_em"; //$NON-NLS-1$
    public static final String STRONG = "cmd_strong"; //$NON-NLS-1$
    public static final String CITATION = "cmd_cite"; //$NON-NLS-1$
    public static final String ABBREVIATION = "cmd_abbr"; //$NON-NLS-1$
    public static final String ACRONYM = "cmd_acronym"; //$NON-NLS-1$
    public static final String CODE = "cmd_code"; //$NON-NLS-1$
    public static final String SAMPLE_STYLE = "cmd_samp"; //$NON-NLS-1$
    public static final String VARIABLE_STYLE = "cmd_var"; //$NON-NLS-1$
    public static final String REMOVE_LINKS = "cmd_removeLinks"; //$NON-NLS-1$
    public static final String ORDERED_LIST = "cmd_ol"; //$NON-NLS-1$
    public static final String UNORDERED_LIST = "cmd_ul"; //$NON-NLS-1$
    public static final String LIST_DT_ITEM = "cmd_dt"; //$NON-NLS-1$
    public static final String LIST_DD_ITEM = "cmd_dd"; //$NON-NLS-1$
    public static final String REMOVE_LIST = "cmd_removeList"; //$NON-NLS-1$
    public static final String INDENT = "cmd_indent"; //$NON-NLS-1$
    public static final String OUTDENT = "cmd_outdent"; //$NON-NLS-1$
    public static final String INCREASE_FONT = "cmd_increaseFont"; //$NON-NLS-1$
    public static final String DECREASE_FONT = "cmd_decreaseFont"; //$NON-NLS-1$
    public static final String UNDO = "cmd_undo"; //$NON-NLS-1$
    public static final String REDO = "cmd_redo"; //$NON-NLS-1$
    public static final String INSERT_HR = "cmd_insertHR"; //$NON-NLS-1$
    public static final String COPY = "cmd_copy"; //$NON-NLS-1$
    public static final String CUT = "cmd_cut"; //$NON-NLS-1$
    public static final String DELETE = "cmd_delete"; //$NON-NLS-1$
    public static final String PASTE = "cmd_paste"; //$NON-NLS-1$
    public static final String CUT_OR_DELETE = "cmd_cutOrDelete"; //$NON-NLS-1$
    public static final String DELETE_CHAR_BACKWARD = "cmd_deleteCharBackward"; //$NON-NLS-1$
    public static final String DELETE_CHAR_FORWARD = "cmd_deleteCharForward"; //$NON-NLS-1$
    public static final String DELETE_WORD_BACKWARD = "cmd_deleteWordBackward"; //$NON-NLS-1$
    public static final String DELETE_WORD_FORWARD = "cmd_deleteWordForward"; //$NON-NLS-1$
    public static final String DELETE_TO_BEGIN_LINE = "cmd_deleteToBeginningOfLine"; //$NON-NLS-1$
    public static final String DELETE_TO_END_LINE = "cmd_deleteToEndOfLine"; //$NON-NLS-1$
    public static final String SCROLL_TOP = "cmd_scrollTop"; //$NON-NLS-1$
    public static final String SCROLL_BOTTOM = "cmd_scrollBottom"; //$NON-NLS-1$
    public static final String SCROLL_PAGEUP = "cmd_scrollPageUp"; //$NON-NLS-1$
    public static final String SCROLL_PAGEDOWN = "cmd_scrollPageDown"; //$NON-NLS-1$
    public static final String SELECT_TOP = "cmd_selectTop"; //$NON-NLS-1$
    public static final String SELECT_BOTTOM = "cmd_selectBottom"; //$NON-NLS-1$
    public static final String SELECT_LINE_NEXT = "cmd_selectLineNext"; //$NON-NLS-1$
    public static final String SELECT_LINE_PREVIOUS = "cmd_selectLinePrevious"; //$NON-NLS-1$
    public static final String SELECT_CHAR_NEXT = "cmd_selectCharNext"; //$NON-NLS-1$
    public static final String SELECT_CHAR_PREVIOUS = "cmd_selectCharPrevious"; //$NON-NLS-1$
    public static final String SELECT_BEGIN_LINE = "cmd_selectBeginLine"; //$NON-NLS-1$
    public static final String SELECT_END_LINE = "cmd_selectEndLine"; //$NON-NLS-1$
    public static final String SELECT_WORD_PREVIOUS = "cmd_selectWordPrevious"; //$NON-NLS-1$
    public static final String SELECT_WORD_NEXT = "cmd_selectWordNext"; //$NON-NLS-1$
    public static final String MOVE_PAGE_UP = "cmd_movePageUp"; //$NON-NLS-1$
    public static final String MOVE_PAGE_DOWN = "cmd_movePageDown"; //$NON-NLS-1$
    public static final String MOVE_TOP = "cmd_moveTop"; //$NON-NLS-1$
    public static final String MOVE_BOTTOM = "cmd_moveBottom"; //$NON-NLS-1$
    public static final String LINE_NEXT = "cmd_lineNext"; //$NON-NLS-1$
    public static final String LINE_PREVIOUS = "cmd_linePrevious"; //$NON-NLS-1$
    public static final String CHAR_NEXT = "cmd_charNext"; //$NON-NLS-1$
    public static final String CHAR_PREVIOUS = "cmd_charPrevious"; //$NON-NLS-1$
    public static final String BEGIN_LINE = "cmd_beginLine"; //$NON-NLS-1$
    public static final String END_LINE = "cmd_endLine"; //$NON-NLS-1$
    public static final String WORD_PREVIOUS = "cmd_wordPrevious"; //$NON-NLS-1$
    public static final String WORD_NEXT = "cmd_wordNext"; //$NON-NLS-1$
    public static final String FONT_COLOR = "cmd_fontColor"; //$NON-NLS-1$
    public static final String BG_COLOR = "cmd_backgroundColor"; //$NON-NLS-1$
    public static final String HIGHLIGHT = "cmd_highlight"; //$NON-NLS-1$
    public static final String FONT_FACE = "cmd_fontFace"; //$NON-NLS-1$
    public static final String FONT_SIZE = "cmd_fontSize"; //$NON-NLS-1$
    public static final String ALIGN = "cmd_align"; //$NON-NLS-1$
    /**
     * The name ends in NoUI, so inserting a link through this command shows no dialog of its own.
     */
    public static final String INSERT_LINK = "cmd_insertLinkNoUI"; //$NON-NLS-1$
    // Changing the charset of the document
    public static final String CHARSET = "cmd_charSet"; //$NON-NLS-1$
    // Cached arrays for the paragraph formats and font sizes.
    private static final String[] paragraphFormats = new String[] {
            "", //$NON-NLS-1$
            "div", //$NON-NLS-1$
            "p", //$NON-NLS-1$
            "h1", //$NON-NLS-1$
            "h2", //$NON-NLS-1$
            "h3", //$NON-NLS-1$
            "h4", //$NON-NLS-1$
            "h5", //$NON-NLS-1$
            "h6", //$NON-NLS-1$
            "address", //$NON-NLS-1$
            "pre", //$NON-NLS-1$
            "blockquote" //$NON-NLS-1$
    };

    /**
     * Index 0 is the empty string, so the array index matches the size it holds: fontSizes[3] is
     * "3". Sizes run from 1 to 7.
     */
    private static final String[] fontSizes = new String[] { "", //$NON-NLS-1$
            "1", //$NON-NLS-1$
            "2", //$NON-NLS-1$
            "3", //$NON-NLS-1$
            "4", //$NON-NLS-1$
            "5", //$NON-NLS-1$
            "6", //$NON-NLS-1$
            "7" //$NON-NLS-1$
    };

    /**
     * Every member is static, so an instance carries no state.
     */
    public MozillaEditorCommands() {

    }

    /**
     * Returns the shared cached array itself, not a copy, so a caller that writes into it changes
     * the list for every later caller. The empty first entry is a valid choice, distinct from
     * "div" or "p".
     */
    public static String[] getParagraphFormats() {
        return paragraphFormats;
    }

    /**
     * Returns the shared cached array itself, not a copy; treat it as read-only.
     */
    public static String[] getFontSizes() {
        return fontSizes;
    }
}
