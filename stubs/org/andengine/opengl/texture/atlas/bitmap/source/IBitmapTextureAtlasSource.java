// Stands in for AndEngine's IBitmapTextureAtlasSource: an image placed on an atlas, by its size.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	int getTextureWidth();

	int getTextureHeight();
}
