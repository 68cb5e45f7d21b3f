// Stands in for AndEngine's SequenceEntityModifier: runs its modifiers one after another, handing
// the time one leaves over to the next.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mIndex;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public SequenceEntityModifier(final IEntityModifierListener pEntityModifierListener, final IEntityModifier... pModifiers) {
		// With no modifiers, the first update throws ArrayIndexOutOfBoundsException at
		// mModifiers[0]; AndEngine's constructor rejects an empty list with
		// IllegalArgumentException.
		super(sumOfDurations(pModifiers), pEntityModifierListener, null);
		mModifiers = pModifiers;
	}

	private static float sumOfDurations(final IEntityModifier[] pModifiers) {
		float sum = 0;
		for (final IEntityModifier modifier : pModifiers) {
			sum += modifier.getDuration();
		}
		return sum;
	}

	@Override
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		float left = pSecondsElapsed;
		while (!mFinished) {
			final IEntityModifier modifier = mModifiers[mIndex];
			left -= modifier.onUpdate(left, pItem);
			if (!modifier.isFinished()) {
				break;
			}
			mFinished = ++mIndex == mModifiers.length;
		}
		return pSecondsElapsed - left;
	}

	@Override
	public void reset() {
		super.reset();
		mIndex = 0;
		for (final IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
