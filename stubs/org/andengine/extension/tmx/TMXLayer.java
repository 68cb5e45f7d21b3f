// Stands in for AndEngine's TMX extension: a tile layer, as an entity as large as the map, its
// bottom-left corner at the origin. Its tiles are not drawn.
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

public class TMXLayer extends Entity {
	public TMXLayer(final float pWidth, final float pHeight) {
		super(pWidth / 2, pHeight / 2, pWidth, pHeight);
	}
}
