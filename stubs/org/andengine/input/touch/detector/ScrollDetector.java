// Stands in for AndEngine's ScrollDetector: follows one pointer from its down and reports how far
// it moved since its last event (started on the first move, then scroll, finished on its up).
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public abstract class ScrollDetector {
	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}

	private static final int NONE = -1;

	private final IScrollDetectorListener mListener;
	private boolean mEnabled = true, mScrolling;
	private int mPointerID = NONE;
	private float mLastX, mLastY;

	public ScrollDetector(final IScrollDetectorListener pListener) {
		mListener = pListener;
	}

	/** Disabling also drops the pointer being followed; the next down starts afresh. */
	public void setEnabled(final boolean pEnabled) {
		mEnabled = pEnabled;
		if (!pEnabled) {
			mPointerID = NONE;
			mScrolling = false;
		}
	}

	/** The point measured, as the subclass takes it from the event. */
	protected abstract float getX(final TouchEvent pTouchEvent);

	protected abstract float getY(final TouchEvent pTouchEvent);

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if (!mEnabled) {
			return false;
		}
		final int pointerID = pTouchEvent.getPointerID();
		if (pTouchEvent.isActionDown()) {
			mPointerID = pointerID;
			mScrolling = false;
			mLastX = getX(pTouchEvent);
			mLastY = getY(pTouchEvent);
			return true;
		}
		if (pointerID != mPointerID) {
			return false;
		}
		final float distanceX = getX(pTouchEvent) - mLastX, distanceY = getY(pTouchEvent) - mLastY;
		mLastX += distanceX;
		mLastY += distanceY;
		// An up away from the last move still counts that last stretch as scrolled.
		if (distanceX != 0 || distanceY != 0) {
			if (!mScrolling) {
				mScrolling = true;
				mListener.onScrollStarted(this, pointerID, 0, 0);
			}
			mListener.onScroll(this, pointerID, distanceX, distanceY);
		}
		if (pTouchEvent.isActionUp()) {
			if (mScrolling) {
				mListener.onScrollFinished(this, pointerID, 0, 0);
			}
			mPointerID = NONE;
			mScrolling = false;
		}
		return true;
	}
}
