// Stands in for AndEngine's ITexture: a texture, here only as the type that fonts are given.
package org.andengine.opengl.texture;

public interface ITexture {
}
