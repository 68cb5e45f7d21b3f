// Stands in for AndEngine's EaseCircularInOut: slow at both ends along quarter circles.
package org.andengine.util.modifier.ease;

public class EaseCircularInOut implements IEaseFunction {
	private static final EaseCircularInOut INSTANCE = new EaseCircularInOut();

	public static EaseCircularInOut getInstance() { return INSTANCE; }

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return (float) (t < 0.5f ? 0.5 - 0.5 * Math.sqrt(1 - 4 * t * t) : 0.5 + 0.5 * Math.sqrt(1 - (2 * t - 2) * (2 * t - 2)));
	}
}
