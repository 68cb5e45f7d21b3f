// Stands in for AndEngine's SoundManager. Nothing reaches a speaker here, so it holds nothing.
package org.andengine.audio.sound;

public class SoundManager {
}
