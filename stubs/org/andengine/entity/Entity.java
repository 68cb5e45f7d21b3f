// Stands in for AndEngine's Entity (GLES2-AnchorCenter): a node of the scene tree. Its position is
// its centre, measured from the parent's bottom-left corner (y up); it scales and turns (degrees,
// clockwise) about its own centres, given as fractions of its size.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.color.Color;

public class Entity implements IEntity, ITouchArea {
	protected float mX, mY, mWidth, mHeight;
	private float mRotation, mScaleX = 1, mScaleY = 1;
	private float mRotationCenterX = 0.5f, mRotationCenterY = 0.5f, mScaleCenterX = 0.5f, mScaleCenterY = 0.5f;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private boolean mVisible = true, mIgnoreUpdate, mCullingEnabled, mDisposed;
	private int mZIndex;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	// ---- geometry ----
	public float getX() { return mX; }
	public float getY() { return mY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getRotation() { return mRotation; }
	public float getScaleX() { return mScaleX; }
	public float getScaleY() { return mScaleY; }

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public void setRotation(final float pRotation) { mRotation = pRotation; }

	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setScaleX(final float pScaleX) { mScaleX = pScaleX; }

	public void setRotationCenter(final float pX, final float pY) {
		mRotationCenterX = pX;
		mRotationCenterY = pY;
	}

	public void setScaleCenter(final float pX, final float pY) {
		mScaleCenterX = pX;
		mScaleCenterY = pY;
	}

	// ---- looks and flags ----
	public float getAlpha() { return mAlpha; }
	public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	public void setColor(final Color pColor) {
		setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
	}

	public boolean isVisible() { return mVisible; }
	public void setVisible(final boolean pVisible) { mVisible = pVisible; }
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }
	public void setCullingEnabled(final boolean pCullingEnabled) { mCullingEnabled = pCullingEnabled; }

	/** Nothing is drawn here, so the blend function is not kept. */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	public void setZIndex(final int pZIndex) { mZIndex = pZIndex; }

	// ---- tree ----
	public void attachChild(final IEntity pEntity) {
		// An IEntity that is not an Entity fails this cast with ClassCastException, whereas
		// AndEngine's Entity attaches any IEntity.
		final Entity child = (Entity) pEntity;
		if (child.mParent != null) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		mChildren.add(child);
		child.mParent = this;
		child.onAttached();
	}

	public boolean detachSelf() {
		final Entity parent = mParent;
		if (parent == null || !parent.mChildren.remove(this)) {
			return false;
		}
		mParent = null;
		return true;
	}

	public void detachChildren() {
		for (final Entity child : mChildren.toArray(new Entity[0])) {
			child.detachSelf();
		}
	}

	public int getChildCount() { return mChildren.size(); }
	public IEntity getChildByIndex(final int pIndex) { return mChildren.get(pIndex); }

	/** Orders the children by z-index, keeping the attach order among equals. */
	public void sortChildren() {
		Collections.sort(mChildren, (a, b) -> Integer.compare(a.mZIndex, b.mZIndex));
	}

	public void onAttached() {
	}

