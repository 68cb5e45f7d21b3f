/*
 * Turns typed map objects into scene sprites. The type string picks a builder, and each builder
 * makes a sprite at the given coordinates from a texture region held by ResourceManager. It then
 * runs the sprite through gameTools.TransferPosition and attaches it to the scene. Sprites of type
 * "two" are also collected in a shared static list that addLevelEntity hands back, and the
 * "world1" sprite acts as a touch button that loads another world.
 */
package com.jalvovo.TiledTest;

import com.knife.fatty.GameTools;
import com.jalvovo.GameActivity;
import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.SceneManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Entities {

    private static Random ModifierRandom = new Random();
    private static GameTools gameTools = new GameTools();
    private static float CAMERA_HEIGHT = 480;
    private static float CAMERA_WIDTH = 800;

    /**
     * These are typed as Object but hold Strings, so pType.equals compares text; for example,
     * pType "world1" matches only LEVEL_TYPE_WORLDONE.
     */
    public static final Object LEVEL_TYPE_ONE = "one";
    public static final Object LEVEL_TYPE_TWO = "two";
    public static final Object LEVEL_TYPE_PLAYER = "player";
    public static final Object LEVEL_TYPE_WORLDMAP="world";
    public static final Object LEVEL_TYPE_WORLDONE= "world1";
    /**
     * Public and static, so one list is shared by all callers; only addTwo adds to it, and
     * addLevelEntity returns this same list.
     */
    public static final ArrayList<Sprite> mLevelGates = new ArrayList<Sprite>();

    /**
     * Handles only the "one" and "two" types and ignores any other. An empty type returns at once,
     * and pType must not be null because equals is called on it.
     */
    public static void addEntity(GameActivity pParent, BaseScene pScene,
                                 int pX, int pY, int pWidth, int pHeight, String pType,
                                 HashMap<String, String> pProperties) {
        if (pType.equals("")) {
            return;
        } else {
            if (pType.equals(LEVEL_TYPE_ONE)) {
                addOne(pScene, pX, pY);
            } else if (pType.equals(LEVEL_TYPE_TWO)) {
                addTwo(pScene, pX, pY);
            }
        }
    }

    /**
     * Returns null for an empty type. For every other type it returns the shared gate list,
     * whether or not this call added to it; for example, a "player" object returns the list
     * unchanged.
     */
    public static ArrayList<Sprite> addLevelEntity(GameActivity pParent, BaseScene pScene,AnimatedSprite mPlayer,
            int pX, int pY, int pWidth, int pHeight, String pType,
            HashMap<String, String> pProperties) {
        if (pType.equals("")) {
            return null;
        } else {
            if (pType.equals(LEVEL_TYPE_ONE)) {
                addOne(pScene, pX, pY);
            } else if (pType.equals(LEVEL_TYPE_TWO)) {
                addTwo(pScene, pX, pY);
            } else if (pType.equals(LEVEL_TYPE_PLAYER)) {
                addPlayer(pScene,mPlayer, pX, pY);
            }else if(pType.equals(LEVEL_TYPE_WORLDMAP)){
                addWorld(pScene, pX, pY);
            }else if(pType.equals(LEVEL_TYPE_WORLDONE)){
                addWorldOne(pScene, pX, pY);
            }
            return mLevelGates;
        }
    }

    private static void addOne(BaseScene pScene, int pX, int pY) {
        ITextureRegion pTextureRegion=ResourceManager.getInstance().LevelPartOneTextureRegion;
        Sprite one = new Sprite(pX, pY, pTextureRegion, ResourceManager
                .getInstance().engine.getVertexBufferObjectManager());
        // Every builder passes its sprite through TransferPosition before attaching it to the
        // scene.
        gameTools.TransferPosition(one);
        pScene.attachChild(one);
    }

    private static void addTwo(BaseScene pScene, int pX, int pY) {
        ITextureRegion pTextureRegion=ResourceManager.getInstance().mNextTextureRegion;
        Sprite two = new Sprite(pX, pY, pTextureRegion, ResourceManager
                .getInstance().engine.getVertexBufferObjectManager());
        gameTools.TransferPosition(two);
        pScene.attachChild(two);
        mLevelGates.add(two);
    }
    private static void addPlayer(BaseScene pScene,AnimatedSprite mPlayer, int pX, int pY) {
        ITiledTextureRegion pTextureRegion=ResourceManager.getInstance().PlayerTextureRegion;
        AnimatedSprite mPlayer1 = new AnimatedSprite(pX, pY, pTextureRegion, ResourceManager
                .getInstance().engine.getVertexBufferObjectManager());
        // Shows the first frame of the player's tiled texture; no animation is started here.
        mPlayer1.setCurrentTileIndex(0);
        gameTools.TransferPosition(mPlayer1);
        pScene.attachChild(mPlayer1);
    }

    private static void addWorld(BaseScene pScene, int pX, int pY) {
        ITextureRegion pTextureRegion=ResourceManager.getInstance().WorldMapTextureRegion;
        Sprite one = new Sprite(pX, pY, pTextureRegion,
                ResourceManager.getInstance().engine.getVertexBufferObjectManager());
        gameTools.TransferPosition(one);
        pScene.attachChild(one);
    }

    private static void addWorldOne(BaseScene pScene, int pX, int pY) {
        ITextureRegion pTextureRegion=ResourceManager.getInstance().WorldMap1TextureRegion;
        // Overrides onAreaTouched so this sprite works as a button. Pressing enlarges it to 110%,
        // and releasing plays a click, restores its normal size and asks SceneManager to load
        // world 2.
        Sprite one = new Sprite(pX, pY, pTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()){
                    setScale(1.1f);
                }
                if(pSceneTouchEvent.isActionUp()){
                    SFXManager.playClick(1,0.5f);
                    setScale(1.0f);
                    SceneManager.getInstance().LoadWorld(2);
                }
                // Returning true reports every touch on the sprite as handled, whatever the
                // action.
                return true;
            }
        };
        gameTools.TransferPosition(one);
        pScene.attachChild(one);
        // Only this builder registers a touch area, so among these sprites only this one receives
        // onAreaTouched calls.
        pScene.registerTouchArea(one);
    }

}
