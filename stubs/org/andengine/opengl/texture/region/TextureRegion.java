// Stands in for AndEngine's TextureRegion: an asset image, with its real size in pixels.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class TextureRegion implements ITextureRegion, IBitmapTextureAtlasSource {
	private final String mAssetName;
	private final int mTextureWidth, mTextureHeight;

	public TextureRegion(final String pAssetName, final int pTextureWidth, final int pTextureHeight) {
		mAssetName = pAssetName;
		mTextureWidth = pTextureWidth;
		mTextureHeight = pTextureHeight;
	}

	@Override
	public float getWidth() { return mTextureWidth; }

	@Override
	public float getHeight() { return mTextureHeight; }

	@Override
	public String getAssetName() { return mAssetName; }

	/** The whole image's width, as it takes room on an atlas. */
	@Override
	public int getTextureWidth() { return mTextureWidth; }

	@Override
	public int getTextureHeight() { return mTextureHeight; }

	@Override
	public String toString() { return mAssetName; }
}
