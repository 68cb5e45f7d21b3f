// Stands in for AndEngine's TMX extension: a loaded map, with its layers and object groups.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXTiledMap {
	private final ArrayList<TMXLayer> mLayers = new ArrayList<TMXLayer>();
	private final ArrayList<TMXObjectGroup> mObjectGroups = new ArrayList<TMXObjectGroup>();

	public ArrayList<TMXLayer> getTMXLayers() { return mLayers; }

	public ArrayList<TMXObjectGroup> getTMXObjectGroups() { return mObjectGroups; }
}
