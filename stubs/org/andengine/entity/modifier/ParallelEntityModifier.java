// Stands in for AndEngine's ParallelEntityModifier: runs its modifiers together; it lasts as long
// as the longest.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;

	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public ParallelEntityModifier(final IEntityModifierListener pEntityModifierListener, final IEntityModifier... pModifiers) {
		// No modifiers gives a duration of 0 and finishes on the first update; AndEngine's
		// constructor rejects an empty list.
		super(longestDuration(pModifiers), pEntityModifierListener, null);
		mModifiers = pModifiers;
	}

	private static float longestDuration(final IEntityModifier[] pModifiers) {
		float longest = 0;
		for (final IEntityModifier modifier : pModifiers) {
			longest = Math.max(longest, modifier.getDuration());
		}
		return longest;
	}

	@Override
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		boolean finished = true;
		for (final IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
			}
			finished &= modifier.isFinished();
		}
		mFinished = finished;
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		for (final IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
