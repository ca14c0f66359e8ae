/*
 * XML text node that adds only reading of its value.
 */
package jp.garradex.fuzzyxml;

public interface
FuzzyXMLText
	extends FuzzyXMLNode
{
	public abstract String getValue();
}
