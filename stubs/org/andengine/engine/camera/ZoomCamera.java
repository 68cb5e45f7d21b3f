// Stands in for AndEngine's ZoomCamera: a camera with a zoom factor (2 shows half as much of the scene).
package org.andengine.engine.camera;

public class ZoomCamera extends Camera {
	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public float getZoomFactor() { return mZoomFactor; }
	public void setZoomFactor(final float pZoomFactor) { mZoomFactor = pZoomFactor; }
}
