// Stands in for AndEngine's BitmapTextureAtlasTextureRegionFactory: makes regions from asset images,
// sized by the image's own width and height as its PNG header gives them.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** Queues the image on a buildable atlas; the builder checks it fits. */
	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext, final String pAssetName) {
		final int[] size = readSize(pContext, sAssetBasePath + pAssetName);
		final TextureRegion region = new TextureRegion(sAssetBasePath + pAssetName, size[0], size[1]);
		pAtlas.addSource(region);
		return region;
	}

	/** Places the image at (pX, pY) on the atlas; it must lie within the atlas. */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetName, final int pX, final int pY) {
		final int[] size = readSize(pContext, sAssetBasePath + pAssetName);
		if (pX < 0 || pY < 0 || pX + size[0] > pAtlas.getWidth() || pY + size[1] > pAtlas.getHeight()) {
			throw new IllegalArgumentException(sAssetBasePath + pAssetName + " (" + size[0] + "x" + size[1] + ") at " + pX + "," + pY + " exceeds its " + pAtlas.getWidth() + "x" + pAtlas.getHeight() + " atlas.");
		}
		return new TextureRegion(sAssetBasePath + pAssetName, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext, final String pAssetName, final int pTileColumns, final int pTileRows) {
		final int[] size = readSize(pContext, sAssetBasePath + pAssetName);
		final TiledTextureRegion region = new TiledTextureRegion(sAssetBasePath + pAssetName, size[0], size[1], pTileColumns, pTileRows);
		pAtlas.addSource(region);
		return region;
	}

	/** Width and height from the PNG's IHDR chunk: big-endian ints at bytes 16 to 23. */
	private static int[] readSize(final Context pContext, final String pPath) {
		try (InputStream in = pContext.getAssets().open(pPath)) {
			final byte[] header = new byte[24];
			new DataInputStream(in).readFully(header);
			if ((header[0] & 0xFF) != 0x89 || header[1] != 'P' || header[2] != 'N' || header[3] != 'G' || header[12] != 'I' || header[13] != 'H') {
				throw new IllegalArgumentException("Not a PNG image: " + pPath);
			}
			return new int[] { readInt(header, 16), readInt(header, 20) };
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + pPath, e);
		}
	}

	private static int readInt(final byte[] pBytes, final int pOffset) {
		return (pBytes[pOffset] & 0xFF) << 24 | (pBytes[pOffset + 1] & 0xFF) << 16 | (pBytes[pOffset + 2] & 0xFF) << 8 | (pBytes[pOffset + 3] & 0xFF);
	}
}
