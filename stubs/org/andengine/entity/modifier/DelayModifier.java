// Stands in for AndEngine's DelayModifier: lasts its duration and changes nothing.
package org.andengine.entity.modifier;

public class DelayModifier extends EntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration, null, null);
	}
}
