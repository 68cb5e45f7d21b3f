// Stands in for AndEngine's ITextureRegion: a region knows its asset and its size in pixels.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	/** The asset file the region was made from, as named to the region factory. */
	String getAssetName();
}
