/*
 * Plain data holders describing a JSF data table for the design view. A Table holds a header, one
 * data row, a footer, a column count, a style class and an optional warning and read-only message,
 * each with an image. DataRow holds the columns, and Header and Footer are columns. All are inner
 * classes, so each instance needs an enclosing UIData. Apart from hasWarningMessage, the members
 * only get and set fields.
 */
package com.privavik.eclipse.webdesigner3.bindings;

/**
 * This class encapsulates a JSF data table component.
 */
public class UIData {

	/**
	 * Inner class, so a Table needs an enclosing UIData instance.
	 */
	public class Table {
		private Header		header			= null;
		private DataRow		dataRow			= null;
		/**
		 * Defaults to 0 and is set apart from DataRow's own count; nothing keeps the two counts in
		 * step.
		 */
		private int			columnCount		= 0;
		private Footer		footer			= null;
		private String		className		= null;
		private String		warningMessage	= null;
		private String		warningImage	= null;
		private String		readOnlyImage	= null;
		private String		readOnlyMessage	= null;

		public Header getHeader() {
			return header;
		}
		public void setHeader(Header header) {
			this.header = header;
		}
		public DataRow getDataRow() {
			return dataRow;
		}
		public void setDataRow(DataRow dataRow) {
			this.dataRow = dataRow;
		}
		public int getColumnCount() {
			return columnCount;
		}
		public void setColumnCount(int columnCount) {
			this.columnCount = columnCount;
		}
		public Footer getFooter() {
			return footer;
		}
		public void setFooter(Footer footer) {
			this.footer = footer;
		}
		public String getClassName() {
			return className;
		}
		public void setClassName(String className) {
			this.className = className;
		}
		/**
		 * @return - true if the table has a warning message
		 */
		public boolean hasWarningMessage() {
			// Only null means no message, so an empty string still counts as a warning.
			return warningMessage != null;
		}
		public String getWarningMessage() {
			return warningMessage;
		}
		public void setWarningMessage(String warningMessage) {
			this.warningMessage = warningMessage;
		}
		public String getWarningImage() {
			return warningImage;
		}
		public void setWarningImage(String warningImage) {
			this.warningImage = warningImage;
		}
		public String getReadOnlyImage() {
			return readOnlyImage;
		}
		public void setReadOnlyImage(String readOnlyImage) {
			this.readOnlyImage = readOnlyImage;
		}
		public String getReadOnlyMessage() {
			return readOnlyMessage;
		}
		public void setReadOnlyMessage(String readOnlyMessage) {
			this.readOnlyMessage = readOnlyMessage;
		}
	}

	/**
	 * The one row of the design view that stands for every data row.
	 */
	public class DataRow {
		/**
		 * Null until set. Its length is not tied to columnCount, so a caller should check the
		 * array rather than trust the count.
		 */
		private Column[]	columns		= null;
		private int			columnCount	= 0;

		public Column[] getColumns() {
			return columns;
		}
		public void setColumns(Column[] columns) {
			this.columns = columns;
		}
		public int getColumnCount() {
			return columnCount;
		}
		public void setColumnCount(int columnCount) {
			this.columnCount = columnCount;
		}
	}

	public class Column {
		private String		outputValue;
		private String		className;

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

	/**
	 * Adds nothing to Column; the type only tells a header cell from the other cells.
	 */
	public class Header extends Column {
	}

	/**
	 * Likewise marks a footer cell and shares Column's output value and class name.
	 */
	public class Footer extends Column {
	}
}
