/*
 * Gives the cover a timed shake. shake arms it, and each managed update then moves it to a random
 * point near the rest point (mX, mY) until the duration passes, when it goes back to that point.
 * If the cover is moved without setmX and setmY, a shake ends at the old point.
 */
package com.jalvovo.DartWorld;

import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * The cover of even levels. Its invisible rectangle is what a dart hits, and it shakes about a
 * rest point as DartSprite does.
 */
public class CoverSprite extends Sprite{

	private Rectangle collidesRectangle;

	boolean mShaking;
	float mX;
	float mY;
	float mDuration;
	float mCurrentDuration;
	float mIntensity;

	public CoverSprite(float x, float y, ITextureRegion pTexture) {
		super(x, y, pTexture, ResourceManager.getInstance().vbom);
		// Same size as the sprite and centred in it, so it covers the whole cover.
		collidesRectangle=new Rectangle(getWidth()*0.5f, getHeight()*0.5f, getWidth(), getHeight(), ResourceManager.getInstance().vbom);
		collidesRectangle.setAlpha(0f);
		attachChild(collidesRectangle);
		mShaking=false;
		mX=x;
		mY=y;
	}

	public Rectangle getCollidesRectangle() {
		return collidesRectangle;
	}

	public void setmX(float mX) {
		this.mX = mX;
	}

	public void setmY(float mY) {
		this.mY = mY;
	}

	public void shake(float duration, float intensity) {
		mShaking = true;
		mDuration = duration;
		mIntensity = intensity;
		mCurrentDuration = 0;
	}

	@Override
	public void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mShaking) {
			mCurrentDuration += pSecondsElapsed;
			if (mCurrentDuration > mDuration) {
				mShaking = false;
				setPosition(mX, mY);
			} else {
				// Each axis moves by up to intensity either way; with intensity 4, x falls between
				// mX - 4 and mX + 4.
				setPosition(mX + (float) (Math.random() * 2 - 1) * mIntensity,
						mY + (float) (Math.random() * 2 - 1) * mIntensity);
			}
		}
	}
}
