// Stands in for AndEngine's Scene: the root of an entity tree, with its touch areas, its touch
// listeners and its background. Touches arrive in scene coordinates through onSceneTouchEvent.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final HashMap<Integer, ITouchArea> mBoundTouchAreas = new HashMap<Integer, ITouchArea>();
	private IOnAreaTouchListener mOnAreaTouchListener;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mFrontToBack, mTouchAreaBindingOnActionDownEnabled, mBackgroundEnabled = true;
	private SpriteBackground mBackground;

	public void registerTouchArea(final ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }

	public void clearTouchAreas() {
		mTouchAreas.clear();
		mBoundTouchAreas.clear();
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pListener) { mOnAreaTouchListener = pListener; }
	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }

	/** The area registered last is tried first (by default the first registered is). */
	public void setOnAreaTouchTraversalFrontToBack() { mFrontToBack = true; }

	/** An area that takes a pointer's action down gets that pointer's later events, wherever they fall. */
	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
		mBoundTouchAreas.clear();
	}

	public void setBackground(final SpriteBackground pBackground) { mBackground = pBackground; }
	public void setBackgroundEnabled(final boolean pEnabled) { mBackgroundEnabled = pEnabled; }

	/**
	 * A touch in scene coordinates: the area bound to its pointer, else the areas under it in
	 * traversal order (each area, then the area listener), then the scene touch listener.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Integer pointer = pSceneTouchEvent.getPointerID();
		final boolean down = pSceneTouchEvent.isActionDown();
		final ITouchArea bound = down ? null : pSceneTouchEvent.isActionUp()
				? mBoundTouchAreas.remove(pointer) : mBoundTouchAreas.get(pointer);
		if (bound != null) {
			if (onAreaTouchEvent(pSceneTouchEvent, bound)) {
				return true;
			}
		} else {
			final ITouchArea[] areas = mTouchAreas.toArray(new ITouchArea[0]);
			for (int i = 0; i < areas.length; i++) {
				final ITouchArea area = areas[mFrontToBack ? areas.length - 1 - i : i];
				if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && onAreaTouchEvent(pSceneTouchEvent, area)) {
					if (down && mTouchAreaBindingOnActionDownEnabled) {
						mBoundTouchAreas.put(pointer, area);
					}
					return true;
				}
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
		final float[] local = pTouchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])
				|| (mOnAreaTouchListener != null && mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, pTouchArea, local[0], local[1]));
	}
}
