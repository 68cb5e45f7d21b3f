// Stands in for AndEngine's TMX extension: an object group with its properties and objects, both
// in file order.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObjectGroup {
	private final ArrayList<TMXProperty> mProperties;
	private final ArrayList<TMXObject> mObjects;

	public TMXObjectGroup(final ArrayList<TMXProperty> pProperties, final ArrayList<TMXObject> pObjects) {
		mProperties = pProperties;
		mObjects = pObjects;
	}

	public ArrayList<TMXProperty> getTMXObjectGroupProperties() { return mProperties; }

	public ArrayList<TMXObject> getTMXObjects() { return mObjects; }
}
