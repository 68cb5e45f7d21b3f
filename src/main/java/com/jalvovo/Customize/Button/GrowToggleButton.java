package com.jalvovo.Customize.Button;

import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * A two-state button: frame 0 when on, frame 1 when off. It grows while pressed; on release it
 * runs onClick, then shows the state that checkState returns.
 */
public abstract class GrowToggleButton extends TiledSprite {

    private static final float GROWN_SCALE = 1.2f;

    public GrowToggleButton(float x, float y, ITiledTextureRegion pTiledTextureRegion, boolean state) {
        super(x, y, pTiledTextureRegion, ResourceManager.getInstance().vbom);
        showState(state);
    }

    public abstract void onClick();

    public abstract boolean checkState();

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            setScale(GROWN_SCALE);
        }
        if (pSceneTouchEvent.isActionUp()) {
            setScale(1f);
            onClick();
            showState(checkState());
        }
        return true;
    }

    private void showState(boolean state) {
        setCurrentTileIndex(state ? 0 : 1);
    }
}
