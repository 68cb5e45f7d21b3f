// Stands in for AndEngine's Sound: it keeps its rate, its volume and how often it was played.
// Nothing is heard.
package org.andengine.audio.sound;

public class Sound {
	private final String mAssetPath;
	private float mRate = 1, mVolume = 1;
	private int mPlayCount;

	Sound(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public String getAssetPath() { return mAssetPath; }

	public void play() { mPlayCount++; }

	public int getPlayCount() { return mPlayCount; }

	public void setRate(final float pRate) { mRate = pRate; }

	public float getRate() { return mRate; }

	public void setVolume(final float pVolume) { mVolume = pVolume; }

	public float getVolume() { return mVolume; }
}
