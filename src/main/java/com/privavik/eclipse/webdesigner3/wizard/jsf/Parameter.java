package com.privavik.eclipse.webdesigner3.wizard.jsf;

/**
 * One f:param of a JSF component: a name, a value and a value binding, each possibly null.
 */
public class Parameter {

	/**
	 * No setter checks its argument, so any field may be null or empty.
	 */
	private String name;
	private String value;
	private String binding;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getBinding() {
		return binding;
	}

	public void setBinding(String binding) {
		this.binding = binding;
	}
}
