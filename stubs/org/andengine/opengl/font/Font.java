// Stands in for AndEngine's Font: it keeps its size. No glyphs are drawn.
package org.andengine.opengl.font;

public class Font {
	private final float mSize;

	public Font(final float pSize) {
		mSize = pSize;
	}

	/** One line of text in this font is as high as its size. */
	public float getLineHeight() { return mSize; }

	public void load() { }
}
