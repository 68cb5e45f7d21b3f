// Stands in for AndEngine's Camera: the part of the scene shown on the screen, given by its size
// and its centre (scene coordinates), with its HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

public class Camera {
	private final float mWidth, mHeight;
	private float mCenterX, mCenterY;
	/** 1 here; a ZoomCamera changes it. */
	protected float mZoomFactor = 1;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mCenterX = pX + pWidth * 0.5f;
		mCenterY = pY + pHeight * 0.5f;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getCenterX() { return mCenterX; }
	public float getCenterY() { return mCenterY; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public void offsetCenter(final float pX, final float pY) {
		setCenter(mCenterX + pX, mCenterY + pY);
	}

	public HUD getHUD() { return mHUD; }
	public void setHUD(final HUD pHUD) { mHUD = pHUD; }

	/** Only null is set, so there is nothing to follow. */
	public void setChaseEntity(final IEntity pChaseEntity) { }

	/** A screen point (camera coordinates, y up) in scene coordinates, through the centre and zoom. */
	public float[] convertCameraToSceneCoordinates(final float pX, final float pY) {
		return new float[] { mCenterX + (pX - mWidth * 0.5f) / mZoomFactor, mCenterY + (pY - mHeight * 0.5f) / mZoomFactor };
	}

	/** One frame: the HUD. */
	public void onUpdate(final float pSecondsElapsed) {
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
	}
}
