// Stands in for AndEngine's LoopEntityModifier: runs one modifier pLoopCount times over, or
// forever when pLoopCount is -1.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
	private static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoop;

	/** pLoopModifierListener is never given here (always null), so it is not called. */
	public LoopEntityModifier(final IEntityModifierListener pEntityModifierListener, final int pLoopCount, final ILoopEntityModifierListener pLoopModifierListener, final IEntityModifier pModifier) {
		super(pLoopCount == LOOP_CONTINUOUS ? Float.POSITIVE_INFINITY : pLoopCount * pModifier.getDuration(), pEntityModifierListener, null);
		mModifier = pModifier;
		mLoopCount = pLoopCount;
	}

	@Override
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		float left = pSecondsElapsed;
		while (!mFinished) {
			left -= mModifier.onUpdate(left, pItem);
			if (!mModifier.isFinished()) {
				break;
			}
			mFinished = mLoopCount != LOOP_CONTINUOUS && ++mLoop >= mLoopCount;
			if (!mFinished) {
				mModifier.reset();
				if (left <= 0 || mModifier.getDuration() <= 0) {
					break;
				}
			}
		}
		return pSecondsElapsed - left;
	}

	@Override
	public void reset() {
		super.reset();
		mLoop = 0;
		mModifier.reset();
	}

	public interface ILoopEntityModifierListener {
	}
}
