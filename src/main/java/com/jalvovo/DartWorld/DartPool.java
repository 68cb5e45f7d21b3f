/*
 * Pool of DartSprite objects that keeps each dart it creates attached to the scene's top layer,
 * switching it between shown and parked instead of building a new sprite per throw.
 * obtainNinjaSprite takes an item, new or recycled, resets it and shows it at a point.
 * recyclePoolItem hides it, parks it at (10000, 10000), stops its updates and clears its dead
 * state, tile and shake before storing it.
 */
package com.jalvovo.DartWorld;

import com.jalvovo.scene.ActionGameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class DartPool extends GenericPool<DartSprite> {
	// ===========================================================
	// Fields
	// ===========================================================

	private ITiledTextureRegion mTextureRegion;

	protected final ActionGameScene mpScene;

	// ===========================================================
	// Constructors
	// ===========================================================

	public DartPool(final ITiledTextureRegion pTextureRegion,
			final ActionGameScene pScene){

		// A null region is rejected here, before any sprite can be built from it.
		if (pTextureRegion == null) {
			throw new IllegalArgumentException(
					"The texture region must not be NULL");
		}

		this.mTextureRegion = pTextureRegion;
		mpScene = pScene;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public synchronized DartSprite obtainPoolItem() {
		DartSprite bullet = super.obtainPoolItem();
		bullet.reset();
		return bullet;
	}

	@Override
	public synchronized void recyclePoolItem(final DartSprite bullet) {
		bullet.setVisible(false);
		bullet.setPosition(10000f, 10000f);
		bullet.setIgnoreUpdate(true);
		// Clears the dead flag and shake, so a reused dart does not come back already dead.
		bullet.Init();
		super.recyclePoolItem(bullet);
	}

	@Override
	protected DartSprite onAllocatePoolItem() {

		DartSprite bullet = new DartSprite(0f, 0f, mTextureRegion);
		bullet.setCullingEnabled(true);
		bullet.setZIndex(99);
		// Each new dart is attached once, at creation; later obtains only reposition and show it.
		mpScene.LastLayer.attachChild(bullet);
		bullet.Init();
		mpScene.LastLayer.sortChildren();
		return bullet;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public DartSprite obtainNinjaSprite(float pX, float pY) {
		DartSprite bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);
		return bs;
	}

}
