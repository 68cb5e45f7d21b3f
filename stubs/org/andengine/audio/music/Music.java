// Stands in for AndEngine's Music: it keeps whether it plays or is paused, and its volume. Nothing
// is heard, so looping changes nothing.
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying, mPaused;
	private float mVolume = 1;

	public void play() {
		mPlaying = true;
		mPaused = false;
	}

	public void pause() {
		if (mPlaying) {
			mPlaying = false;
			mPaused = true;
		}
	}

	/** Plays on only music that was paused; music never started stays silent. */
	public void resume() {
		if (mPaused) {
			play();
		}
	}

	public void stop() {
		mPlaying = false;
		mPaused = false;
	}

	public boolean isPlaying() { return mPlaying; }

	public void setLooping(final boolean pLooping) { }

	public void setVolume(final float pVolume) { mVolume = pVolume; }

	public float getVolume() { return mVolume; }
}