	// ---- updates ----
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { return mUpdateHandlers.remove(pUpdateHandler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }
	public void registerEntityModifier(final IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }
	public void clearEntityModifiers() { mEntityModifiers.clear(); }

	/** One frame: nothing while update is ignored, otherwise {@link #onManagedUpdate(float)}. */
	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Entity modifiers (a finished one is dropped), then update handlers, then the children. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final Entity child : mChildren.toArray(new Entity[0])) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** Back to visible, updating, unturned, unscaled and opaque white; its modifiers restart. Children are left as they are. */
	public void reset() {
		// AndEngine's Entity.reset also resets each child in turn; this one resets only itself.
		mVisible = true;
		mIgnoreUpdate = false;
		mCullingEnabled = false;
		mRotation = 0;
		mScaleX = mScaleY = 1;
		setColor(1, 1, 1, 1);
		for (final IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}

	/**
	 * A second call only sets the flag again, whereas AndEngine's Entity throws
	 * AlreadyDisposedException when disposed twice.
	 */
	public void dispose() { mDisposed = true; }

	// ---- coordinates ----
	private void localToParent(final float[] pPoint) {
		// Only scale, rotation and position count here, with the position as the centre;
		// AndEngine's Entity also applies skew and an anchor that can be moved away from the
		// centre.
		float x = pPoint[0], y = pPoint[1];
		if (mScaleX != 1 || mScaleY != 1) {
			final float cx = mScaleCenterX * mWidth, cy = mScaleCenterY * mHeight;
			x = cx + (x - cx) * mScaleX;
			y = cy + (y - cy) * mScaleY;
		}
		if (mRotation != 0) {
			final float cx = mRotationCenterX * mWidth, cy = mRotationCenterY * mHeight;
			final double r = Math.toRadians(mRotation);
			final float c = (float) Math.cos(r), s = (float) Math.sin(r), dx = x - cx, dy = y - cy;
			x = cx + dx * c + dy * s;
			y = cy - dx * s + dy * c;
		}
		pPoint[0] = x + mX - mWidth * 0.5f;
		pPoint[1] = y + mY - mHeight * 0.5f;
	}

	private void parentToLocal(final float[] pPoint) {
		float x = pPoint[0] - mX + mWidth * 0.5f, y = pPoint[1] - mY + mHeight * 0.5f;
		if (mRotation != 0) {
			final float cx = mRotationCenterX * mWidth, cy = mRotationCenterY * mHeight;
			final double r = Math.toRadians(mRotation);
			final float c = (float) Math.cos(r), s = (float) Math.sin(r), dx = x - cx, dy = y - cy;
			x = cx + dx * c - dy * s;
			y = cy + dx * s + dy * c;
		}
		if (mScaleX != 1 || mScaleY != 1) {
			final float cx = mScaleCenterX * mWidth, cy = mScaleCenterY * mHeight;
			x = cx + (x - cx) / mScaleX;
			y = cy + (y - cy) / mScaleY;
		}
		pPoint[0] = x;
		pPoint[1] = y;
	}

	/** Through this entity and every parent up to the root (the scene, whose own transform counts too). */
	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
		// Each call returns a new array, whereas AndEngine's version fills and returns one shared
		// static array that the next call overwrites.
		final float[] point = { pX, pY };
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			entity.localToParent(point);
		}
		return point;
	}

	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		final float[] point = (mParent == null) ? new float[] { pX, pY } : mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		parentToLocal(point);
		return point;
	}

	// ---- shape tests ----
	/** Whether a scene point falls on this entity's turned and scaled rectangle. */
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	/** Whether the two rectangles overlap in scene coordinates (separating-axis test). */
	public boolean collidesWith(final Entity pOther) {
		final float[] a = getSceneCorners(), b = pOther.getSceneCorners();
		return !hasSeparatingAxis(a, a, b) && !hasSeparatingAxis(b, a, b);
	}

	/** Whether the direction of edge 0 or 1 of pEdges (a rectangle: these are its two axes) parts pA from pB. */
	private static boolean hasSeparatingAxis(final float[] pEdges, final float[] pA, final float[] pB) {
		for (int e = 0; e < 2; e++) {
			final float ax = pEdges[2 * e + 2] - pEdges[2 * e], ay = pEdges[2 * e + 3] - pEdges[2 * e + 1];
			float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
			for (int i = 0; i < 4; i++) {
				final float pa = pA[2 * i] * ax + pA[2 * i + 1] * ay, pb = pB[2 * i] * ax + pB[2 * i + 1] * ay;
				minA = Math.min(minA, pa);
				maxA = Math.max(maxA, pa);
				minB = Math.min(minB, pb);
				maxB = Math.max(maxB, pb);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}

	private float[] getSceneCorners() {
		final float[] corners = new float[8];
		final float[][] local = { { 0, 0 }, { mWidth, 0 }, { mWidth, mHeight }, { 0, mHeight } };
		for (int i = 0; i < 4; i++) {
			final float[] p = convertLocalCoordinatesToSceneCoordinates(local[i][0], local[i][1]);
			corners[2 * i] = p[0];
			corners[2 * i + 1] = p[1];
		}
		return corners;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
