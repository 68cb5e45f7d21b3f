/*
 * Pool of plain rectangles used as holders for darts stuck on the board, each sized to the width
 * and height given at construction. New rectangles are attached to the scene's top layer at z
 * index 1. obtainNinjaSprite resets one, shows it and places it. recyclePoolItem hides it, parks
 * it at (10000, 10000) and stops its updates. Unlike DartPool, recycling does not touch the
 * rectangle's children.
 */
package com.jalvovo.DartWorld;

import com.jalvovo.manager.ResourceManager;
import com.jalvovo.scene.ActionGameScene;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.util.adt.pool.GenericPool;

public class RectanglePool extends GenericPool<Rectangle> {
	// ===========================================================
	// Fields
	// ===========================================================

	protected final ActionGameScene mpScene;
	/**
	 * Size of every rectangle created later; changing these affects only rectangles not yet
	 * allocated.
	 */
	public float mWidth,mHeight;

	// ===========================================================
	// Constructors
	// ===========================================================

	public RectanglePool(float width, float height,
			final ActionGameScene pScene){

		mpScene = pScene;
		mWidth=width;
		mHeight=height;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public synchronized Rectangle obtainPoolItem() {
		Rectangle bullet = super.obtainPoolItem();
		bullet.reset();
		return bullet;
	}

	@Override
	public synchronized void recyclePoolItem(final Rectangle bullet) {
		bullet.setVisible(false);
		bullet.setPosition(10000f, 10000f);
		bullet.setIgnoreUpdate(true);
		super.recyclePoolItem(bullet);
	}

	@Override
	protected Rectangle onAllocatePoolItem() {

		Rectangle bullet = new Rectangle(0f, 0f, mWidth, mHeight, ResourceManager.getInstance().vbom);
		bullet.setCullingEnabled(true);
		bullet.setZIndex(1);
		mpScene.LastLayer.attachChild(bullet);
		return bullet;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public Rectangle obtainNinjaSprite(float pX, float pY) {
		Rectangle bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);
		return bs;
	}

}
