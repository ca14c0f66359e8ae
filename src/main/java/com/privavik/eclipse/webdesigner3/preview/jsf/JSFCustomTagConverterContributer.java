/*
 * Maps JSF tag names without their prefix to converters that render each tag as plain HTML for the
 * preview, and hands them out through getConverter. Many converters are inner classes that read
 * the tag's attribute map and child nodes and append markup to a StringBuffer. Several of them
 * copy the tag's attributes through the shared getAttribute helper, which renames styleClass to
 * class. Each converter is created once in the constructor and reused for every matching tag, so
 * any state it keeps carries over between tags. Labels and values go through
 * WebDesignerJSPInfo.jsfTranslate, which requires the JSPInfo passed in to be of that type.
 */
package com.privavik.eclipse.webdesigner3.preview.jsf;

import com.privavik.eclipse.webdesigner3.preview.WebDesignerJSPInfo;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.garradex.fuzzyxml.FuzzyXMLElement;
import jp.garradex.fuzzyxml.FuzzyXMLNode;

import tk.eclipse.plugin.htmleditor.HTMLUtil;
import tk.eclipse.plugin.htmleditor.ICustomTagConverter;
import tk.eclipse.plugin.htmleditor.ICustomTagConverterContributer;
import tk.eclipse.plugin.jsf.JSFConverter;
import tk.eclipse.plugin.jsf.Util;
import tk.eclipse.plugin.jspeditor.converters.AbstractCustomTagConverter;
import tk.eclipse.plugin.jspeditor.converters.NullConverter;
import tk.eclipse.plugin.jspeditor.editors.JSPInfo;

public class JSFCustomTagConverterContributer implements ICustomTagConverterContributer {

    /**
     * Keyed by local tag name; each value is a converter instance or null.
     */
    private HashMap map = new HashMap();

    public JSFCustomTagConverterContributer() {
        // view and verbatim map to NullConverter, while message maps to null, so getConverter
        // returns null for message exactly as for a tag that was never registered.
        map.put("view", new NullConverter());
        map.put("verbatim", new NullConverter());
        map.put("form", new MEJSFConverter("form"));
        map.put("commandButton", new JSFButtonConverter());
        map.put("commandLink", new CommandLinkConverter());
        map.put("message", null);
        map.put("inputText", new MEJSFConverter("input type=\"text\""));
        map.put("outputText", new OutputTextConverter());
        map.put("inputTextarea", new METextAreaConverter());
        map.put("inputSecret", new MEJSFConverter("input type=\"password\""));
        map.put("inputHidden", new MEJSFConverter("input type=\"hidden\""));
        map.put("outputLabel", new MEOutputLabelConverter());
        map.put("outputFormat", new MEJSFConverter("span"));
        map.put("graphicImage", new JSFImageConverter());
        map.put("dataTable", new DataTableConverter());
        map.put("selectOneRadio", new SelectConverter(SELECT_MODE_RADIO));
        map.put("selectOneMenu", new SelectConverter(SELECT_MODE_COMBO));
        map.put("selectOneListbox", new SelectConverter(SELECT_MODE_LIST));
        map.put("selectBooleanCheckbox", new CheckboxConverter());
        map.put("selectManyCheckbox", new SelectConverter(SELECT_MODE_CHECK));
        map.put("selectManyMenu", new SelectConverter(SELECT_MODE_COMBO_MANY));
        map.put("selectManyListbox", new SelectConverter(SELECT_MODE_LIST_MANY));
        map.put("inputFileUpload", new MEJSFConverter("input type=\"file\""));
        map.put("inputDate", new InputDateConverter());
        map.put("inputCalendar", new InputCalendarConverter());
    }

    /**
     * A plain lookup with no prefix handling: the caller must pass the local name, such as
     * inputText. Any name not put in the constructor yields null.
     */
    public ICustomTagConverter getConverter(String tag) {
        return (ICustomTagConverter) map.get(tag);
    }

    private class OutputTextConverter extends AbstractCustomTagConverter {
        /**
         * Renders only the translated value attribute and ignores the tag's other attributes and
         * children. The cast throws ClassCastException if the info is not a WebDesignerJSPInfo.
         */
        public String process(Map attrs, FuzzyXMLNode[] childAttrs, JSPInfo jspi) {
            return ((WebDesignerJSPInfo)jspi).jsfTranslate((String) attrs.get("value"));
        }
    }

