/*
 * Shows the level-select map for the world number stored in UserData, lets the player drag and
 * pinch-zoom it, and lays level tiles over it. createScene centers the camera on an 800 by 480
 * frame, adds a HUD and makes a fresh entity list. It then loads tmx/Chapter0/Level<world>.tmx,
 * letting Entities.addLevelEntity supply the list, and passes that list to a LevelSelectorMap that
 * creates and shows the tiles. Touch routing, scroll speed and the 0.8 to 1.285 zoom range work as
 * in WorldSelectScene. The list is static and is cleared when the scene is disposed or left with
 * Back.
 */
package com.jalvovo.scene;

import com.jalvovo.LevelSelect.LevelSelectorMap;
import com.jalvovo.TiledTest.Entities;
import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.UserData;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.adt.align.HorizontalAlign;

public class levelSelectScene extends BaseScene implements IOnSceneTouchListener, IOnAreaTouchListener, ScrollDetector.IScrollDetectorListener,
        PinchZoomDetector.IPinchZoomDetectorListener {

    /**
     * Passed to LevelSelectorMap along with chapter 1 and the 800 by 480 frame; it is a constant
     * here, not read from UserData.
     */
    final int maxUnlockedLevel = 7; // highest unlocked level
    final int levelSelectorChapter = 1; // default chapter 1
    final int cameraWidth = 800; // levelselector width of camera
    final int cameraHeight = 480; // levelselector heigh of camera

    private HUD mHud;
    private TMXTiledMap mTMXTiledMap;
    private float ScrollPadding = 0.25f; // camera movement per pixel of finger movement
    private float mPinchZoomStartedCameraZoomFactor;
    private PinchZoomDetector mPinchZoomDetector;
    private SurfaceScrollDetector mScrollDetector;
    /**
     * These stay 0, because LoadTMX declares locals with the same names.
     */
    private int mLevel = 0;
    private int mChapter = 0;

    /**
     * Static, so every instance shares these fields; each createScene overwrites them.
     */
    private static LevelSelectorMap levelSelector;
    private static ArrayList<Sprite> mLevelLists;
    private static int worldNumber;

    @Override
    public void createScene() {

        // (400, 240) is the middle of the 800 by 480 frame, so each visit starts from the same
        // view whatever the camera held before.
        camera.setCenter(400, 240);
        // Must be read before LoadTMX, which uses it as the level number in the asset path.
        worldNumber = UserData.getInstance().getCurrentWorld();

        createHud();

        // Each build makes a new empty list, so the clear that follows has nothing to remove. This
        // list stays in place if the map has no objects.
        initPart();
        mLevelLists.clear();

        mScrollDetector = new SurfaceScrollDetector(this);
        if (MultiTouch.isSupported(resourceManager.context)) {
            try {
                mPinchZoomDetector = new PinchZoomDetector(this);
            } catch (final Exception e) {
                mPinchZoomDetector = null;
            }
        } else {
            mPinchZoomDetector = null;
        }

        // Must run before the selector is built: it replaces mLevelLists with what Entities
        // returns, and createTiles receives that list.
        LoadTMX(worldNumber);

        levelSelector = new LevelSelectorMap(maxUnlockedLevel, levelSelectorChapter, cameraWidth, cameraHeight, this,
                ResourceManager.getInstance().engine);
        levelSelector.createTiles(ResourceManager.getInstance().mNextTextureRegion, ResourceManager.getInstance().font,
                mLevelLists);
        levelSelector.show();

        this.setOnAreaTouchTraversalFrontToBack();
        this.setOnSceneTouchListener(this);
        this.setOnAreaTouchListener(this);
        this.setTouchAreaBindingOnActionDownEnabled(true);
    }

    @Override
    public void disposeScene() {
        // Zoom is reset because the camera carries over to the next scene.
        camera.setZoomFactor(1.0f);
        // The gates are shared through Entities, so they go with the scene; the next visit adds its own.
        CleanList();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return null;
    }

    @Override
    public void onBackKeyPressed() {
        camera.setZoomFactor(1.0f);
        // The shared list is cleared before SceneManager builds world select.
        CleanList();
        SceneManager.getInstance().loadWorldScene(engine);
    }

    @Override
    public void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {

        final float zoomFactor = this.camera.getZoomFactor();
        // At zoom 1 a 40 px drag moves the center 10 units, the same scale as WorldSelectScene.
        camera.offsetCenter(-pDistanceX / zoomFactor * ScrollPadding, pDistanceY / zoomFactor * ScrollPadding);
    }

    @Override
    public void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {

    }

    @Override
    public void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {

    }

    @Override
    public void onPinchZoom(PinchZoomDetector pinchZoomDetector, TouchEvent touchEvent, float pZoomFactor) {
        // Start 1.2 with factor 1.1 gives 1.32, above 1.285, so that step is skipped and the
        // previous zoom stays; factor 1.05 gives 1.26 and is applied.
        if (mPinchZoomStartedCameraZoomFactor * pZoomFactor <= 1.285f
                && mPinchZoomStartedCameraZoomFactor * pZoomFactor >= 0.8f)
            camera.setZoomFactor(mPinchZoomStartedCameraZoomFactor * pZoomFactor);
    }

    @Override
    public void onPinchZoomFinished(PinchZoomDetector pinchZoomDetector, TouchEvent touchEvent, float pZoomFactor) {
        if (mPinchZoomStartedCameraZoomFactor * pZoomFactor <= 1.285f
                && mPinchZoomStartedCameraZoomFactor * pZoomFactor >= 0.8f)
            camera.setZoomFactor(mPinchZoomStartedCameraZoomFactor * pZoomFactor);
    }

    @Override
    public void onPinchZoomStarted(PinchZoomDetector pinchZoomDetector, TouchEvent touchEvent) {
        // Recorded once per gesture, so each step scales the zoom the gesture began with.
        mPinchZoomStartedCameraZoomFactor = this.camera.getZoomFactor();
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        if (mPinchZoomDetector != null) {
            mPinchZoomDetector.onTouchEvent(touchEvent);

            // After a pinch, scrolling stays off until a fresh action-down, so the finger left on
            // screen does not drag the map.
            if (mPinchZoomDetector.isZooming()) {
                mScrollDetector.setEnabled(false);
            } else {
                if (touchEvent.isActionDown()) {
                    mScrollDetector.setEnabled(true);
                }
                mScrollDetector.onTouchEvent(touchEvent);
            }
        } else {
            mScrollDetector.onTouchEvent(touchEvent);
        }

        return true;
    }

    private void initPart() {
        // Puts a new list in the static field, replacing whatever list an earlier scene left
        // there.
        mLevelLists = new ArrayList<Sprite>();
    }

    private void CleanList() {
        // Clears whichever list the field holds now. If the map had objects, that is the list
        // returned by the last addLevelEntity call, not the one made in initPart.
        mLevelLists.clear();
    }

    private void createHud() {

        this.mHud = new HUD();
        Text title = new Text(400, 450, this.resourceManager.font, "Level Select", this.vbom);
        title.setColor(1, 0.69f, 0.078f, 1);
        title.setHorizontalAlign(HorizontalAlign.CENTER);
        mHud.attachChild(title);

        camera.setHUD(mHud);
    }

    private void LoadTMX(int worldNo) {

        // These locals shadow the fields: the chapter is 0 and the level number is the world
        // number, so world 2 loads tmx/Chapter0/Level2.tmx.
        int mChapter = 0;
        int mLevel = worldNo;
        try {
            final TMXLoader tmxLoader = new TMXLoader(this.resourceManager.context, this.engine.getTextureManager(),
                    TextureOptions.BILINEAR_PREMULTIPLYALPHA, vbom);

            mTMXTiledMap = tmxLoader.loadFromAsset("tmx/Chapter" + mChapter + "/Level" + mLevel + ".tmx");
        } catch (final TMXLoadException e) {

        }

        float mapWidth = 0f;
        float mapHeight = 0f;
        // Layers move from the map into this scene with z index 8, as in WorldSelectScene.
        for (final TMXLayer tmxLayer : this.mTMXTiledMap.getTMXLayers()) {
            if (mapWidth == 0f && mapHeight == 0f) {
                mapWidth = tmxLayer.getWidth();
                mapHeight = tmxLayer.getHeight();
            }
            tmxLayer.detachSelf();
            this.attachChild(tmxLayer);
            tmxLayer.setZIndex(8);
        }

        for (final TMXObjectGroup group : this.mTMXTiledMap.getTMXObjectGroups()) {

            for (final TMXObject tmxObject : group.getTMXObjects()) {
                // The type comes from the group's first property unless the object sets its own
                // "type". Property names go into a map where a repeated name keeps its last value.
                String objType = "";
                if (group.getTMXObjectGroupProperties().size() > 0) {
                    objType = group.getTMXObjectGroupProperties().get(0).getValue();
                }
                HashMap<String, String> TMXObjectProperties = new HashMap<String, String>();
                int sizeInt = tmxObject.getTMXObjectProperties().size();
                for (int i = 0; i < sizeInt; i++) {
                    TMXObjectProperties.put(tmxObject.getTMXObjectProperties().get(i).getName(),
                            tmxObject.getTMXObjectProperties().get(i).getValue());
                }
                if (TMXObjectProperties.containsKey("type")) {
                    objType = TMXObjectProperties.get("type");
                }

                // Each return value replaces mLevelLists, so the field ends up holding the list
                // from the last object's call, and that list reaches createTiles.
                mLevelLists = Entities.addLevelEntity(resourceManager.activity, this, null, tmxObject.getX(),
                        tmxObject.getY(), tmxObject.getWidth(), tmxObject.getHeight(), objType, TMXObjectProperties);
            }
        }
    }
}
