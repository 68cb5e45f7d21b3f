// Stands in for AndEngine's AnimatedSprite: steps its tiles by their durations (ms) on each update.
// A loop count of n plays the frames n + 1 times; -1 (or loop = true) plays them forever.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private int mFirstTileIndex, mFrame, mRemainingLoopCount;
	private float mFrameMillis;
	private boolean mAnimationRunning;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Every tile, each for pFrameDuration ms, once or forever. */
	public void animate(final long pFrameDuration, final boolean pLoop) {
		animate(pFrameDuration, pLoop ? -1 : 0);
	}

	/** Every tile, each for pFrameDuration ms, pLoopCount + 1 times (-1: forever). */
	public void animate(final long pFrameDuration, final int pLoopCount) {
		final long[] durations = new long[getTileCount()];
		Arrays.fill(durations, pFrameDuration);
		start(durations, 0, pLoopCount);
	}

	/** Tiles pFirstTileIndex..pLastTileIndex, one duration each. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		start(Arrays.copyOf(pFrameDurations, pLastTileIndex - pFirstTileIndex + 1), pFirstTileIndex, pLoop ? -1 : 0);
	}

	private void start(final long[] pFrameDurations, final int pFirstTileIndex, final int pLoopCount) {
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mRemainingLoopCount = pLoopCount;
		mFrame = 0;
		mFrameMillis = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		mFrameMillis += pSecondsElapsed * 1000;
		while (mFrameMillis >= mFrameDurations[mFrame] && mFrameDurations[mFrame] > 0) {
			mFrameMillis -= mFrameDurations[mFrame];
			if (++mFrame == mFrameDurations.length) {
				if (mRemainingLoopCount == 0) {
					mAnimationRunning = false;
					mFrame--;
					break;
				}
				if (mRemainingLoopCount > 0) {
					mRemainingLoopCount--;
				}
				mFrame = 0;
			}
		}
		setCurrentTileIndex(mFirstTileIndex + mFrame);
	}
}
