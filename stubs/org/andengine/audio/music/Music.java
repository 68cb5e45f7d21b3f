// Stands in for AndEngine's Music: it keeps whether it plays or is paused, its looping and volume.
// Nothing is heard.
package org.andengine.audio.music;

public class Music {
	private final String mAssetPath;
	private boolean mPlaying, mPaused, mLooping;
	private float mVolume = 1;

	Music(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public String getAssetPath() { return mAssetPath; }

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

	public boolean isPaused() { return mPaused; }

	public void setLooping(final boolean pLooping) { mLooping = pLooping; }

	public boolean isLooping() { return mLooping; }

	public void setVolume(final float pVolume) { mVolume = pVolume; }

	public float getVolume() { return mVolume; }
}