    /**
     * Renders commandLink as an anchor whose body is the value attribute. createTag stores that
     * value in a field and evalBody reads it back, so evalBody must run after createTag for the
     * same tag. Because one instance serves every commandLink, the field holds the value of the
     * last tag whose head was built.
     */
    private class CommandLinkConverter extends MEJSFConverter {

        private String value;

        public CommandLinkConverter() {
            super("a");
        }

        protected String createTag(String s, Map map) {
            this.value = (String) map.get("value");
            // Appends href="#" after the inherited tag head. String.valueOf turns a null head into
            // the text null instead of throwing.
            return new StringBuffer(String.valueOf(super.createTag(s, map))).append(" href=\"#\"").toString();
        }

        protected String evalBody(FuzzyXMLNode[] nodes, JSPInfo info) {
            return ((WebDesignerJSPInfo)info).jsfTranslate(value);
        }
    }

    private class DataTableConverter extends JSFConverter {

        public DataTableConverter() {
            super("table");
        }

        /**
         * Builds a table with exactly one header row and one body row, whatever data lies behind
         * it. Each child element whose local name after the colon is column adds one th and one
         * td. Unprefixed elements and non-element children are skipped. For example, two h:column
         * children give a header row with two th cells and a body row with two td cells.
         */
        public String process(Map map, FuzzyXMLNode[] children, JSPInfo info) {
            StringBuffer sb = new StringBuffer();
            sb.append(new StringBuffer("<").append(createTag("table", map)).append(">").toString());
            sb.append("<tr>");
            for (int i = 0; i < children.length; i++) {
                if (children[i] instanceof FuzzyXMLElement) {
                    FuzzyXMLElement el = (FuzzyXMLElement) children[i];
                    String name = el.getName();
                    // split(":")[1] takes the text after the first colon, so h:column matches,
                    // while an unprefixed column never reaches the split because of the indexOf
                    // check.
                    if (name.indexOf(":") != -1) {
                        if (name.split(":")[1].equals("column")) {
                            // 'th'
                            sb.append("<th>");
                            sb.append(processHeader(el.getChildren(), info));
                            sb.append("</th>");
                        }
                    }
                }
            }
            sb.append("</tr>");

            // The same column scan runs a second time so that all th cells land in the first row
            // before any td cell.
            sb.append("<tr>");
            for (int i = 0; i < children.length; i++) {
                if (children[i] instanceof FuzzyXMLElement) {
                    FuzzyXMLElement el = (FuzzyXMLElement) children[i];
                    String name = el.getName();
                    if (name.indexOf(":") != -1) {
                        if (name.split(":")[1].equals("column")) {
                            // 'td'
                            sb.append("<td>");
                            sb.append(processBody(el.getChildren(), info));
                            sb.append("</td>");
                        }
                    }
                }
            }
            sb.append("</tr>");

            sb.append("</table>");

            return sb.toString();
        }

