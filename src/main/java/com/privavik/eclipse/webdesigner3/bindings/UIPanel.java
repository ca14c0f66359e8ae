package com.privavik.eclipse.webdesigner3.bindings;

/**
 * This class encapsulates a JSF panel grid component. 
 */
public class UIPanel {
	public UIPanel() {
		super();
	}
	
	/**
	 * Inner class, so a Grid needs an enclosing UIPanel instance. Nothing here keeps rows,
	 * rowCount and columnCount in step; callers must set them together.
	 */
	public class Grid {
		private Header		header			= null;
		/**
		 * Stays null until setRows is called, so readers must handle a missing array as well as an
		 * empty one.
		 */
		private Row[]		rows			= null;
		private int			columnCount		= 0;
		private Footer		footer			= null;
		private String		className		= null;
		/**
		 * Left null by default, unlike the fields set explicitly above.
		 */
		private String[] 	emptyColumns;
		private String		warningMessage 	= null;
		private int			rowCount;
		private String		warningImage 	= null;
		private String		readOnlyImage 	= null;
		private String		readOnlyMessage	= null;
		
		/**
		 * @return Returns the footer.
		 */
		public Footer getFooter() {
			return footer;
		}
		/**
		 * @param footer The footer to set.
		 */
		public void setFooter(Footer footer) {
			this.footer = footer;
		}
		/**
		 * @return Returns the header.
		 */
		public Header getHeader() {
			return header;
		}
		/**
		 * @param header The header to set.
		 */
		public void setHeader(Header header) {
			this.header = header;
		}
		/**
		 * @return Returns the rows.
		 */
		public Row[] getRows() {
			// Hands out the stored array itself, so changes by the caller show through the grid.
			return rows;
		}
		/**
		 * @param rows The rows to set.
		 */
		public void setRows(Row[] rows) {
			this.rows = rows;
		}
		/**
		 * @return Returns the columnCount.
		 */
		public int getColumnCount() {
			return columnCount;
		}
		/**
		 * @param columnCount The columnCount to set.
		 */
		public void setColumnCount(int columnCount) {
			this.columnCount = columnCount;
		}
		/**
		 * @return Returns the className.
		 */
		public String getClassName() {
			return className;
		}
		/**
		 * @param className The className to set.
		 */
		public void setClassName(String className) {
			this.className = className;
		}
		public void setEmptyColumns(String[] emptyColumns) {
			this.emptyColumns = emptyColumns;
		}
		public String[] getEmptyColumns() {
			return emptyColumns;
		}
		public String getWarningMessage() {
			return warningMessage;
		}
		public void setRowCount(int rowCount) {
			this.rowCount = rowCount;
		}
		public int getRowCount() {
			return rowCount;
		}
		/**
		 * @return - true if the grid has a warning message
		 */
		public boolean hasWarningMessage() {
			if(warningMessage != null){
				return true;
			}
			return false;
		}
		public void setReadOnlyImage(String readOnlyImage) {
			this.readOnlyImage = readOnlyImage;
		}
		public void setWarningImage(String warningImage) {
			this.warningImage = warningImage;
		}
		public String getReadOnlyImage() {
			return readOnlyImage;
		}
		public String getWarningImage() {
			return warningImage;
		}
		public void setWarningMessage(String warningMessage) {
			this.warningMessage = warningMessage;
		}
		public String getReadOnlyMessage() {
			return readOnlyMessage;
		}
		public void setReadOnlyMessage(String readOnlyMessage) {
			this.readOnlyMessage = readOnlyMessage;
		}
		
	}
	
	/**
	 * Both Row and Column are inner classes of UIPanel and are unrelated to the Column type in
	 * UIColumn.
	 */
	public class Row {
		private String		className;
		private Column[] 	columns 	= null;
		public Column[] getColumns() {
			return columns;
		}
		public void setColumns(Column[] columns) {
			this.columns = columns;
		}
		public String getClassName() {
			return className;
		}
		public void setClassName(String className) {
			this.className = className;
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
	 * Header and Footer are plain cells, with only a value and a style class name.
	 */
	public class Header extends Column {
	}
	
	public class Footer extends Column {
	}
}
