// Stands in for AndEngine's TMX extension: a map object, its box in map pixels (y down) and its
// properties in file order.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObject {
	private final int mX, mY, mWidth, mHeight;
	private final ArrayList<TMXProperty> mProperties;

	public TMXObject(final int pX, final int pY, final int pWidth, final int pHeight, final ArrayList<TMXProperty> pProperties) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		mProperties = pProperties;
	}

	public int getX() { return mX; }

	public int getY() { return mY; }

	public int getWidth() { return mWidth; }

	public int getHeight() { return mHeight; }

	public ArrayList<TMXProperty> getTMXObjectProperties() { return mProperties; }
}
