/*
 * Keeps a reusable supply of Shell sprites that all share one texture region. A new shell is
 * attached once to the scene's LastLayer and stays there. Recycling only hides it, parks it
 * off-screen and stops its updates, and obtainNinjaSprite reverses that to place a live shell at a
 * given point. Obtain and recycle are synchronized on the pool.
 */
package com.jalvovo.DartWorld;

import com.jalvovo.GameActivity;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.scene.ActionGameScene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class TowerSubPool extends GenericPool<Shell> {
    private ITextureRegion mTextureRegion;

    private ActionGameScene mScene;
    protected final GameActivity mParent;

    public TowerSubPool(ITextureRegion pTextureRegion, GameActivity pParent, ActionGameScene pScene) {
        if (pTextureRegion == null) {
            throw new IllegalArgumentException("The texture region must not be NULL");
        }

        this.mTextureRegion = pTextureRegion;
        this.mParent = pParent;
        this.mScene = pScene;
    }

    @Override
    public synchronized Shell obtainPoolItem() {
        Shell bullet = super.obtainPoolItem();
        // Runs for freshly allocated and recycled shells alike, so every shell handed out starts
        // from a reset state.
        bullet.reset();
        return bullet;
    }

    @Override
    public synchronized void recyclePoolItem(Shell pItem) {
        pItem.clearEntityModifiers();
        pItem.setVisible(false);
        pItem.setPosition(0, -700);
        pItem.setIgnoreUpdate(true);

        pItem.resetDead();
        super.recyclePoolItem(pItem);
    }

    @Override
    protected Shell onAllocatePoolItem() {
        Shell bullet = new Shell(0, -580, mTextureRegion, ResourceManager.getInstance().vbom);
        bullet.setCullingEnabled(true);
        bullet.setAlpha(1.0f);
        bullet.setZIndex(999);
        // Attaching here, then sorting so the Z index of 999 takes effect, means shells are never
        // detached afterwards; recycling only hides them.
        mScene.LastLayer.attachChild(bullet);
        mScene.LastLayer.sortChildren();
        return bullet;
    }

    public Shell obtainNinjaSprite(float pX, float pY)
    {
        Shell bs = obtainPoolItem();
        // Undoes what recyclePoolItem set, so the shell is drawn and updated again at the
        // requested point.
        bs.setIgnoreUpdate(false);
        bs.setVisible(true);
        bs.setPosition(pX, pY);
        bs.renewTime();
        bs.setAlpha(1.0f);
        return bs;
    }
}
