// Stands in for AndEngine's TiledTextureRegion: an asset image cut into columns and rows of equal
// tiles; its width and height are one tile's.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(final String pAssetName, final int pTextureWidth, final int pTextureHeight, final int pTileColumns, final int pTileRows) {
		super(pAssetName, pTextureWidth, pTextureHeight);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	@Override
	public float getWidth() { return (float) getTextureWidth() / mTileColumns; }

	@Override
	public float getHeight() { return (float) getTextureHeight() / mTileRows; }

	@Override
	public int getTileCount() { return mTileColumns * mTileRows; }
}
