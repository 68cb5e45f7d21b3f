/*
 * Animated dart with a small invisible collision box at its tip, a dead flag and a position shake.
 * The box sits at 65% of the width when facing right and 35% when flipped, so setFF keeps
 * collisions on the tip after a direction is chosen. shake needs setmX and setmY first, because
 * onManagedUpdate jitters the sprite around that stored point and snaps back to it when the
 * duration ends.
 */
package com.jalvovo.DartWorld;

import com.jalvovo.manager.ResourceManager;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.color.Color;

public class DartSprite extends AnimatedSprite{

	private Rectangle collidesRectangle;
	private int FinlyTiled;
	private boolean isDead;
	private float dead_time;
	
	public void setmX(float mX) {
		this.mX = mX;
	}


	public void setmY(float mY) {
		this.mY = mY;
	}


	boolean mShaking;
	float mX;
	float mY;
	float mDuration;
	float mCurrentDuration;
	float mIntensity;
	

	
	public DartSprite(float x, float y, ITiledTextureRegion pTiled) {
		super(x, y, pTiled, ResourceManager.getInstance().vbom);
		// The 10 by 10 tip box is a child of the sprite, so it moves with it; alpha 0 keeps it
		// hidden.
		collidesRectangle=new Rectangle(getWidth()*0.65f, getHeight()*0.5f, 10f, 10f, ResourceManager.getInstance().vbom);
		collidesRectangle.setColor(Color.RED);
		collidesRectangle.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		collidesRectangle.setAlpha(0f);
		attachChild(collidesRectangle);
		FinlyTiled=0;
		mShaking=false;
		mX=240f;
		mY=500f;
	}
	
	public void Init(){
		// 初始化 
		isDead=false;
		dead_time=0f;
		mShaking=false;
		setCurrentTileIndex(0);
	}
	
	/**
	 * Counts only the time passed to it and flags the dart dead once 10 seconds have added up;
	 * Init resets the count.
	 */
	public void update(float v){
		dead_time+=v;
		if(dead_time>=10f){
			setDead(true);
		}
	}
	public Rectangle getCollidesRectangle() {
		return collidesRectangle;
	}

	public int getFinlyTiled() {
		return FinlyTiled;
	}

	public void setFinlyTiled(int finlyTiled) {
		FinlyTiled = finlyTiled;
	}


	public boolean isDead() {
		return isDead;
	}


	public void setDead(boolean isDead) {
		this.isDead = isDead;
	}
	
	
	public void setFF(boolean isFF){
		if(!isFF){
			// 右
			setFlippedHorizontal(false);
			collidesRectangle.setPosition(getWidth()*0.65f, getHeight()*0.5f);
		}else{
			//左
			setFlippedHorizontal(true);
			collidesRectangle.setPosition(getWidth()*0.35f, getHeight()*0.5f);
		}
	}

	
	
	
	public void shake( float duration, float intensity)
	{	
		mShaking = true;
		mDuration = duration;
		mIntensity = intensity;
		mCurrentDuration = 0;		
	}

	
	@Override
	public void onManagedUpdate(float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);
		if (mShaking)
		{
			mCurrentDuration += pSecondsElapsed;
			if (mCurrentDuration > mDuration)
			{
				// Snaps back to the stored rest point, so the jitter leaves no offset.
				super.setPosition(mX, mY);
				mShaking = false;
				setPosition(mX, mY);
			}
			else
			{
				 // Each frame picks a random sign per axis and an offset in [0, intensity); with
				 // intensity 2 the sprite stays within 2 units of its rest point.
				 int sentitX = 1;
                 int sentitY = 1;
                 if (Math.random() < 0.5)
                     sentitX = -1;
                 if (Math.random() < 0.5)
                     sentitY = -1;
                 super.setPosition(
						(float) (mX + (Math.random() * mIntensity) * sentitX) ,
						(float) (mY + (Math.random() * mIntensity * sentitY)));
				
			}
		}
	}
}
