/*
 * Builds the level-select tiles from a list of gate sprites and puts them in a scene. The
 * constructor stores the highest unlocked level, the chapter, the scene and the engine.
 * createTiles makes one numbered tile per gate, and show attaches each tile and registers it for
 * touches, so createTiles must run before show. A released touch on an open tile starts its level
 * through SceneManager.
 */
package com.jalvovo.LevelSelect;

import com.jalvovo.manager.SceneManager;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * One numbered tile per level gate. A release on a tile whose level is unlocked starts that
 * level; a locked tile is dimmed and does nothing.
 */
public class LevelSelectorMap {

    /**
     * Levels numbered above this are locked; with a value of 3, tiles 1 to 3 open and the rest are
     * dimmed.
     */
    private final int mMaxUnlockedLevel;
    /**
     * Passed with the level to LoadLevel, so each tile starts its level in this chapter.
     */
    private final int mChapter;
    private final Scene mScene;
    private final Engine mEngine;
    private final ArrayList<LevelTile> mTiles = new ArrayList<LevelTile>();

    /**
     * Tiles stand at their gates, so the selector area's width and height are not needed.
     */
    public LevelSelectorMap(int maxUnlockedLevel, int chapter, int width, int height, Scene scene, Engine engine) {
        mMaxUnlockedLevel = maxUnlockedLevel;
        mChapter = chapter;
        mScene = scene;
        mEngine = engine;
    }

    /**
     * Tile i + 1 stands at gate i's place.
     */
    public void createTiles(ITextureRegion region, Font font, ArrayList<Sprite> gates) {
        for (int i = 0; i < gates.size(); i++) {
            // The tile takes the gate's x and y as they stand in the gate's parent, and show
            // attaches it straight to the scene.
            LevelTile tile = new LevelTile(gates.get(i).getX(), gates.get(i).getY(), region, i + 1);
            // The number is a child centred on the tile, so it moves with it.
            Text number = new Text(tile.getWidth() * 0.5f, tile.getHeight() * 0.5f, font, String.valueOf(i + 1), mEngine.getVertexBufferObjectManager());
            tile.attachChild(number);
            // The lock is fixed here at creation, so a level unlocked later only shows as open
            // once the tiles are built again.
            if (tile.isLocked()) {
                tile.setAlpha(0.4f);
                number.setAlpha(0.4f);
            }
            mTiles.add(tile);
        }
    }

    public void show() {
        for (LevelTile tile : mTiles) {
            mScene.attachChild(tile);
            // Registering the touch area is what routes touches to onAreaTouched; attaching alone
            // only draws the tile.
            mScene.registerTouchArea(tile);
        }
    }

    private class LevelTile extends Sprite {
        private final int mLevel;

        LevelTile(float x, float y, ITextureRegion region, int level) {
            super(x, y, region, mEngine.getVertexBufferObjectManager());
            mLevel = level;
        }

        /**
         * With mMaxUnlockedLevel at 3, level 3 is open and level 4 is locked.
         */
        boolean isLocked() {
            return mLevel > mMaxUnlockedLevel;
        }

        @Override
        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            // Only the up event loads, so one tap starts one load, and down and move events do
            // nothing.
            if (pSceneTouchEvent.isActionUp() && !isLocked()) {
                SceneManager.getInstance().LoadLevel(mLevel, mChapter);
            }
            // Returns true for every event, locked or not, so the touch counts as handled by this
            // tile.
            return true;
        }
    }
}
