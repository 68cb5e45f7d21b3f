// Stands in for AndEngine's Sound: nothing is heard, so playing, rate and volume change nothing.
package org.andengine.audio.sound;

public class Sound {
	public void play() { }

	public void setRate(final float pRate) { }

	public void setVolume(final float pVolume) { }
}
