// Stands in for AndEngine's MusicManager. Nothing reaches a speaker here, so it holds nothing.
package org.andengine.audio.music;

public class MusicManager {
}
