// Stands in for AndEngine's EntityModifier: the common part of the entity modifiers here. As it
// stands it runs for its duration, easing the share of it that has passed into onSetValue.
package org.andengine.entity.modifier;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier implements IEntityModifier {
	protected final float mDuration;
	private final IEaseFunction mEaseFunction;
	private final ArrayList<IModifierListener<IEntity>> mModifierListeners = new ArrayList<IModifierListener<IEntity>>();
	private float mSecondsElapsed;
	private boolean mStarted;
	protected boolean mFinished;

	/** pModifierListener and pEaseFunction may be null (no listener; linear). */
	protected EntityModifier(final float pDuration, final IEntityModifierListener pModifierListener, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mEaseFunction = pEaseFunction;
		if (pModifierListener != null) {
			mModifierListeners.add(pModifierListener);
		}
	}

	public float getDuration() { return mDuration; }
	public boolean isFinished() { return mFinished; }
	public void addModifierListener(final IModifierListener<IEntity> pModifierListener) { mModifierListeners.add(pModifierListener); }

	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}

	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			for (final IModifierListener<IEntity> listener : new ArrayList<IModifierListener<IEntity>>(mModifierListeners)) {
				listener.onModifierStarted(this, pItem);
			}
		}
		final float used = onAdvance(pSecondsElapsed, pItem);
		if (mFinished) {
			for (final IModifierListener<IEntity> listener : new ArrayList<IModifierListener<IEntity>>(mModifierListeners)) {
				listener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	/** Moves on by up to pSecondsElapsed, sets mFinished when done, and returns the seconds used. */
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		final float left = mDuration - mSecondsElapsed;
		final float used = pSecondsElapsed >= left ? Math.max(left, 0) : pSecondsElapsed;
		mSecondsElapsed = pSecondsElapsed >= left ? mDuration : mSecondsElapsed + pSecondsElapsed;
		mFinished = mSecondsElapsed >= mDuration;
		final float share = mFinished ? 1 : mEaseFunction == null ? mSecondsElapsed / mDuration : mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
		onSetValue(pItem, share);
		return used;
	}

	/** pShare runs from 0 (start) to 1 (end), eased. */
	protected void onSetValue(final IEntity pItem, final float pShare) {
	}
}
