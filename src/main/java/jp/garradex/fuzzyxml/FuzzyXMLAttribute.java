/*
 * XML attribute node whose value can be read and replaced.
 */
package jp.garradex.fuzzyxml;

public interface
FuzzyXMLAttribute
	extends FuzzyXMLNode
{
	public abstract String getName();
	public abstract void setValue(String value);
	public abstract String getValue();
}
