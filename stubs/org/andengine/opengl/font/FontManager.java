// Stands in for AndEngine's FontManager. No glyphs are drawn here, so it holds nothing.
package org.andengine.opengl.font;

public class FontManager {
}
