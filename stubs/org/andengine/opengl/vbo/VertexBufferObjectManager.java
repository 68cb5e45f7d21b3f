// Stands in for AndEngine's VertexBufferObjectManager. Nothing is drawn here, so it holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
