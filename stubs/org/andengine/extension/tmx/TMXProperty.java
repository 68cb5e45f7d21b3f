// Stands in for AndEngine's TMX extension: one name/value property of a map part.
package org.andengine.extension.tmx;

public class TMXProperty {
	private final String mName, mValue;

	public TMXProperty(final String pName, final String pValue) {
		mName = pName;
		mValue = pValue;
	}

	public String getName() { return mName; }

	public String getValue() { return mValue; }
}
