// Stands in for AndEngine's PinchZoomDetector: follows the first two pointers down by their surface
// points; while both are down it zooms by the factor current spread / spread at the start.
package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import java.util.LinkedHashMap;

import org.andengine.input.touch.TouchEvent;

public class PinchZoomDetector {
	public interface IPinchZoomDetectorListener {
		void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent);

		void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);

		void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);
	}

	private final IPinchZoomDetectorListener mListener;
	/** Pointer ID -> its surface point. */
	private final LinkedHashMap<Integer, float[]> mPointers = new LinkedHashMap<Integer, float[]>();
	private boolean mZooming;
	private float mStartSpread;

	public PinchZoomDetector(final IPinchZoomDetectorListener pListener) {
		mListener = pListener;
	}

	public boolean isZooming() { return mZooming; }

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
		final int pointerID = pTouchEvent.getPointerID();
		if (pTouchEvent.isActionDown()) {
			if (mPointers.size() < 2) {
				mPointers.put(pointerID, new float[] { motionEvent.getX(), motionEvent.getY() });
				if (mPointers.size() == 2) {
					mStartSpread = getSpread();
					mZooming = true;
					mListener.onPinchZoomStarted(this, pTouchEvent);
				}
			}
			return true;
		}
		final float[] point = mPointers.get(pointerID);
		if (point == null) {
			return false;
		}
		point[0] = motionEvent.getX();
		point[1] = motionEvent.getY();
		if (pTouchEvent.isActionMove()) {
			if (mZooming) {
				mListener.onPinchZoom(this, pTouchEvent, getZoomFactor());
			}
		} else if (pTouchEvent.isActionUp()) {
			if (mZooming) {
				mZooming = false;
				mListener.onPinchZoomFinished(this, pTouchEvent, getZoomFactor());
			}
			mPointers.remove(pointerID);
		}
		return true;
	}

	private float getZoomFactor() {
		return mStartSpread == 0 ? 1 : getSpread() / mStartSpread;
	}

	/**
	 * Spread is the distance between the two points kept in this map, taken in the order they went
	 * down; AndEngine's detector instead measures it between pointers 0 and 1 of the MotionEvent
	 * itself.
	 */
	private float getSpread() {
		final float[][] points = mPointers.values().toArray(new float[0][]);
		return (float) Math.hypot(points[0][0] - points[1][0], points[0][1] - points[1][1]);
	}
}
