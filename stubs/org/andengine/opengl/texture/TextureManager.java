// Stands in for AndEngine's TextureManager. No texture reaches a GPU here, so it holds nothing.
package org.andengine.opengl.texture;

public class TextureManager {
}
