/*
 * Holds the display parts of one datatable column as plain mutable beans: a Column joins a Header,
 * a Footer and a Data cell with a class name for data rows. Header, Footer and Data each inherit
 * an output value and a class name from BasicColumn, and Data adds an empty flag. All of them are
 * non-static inner classes, so an enclosing UIColumn is needed to create one, e.g. uiColumn.new
 * Header().
 */
package com.privavik.eclipse.webdesigner3.bindings;

/**
 * This class encapsulates a column in a datatable
 */
public class UIColumn {

    /**
     * Every field starts null until its setter is called, so callers that read header, footer or
     * data must handle null.
     */
    public class Column {
        // header info for the column
        private Header header;

        private Footer footer;

        private Data data;

        private String dataRowClassName;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public Footer getFooter() {
            return footer;
        }

        public void setFooter(Footer footer) {
            this.footer = footer;
        }

        public Header getHeader() {
            return header;
        }

        public void setHeader(Header header) {
            this.header = header;
        }

        public String getDataRowClassName() {
            return dataRowClassName;
        }

        public void setDataRowClassName(String dataRowClassName) {
            this.dataRowClassName = dataRowClassName;
        }
    }

    public class BasicColumn {
        private String outputValue;

        private String className;

        public String getOutputValue() {
            return outputValue;
        }

        public void setOutputValue(String outputValue) {
            this.outputValue = outputValue;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }

    public class Header extends BasicColumn {

    }

    public class Footer extends BasicColumn {

    }

    public class Data extends BasicColumn {
        /**
         * Starts false and changes only through setEmpty. It does not depend on outputValue, so a
         * Data with a null output still reports not empty.
         */
        private boolean empty = false;

        public boolean isEmpty() {
            return empty;
        }

        public void setEmpty(boolean empty) {
            this.empty = empty;
        }
    }
}
