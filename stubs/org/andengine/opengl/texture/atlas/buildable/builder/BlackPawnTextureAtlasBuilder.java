// Stands in for AndEngine's BlackPawnTextureAtlasBuilder: packs the images, largest first, into a
// binary tree of free rectangles, and fails when one does not fit. Positions are not kept, since
// nothing is drawn.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T> implements ITextureAtlasBuilder<S, T> {
	private final int mBorderSpacing, mSourceSpacing, mSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pBorderSpacing, final int pSourceSpacing, final int pSourcePadding) {
		mBorderSpacing = pBorderSpacing;
		mSourceSpacing = pSourceSpacing;
		mSourcePadding = pSourcePadding;
	}

	@Override
	public void build(final int pAtlasWidth, final int pAtlasHeight, final List<S> pSources) throws TextureAtlasBuilderException {
		final List<S> sources = new ArrayList<S>(pSources);
		sources.sort((a, b) -> Math.max(b.getTextureWidth(), b.getTextureHeight()) - Math.max(a.getTextureWidth(), a.getTextureHeight()));
		// Each image takes its padding on both sides and one spacing after it; so does the free area.
		final Node root = new Node(pAtlasWidth - 2 * mBorderSpacing + mSourceSpacing, pAtlasHeight - 2 * mBorderSpacing + mSourceSpacing);
		for (final S source : sources) {
			final int w = source.getTextureWidth() + 2 * mSourcePadding + mSourceSpacing;
			final int h = source.getTextureHeight() + 2 * mSourcePadding + mSourceSpacing;
			if (!root.insert(w, h)) {
				throw new TextureAtlasBuilderException("Could not fit " + source + " (" + source.getTextureWidth() + "x" + source.getTextureHeight() + ") on a " + pAtlasWidth + "x" + pAtlasHeight + " atlas.");
			}
		}
	}

	private static class Node {
		private final int mWidth, mHeight;
		private Node mFirst, mSecond;
		private boolean mUsed;

		Node(final int pWidth, final int pHeight) {
			mWidth = pWidth;
			mHeight = pHeight;
		}

		boolean insert(final int pWidth, final int pHeight) {
			if (mFirst != null) {
				return mFirst.insert(pWidth, pHeight) || mSecond.insert(pWidth, pHeight);
			}
			if (mUsed || pWidth > mWidth || pHeight > mHeight) {
				return false;
			}
			if (pWidth == mWidth && pHeight == mHeight) {
				mUsed = true;
				return true;
			}
			// Split along the longer leftover, so the first child fits the image on that side.
			if (mWidth - pWidth > mHeight - pHeight) {
				mFirst = new Node(pWidth, mHeight);
				mSecond = new Node(mWidth - pWidth, mHeight);
			} else {
				mFirst = new Node(mWidth, pHeight);
				mSecond = new Node(mWidth, mHeight - pHeight);
			}
			return mFirst.insert(pWidth, pHeight);
		}
	}
}