        /**
         * Fills a header cell from a column's facet children by evaluating each facet's own
         * children, so the facet element itself adds no markup. The facet's name attribute is not
         * checked, so any facet of the column ends up in the th.
         */
        private String processHeader(FuzzyXMLNode[] nodes, JSPInfo info) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < nodes.length; i++) {
                if (nodes[i] instanceof FuzzyXMLElement) {
                    FuzzyXMLElement el = (FuzzyXMLElement) nodes[i];
                    String name = el.getName();
                    if (name.indexOf(":") != -1) {
                        if (name.split(":")[1].equals("facet")) {
                            sb.append(evalBody(el.getChildren(), info));
                        }
                    }
                }
            }
            return sb.toString();
        }

        /**
         * Fills a body cell by evaluating, one at a time, each prefixed child element that is not
         * a facet, as a whole element. Text directly inside the column and unprefixed elements are
         * dropped.
         */
        private String processBody(FuzzyXMLNode[] nodes, JSPInfo info) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < nodes.length; i++) {
                if (nodes[i] instanceof FuzzyXMLElement) {
                    FuzzyXMLElement el = (FuzzyXMLElement) nodes[i];
                    String name = el.getName();
                    if (name.indexOf(":") != -1) {
                        if (!name.split(":")[1].equals("facet")) {
                            sb.append(evalBody(new FuzzyXMLNode[] { nodes[i] }, info));
                        }
                    }
                }
            }
            return sb.toString();
        }
    }

    private class InputDateConverter extends AbstractCustomTagConverter {
        /**
         * A missing type means date, and a missing popupCalendar means false. date renders a
         * 2-character field, a month select and a 4-character field. time renders three
         * 2-character fields joined by colons. both renders the two groups separated by a space.
         * Any other type yields an empty string.
         */
        public String process(Map attrs, FuzzyXMLNode[] childAttrs, JSPInfo info) {
            String type = (String) attrs.get("type");
            String popupCalendar = (String) attrs.get("popupCalendar");
            if (type == null)
                type = "date";
            if (popupCalendar == null)
                popupCalendar = "false";
            StringBuffer sb = new StringBuffer();
            if (type.equals("date") || type.equals("both")) {
                sb.append(createInputText(attrs, 2));
                // Every generated field, this select included, receives the whole attribute map
                // through getAttribute, so an attribute such as id is repeated on each one.
                sb.append("<select").append(getAttribute(attrs)).append(">");
                // The twelve option labels come from months 0 to 11 set on a calendar moved to
                // the 1st of the current month.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.DATE, 1);
                for (int i = 0; i < 12; i++) {
                    // Day 1 exists in every month, so setting the month never rolls over. On the
                    // 31st, setting February would leniently move to March and repeat that label.
                    cal.set(Calendar.MONTH, i);
                    sb.append("<option>").append(Util.getMonthString(cal.getTime())).append("</option>");
                }
                sb.append("</select>");
                sb.append(createInputText(attrs, 4));
                // Only the exact string true adds the button; TRUE or yes do not.
                if (popupCalendar.equals("true")) {
                    sb.append("<input type=\"button\" value=\"...\">");
                }
            }
            if (type.equals("both")) sb.append(" ");
            if (type.equals("time") || type.equals("both")) {
                sb.append(createInputText(attrs, 2));
                sb.append(":");
                sb.append(createInputText(attrs, 2));
                sb.append(":");
                sb.append(createInputText(attrs, 2));
            }
            return sb.toString();
        }

        /**
         * maxlength and size are both set to the given width, so 4 gives maxlength="4" and
         * size="4".
         */
        private String createInputText(Map attrs, int size) {
            StringBuffer sb = new StringBuffer();
            sb.append("<input type=\"text\" maxlength=\"")
                    .append(size).append("\" size=\"").append(size)
                    .append("\"");
            sb.append(getAttribute(attrs));
            sb.append("/>");
            return sb.toString();
        }
    }

    private class InputCalendarConverter extends AbstractCustomTagConverter {
        /**
         * Unless renderAsPopup is exactly true, draws the current month as a grid: a navigation
         * row, a row of weekday names starting on Sunday, then day links laid out seven to a row.
         * With true it renders a text field and a "..." button instead.
         */
        public String process(Map attrs, FuzzyXMLNode[] childAttrs, JSPInfo info) {
            String renderAsPopup = (String) attrs.get("renderAsPopup");
            if (renderAsPopup == null)
                renderAsPopup = "false";
            StringBuffer sb = new StringBuffer();
            if (!renderAsPopup.equals("true")) {
                Calendar cal = Calendar.getInstance();
                // Starting from the 1st fixes the month and year shown in the title and the
                // weekday of the first day cell.
                cal.set(Calendar.DATE, 1);

                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                sb.append("<table").append(getAttribute(attrs)).append(">");
                sb.append("<tr>");
                sb.append("<td><a href=\"#\">&lt;</a></td>");
                sb.append(new StringBuffer("<td colspan=\"5\">")
                        .append(Util.getMonthString(cal.getTime())).append(" ")
                        .append(year).append("</td>").toString());
                sb.append("<td><a href=\"#\">&gt;</a></td>");
                sb.append("</tr>");
                sb.append("<tr>");

                // Moves forward from the 1st to the first Sunday, at most six days, so the seven
                // names below run from Sunday to Saturday. Together with the next loop, the date
                // moves at most to the 14th.
                while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                    cal.add(Calendar.DATE, 1);
                }
                for (int j = 0; j < 7; j++) {
                    sb.append("<td>").append(
                            Util.getWeekString(cal.getTime())).append("</td>");
                    cal.add(Calendar.DATE, 1);
                }
                sb.append("</tr>");

                int j = 0;
                // The header walk moved the date forward, so the calendar is set back to the 1st
                // of the saved month and year before the day cells are written.
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.DATE, 1);
                boolean isFirst = true;
                // Runs until adding a day crosses into the next month, so exactly one linked cell
                // is written per day of the month.
                while (month == cal.get(Calendar.MONTH)) {
                    if (j == 0)
                        sb.append("<tr>");
                    // Pads the first row with empty cells up to the 1st's weekday. For example, if
                    // the 1st is a Wednesday, DAY_OF_WEEK is 4, so the loop from SUNDAY (1) writes
                    // three empty cells and leaves j at 3.
                    if (isFirst) {
                        isFirst = false;
                        int week = cal.get(Calendar.DAY_OF_WEEK);
                        for (int i = Calendar.SUNDAY; i != week; i++) {
                            sb.append("<TD></TD>");
                            j++;
                        }
                    }

                    sb.append(new StringBuffer("<td><a href=\"#\">").append(
                            cal.get(Calendar.DATE)).append("</a></td>")
                            .toString());
                    j++;
                    // j counts the cells in the current row; at seven the row is closed and the
                    // next day starts a new one.
                    if (j == 7) {
                        sb.append("</tr>");
                        j = 0;
                    }
                    cal.add(Calendar.DATE, 1);
                }
                sb.append("</table>");
            } else {
                sb.append("<input type=\"text\"").append(getAttribute(attrs)).append(
                        "/>");
                sb.append("<input type=\"button\" value=\"...\"/>");
            }
            return sb.toString();
        }
    }

    /**
     * Display modes passed to SelectConverter. Radio and check produce input elements, while
     * combo, list and their many variants produce a select with option children.
     */
    private static int SELECT_MODE_RADIO = 0;

    private static int SELECT_MODE_COMBO = 1;

    private static int SELECT_MODE_LIST = 2;

    private static int SELECT_MODE_CHECK = 3;

    private static int SELECT_MODE_COMBO_MANY = 4;

    private static int SELECT_MODE_LIST_MANY = 5;

    private class SelectConverter extends AbstractCustomTagConverter {
        private int mode;

        public SelectConverter(int mode) {
            this.mode = mode;
        }

        /**
         * A rendered attribute that is present but not true, ignoring case, hides the tag
         * entirely; rendered="false" or an expression such as rendered="#{x}" both give an empty
         * string. An absent rendered attribute shows the tag.
         */
        public String process(Map attrs, FuzzyXMLNode[] childAttrs, JSPInfo info) {
            String rendered = (String) attrs.get("rendered");
            if (rendered != null)
                if (!Boolean.valueOf(rendered)) return "";

            StringBuffer sb = new StringBuffer();
            String value = (String) attrs.get("value");

            StringBuffer array = new StringBuffer();

            int len = 0;
            // Only prefixed child elements whose local name is selectItem become entries, and len
            // counts them for the list size. Each entry's label is translated, while its value is
            // used as read.
            for (int i = 0; i < childAttrs.length; i++) {
                if (childAttrs[i] instanceof FuzzyXMLElement) {
                    FuzzyXMLElement el = (FuzzyXMLElement) childAttrs[i];
                    String name = el.getName();
                    if (name.indexOf(":") != -1) {
                        if (name.split(":")[1].equals("selectItem")) {
                            String itemLabel = HTMLUtil.getXPathValue(el, "/@itemLabel");
                            itemLabel = ((WebDesignerJSPInfo)info).jsfTranslate(itemLabel);
                            String itemValue = HTMLUtil.getXPathValue(el, "/@itemValue");

                            if (mode == SELECT_MODE_RADIO) {
                                array.append("<input type=\"radio\"");
                                // The tag's value attribute, not the item's, becomes the name, so
                                // all radio buttons of one tag share a group.
                                array.append(" name=\"").append(value).append(
                                        "\" value=\"").append(itemValue).append("\"").append(getAttribute(attrs)).append(">");
                                array.append(itemLabel);
                                array.append("</input>");
                            } else if (mode == SELECT_MODE_COMBO || mode == SELECT_MODE_LIST 
                                    || mode == SELECT_MODE_COMBO_MANY || mode == SELECT_MODE_LIST_MANY) {
                                array.append("<option value=\"").append(itemValue).append("\">");
                                array.append(itemLabel);
                                array.append("</option>");
                            } else if (mode == SELECT_MODE_CHECK) {
                                array.append("<input type=\"checkbox\"");
                                array.append(" name=\"").append(value).append("\" value=\"").append(itemValue).append("\"")
                                        .append(getAttribute(attrs)).append(">");
                                array.append(itemLabel);
                                array.append("</input>");
                            }
                            len++;
                        }
                    }
                }
            }

            StringBuffer list = new StringBuffer();

            if (mode == SELECT_MODE_COMBO || mode == SELECT_MODE_COMBO_MANY) {
                if (mode == SELECT_MODE_COMBO_MANY) {
                    // These puts write into the caller's attrs map, so multiple and size are
                    // emitted by getAttribute below and stay in that map after the call.
                    attrs.put("multiple", "true");
                    attrs.put("size", "1");
                }
                list.append("<select name=\"").append(value).append("\"").append(getAttribute(attrs)).append(">");
            } else if (mode == SELECT_MODE_LIST || mode == SELECT_MODE_LIST_MANY) {
                String sizeStr = (String) attrs.get("size");
                // A missing or empty size falls back to the item count, so three selectItem
                // children give size="3".
                if (sizeStr == null || sizeStr.equals(""))
                    sizeStr = String.valueOf(len);
                if (mode == SELECT_MODE_LIST_MANY) {
                    attrs.put("multiple", "true");
                }
                list.append("<select name=\"").append(value).append("\" size=\"")
                        .append(sizeStr).append("\"").append(getAttribute(attrs)).append(">");
            }
            list.append(array.toString());
            // Radio and checkbox output has no wrapper, so only the select modes need a closing
            // tag.
            if (mode == SELECT_MODE_COMBO || mode == SELECT_MODE_LIST || mode == SELECT_MODE_COMBO_MANY 
                    || mode == SELECT_MODE_LIST_MANY) {
                list.append("</select>");
            }
            sb.append(list.toString());
            return sb.toString();
        }
    }

    private class CheckboxConverter extends AbstractCustomTagConverter {
        /**
         * Uses the same rendered rule as SelectConverter. The title attribute, when present,
         * becomes the text after the checkbox and is also copied as an attribute by getAttribute.
         */
        public String process(Map attrs, FuzzyXMLNode[] childAttrs, JSPInfo info) {
            String rendered = (String) attrs.get("rendered");
            if (rendered != null)
                if (!Boolean.valueOf(rendered)) return "";

            StringBuffer sb = new StringBuffer();
            sb.append("<input type=\"checkbox\"").append(
                    getAttribute(attrs)).append(">");
            if (attrs.get("title") != null)
                sb.append(attrs.get("title"));
            sb.append("</input>");
            return sb.toString();
        }
    }

    /**
     * Writes each map entry as a leading space plus key="value", in the map's iteration order,
     * renaming only styleClass to class. An empty map gives an empty string. Entries a converter
     * put into the map before calling are included.
     */
    private String getAttribute(Map attrs) {
        StringBuffer sb = new StringBuffer();

        for (Iterator it = attrs.keySet().iterator(); it.hasNext();) {
            String key = (String) it.next();
            if (key.equals("styleClass")) {
                sb.append(new StringBuffer(" class=\"").append(attrs.get(key)).append(
                        "\"").toString());
            } else {
                sb.append(new StringBuffer(" ").append(key).append("=\"").append(attrs.get(key)).append("\"").toString());
            }
        }
        return sb.toString();
    }
}
