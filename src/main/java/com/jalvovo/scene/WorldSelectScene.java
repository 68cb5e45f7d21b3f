/*
 * Shows a world map from the asset tmx/Chapter0/Level1.tmx that the player can drag and
 * pinch-zoom. createScene first puts a titled HUD on the shared camera. It then builds a scroll
 * detector, plus a pinch detector when multitouch is available. Next it moves each map layer into
 * the scene and hands each map object to Entities.addLevelEntity, with a type taken from the
 * object's group or its own properties. Every scene touch goes through onSceneTouchEvent, which
 * feeds the pinch detector first and lets scrolling run only while no pinch is active. Leaving
 * resets the camera zoom to 1.
 */
package com.jalvovo.scene;

import com.jalvovo.TiledTest.Entities;
import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.SceneManager;

import java.util.HashMap;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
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

public class WorldSelectScene extends BaseScene implements IOnSceneTouchListener, IOnAreaTouchListener, ScrollDetector.IScrollDetectorListener,
PinchZoomDetector.IPinchZoomDetectorListener{

    private HUD mHud;
    private TMXTiledMap mTMXTiledMap;
    private float ScrollPadding = 0.25f; // camera movement per pixel of finger movement
    /**
     * Camera zoom recorded when a pinch begins. Each pinch step multiplies it by the detector's
     * factor, so zoom is measured from the start of the gesture, not from the previous step.
     */
    private float mPinchZoomStartedCameraZoomFactor;
    /**
     * Null when the device lacks multitouch or the detector constructor throws; onSceneTouchEvent
     * then feeds only the scroll detector.
     */
    private PinchZoomDetector mPinchZoomDetector;
    private SurfaceScrollDetector mScrollDetector;
    private int mLevel = 0;
    private int mChapter = 0;

    @Override
    public void createScene() {
        createHud();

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

        mChapter = 0;
        mLevel = 1;

        try {
            final TMXLoader tmxLoader = new TMXLoader(this.resourceManager.context,
                    this.engine.getTextureManager(), TextureOptions.BILINEAR_PREMULTIPLYALPHA, vbom);

            // With chapter 0 and level 1 the path is tmx/Chapter0/Level1.tmx in the app assets.
            mTMXTiledMap = tmxLoader.loadFromAsset("tmx/Chapter"+mChapter+"/Level"+mLevel+".tmx");
        }
        catch (final TMXLoadException e) {

        }

        float mapWidth = 0f;
        float mapHeight = 0f;
        for(final TMXLayer tmxLayer : this.mTMXTiledMap.getTMXLayers()) {
            if(mapWidth == 0f && mapHeight == 0f) {
                mapWidth = tmxLayer.getWidth();
                mapHeight = tmxLayer.getHeight();
            }
            // Each layer is detached from the loaded map and attached to this scene, so it draws
            // here, and it gets z index 8.
            tmxLayer.detachSelf();
            this.attachChild(tmxLayer);
            tmxLayer.setZIndex(8);
        }

        for (final TMXObjectGroup group : this.mTMXTiledMap.getTMXObjectGroups()) {

            for (final TMXObject tmxObject : group.getTMXObjects()) {
                // The type defaults to the value of the group's first property, or stays empty if
                // the group has none. An object's own "type" property overrides it: group value
                // "wall" with object type "exit" gives "exit".
                String objType = "";
                if (group.getTMXObjectGroupProperties().size() >0) {
                    objType = group.getTMXObjectGroupProperties().get(0).getValue();
                }
                // Copies the object's properties into a map keyed by name; if a name repeats, the
                // later value wins.
                HashMap<String, String> TMXObjectProperties = new HashMap<String, String>();
                int sizeInt = tmxObject.getTMXObjectProperties().size();
                for (int i = 0; i < sizeInt; i++) {
                    TMXObjectProperties.put(tmxObject.getTMXObjectProperties().get(i).getName(), tmxObject.getTMXObjectProperties().get(i).getValue());
                }
                if (TMXObjectProperties.containsKey("type")) {
                    objType = TMXObjectProperties.get("type");
                }

                // The list this call returns is not kept here.
                Entities.addLevelEntity(resourceManager.activity, this, null, tmxObject.getX(), tmxObject.getY(), tmxObject.getWidth(), tmxObject.getHeight(), objType, TMXObjectProperties);
            }
        }

        // The front-most touch area gets a touch first. With binding on action down, later move
        // and up events go to the area that took the down.
        this.setOnAreaTouchTraversalFrontToBack();
        this.setOnSceneTouchListener(this);
        this.setOnAreaTouchListener(this);
        this.setTouchAreaBindingOnActionDownEnabled(true);
    }

    @Override
    public void disposeScene() {
        // The camera outlives the scene, so any pinch zoom is undone here.
        camera.setZoomFactor(1.0f);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return null;
    }

    @Override
    public void onBackKeyPressed() {
        camera.setZoomFactor(1.0f);
        // Zoom is reset as in disposeScene, then SceneManager builds the menu.
        SceneManager.getInstance().createMenuFromGameScene(engine);
    }

    @Override
    public void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {

                // Dividing by zoom and multiplying by 0.25 turns finger pixels into camera travel.
                // At zoom 1 a 40 px drag moves the center 10 units; at zoom 1.25 it moves 8. X is
                // negated, Y is not.
                final float zoomFactor = this.camera.getZoomFactor();
                camera.offsetCenter(-pDistanceX/zoomFactor*ScrollPadding, pDistanceY/zoomFactor*ScrollPadding);
    }

    @Override
    public void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {

    }

    @Override
    public void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {

    }

    @Override
    public void onPinchZoom(PinchZoomDetector pinchZoomDetector, TouchEvent touchEvent, float pZoomFactor) {
        // A new zoom is applied only if start zoom times the pinch factor stays within 0.8 to
        // 1.285; outside that range the step is ignored, not clamped. Example: start 1.0 with
        // factor 1.3 gives 1.3, so the camera keeps its last accepted zoom.
        if( mPinchZoomStartedCameraZoomFactor * pZoomFactor <= 1.285f && mPinchZoomStartedCameraZoomFactor * pZoomFactor >= 0.8f)
         camera.setZoomFactor(mPinchZoomStartedCameraZoomFactor * pZoomFactor);
    }

    @Override
    public void onPinchZoomFinished(PinchZoomDetector pinchZoomDetector, TouchEvent touchEvent, float pZoomFactor) {
        // The final pinch value gets the same range check as each step.
        if( mPinchZoomStartedCameraZoomFactor * pZoomFactor <= 1.285f && mPinchZoomStartedCameraZoomFactor * pZoomFactor >= 0.8f)
         camera.setZoomFactor(mPinchZoomStartedCameraZoomFactor * pZoomFactor);
    }

    @Override
    public void onPinchZoomStarted(PinchZoomDetector pinchZoomDetector, TouchEvent touchEvent) {
        // Must run before onPinchZoom so the product uses this gesture's starting zoom.
        mPinchZoomStartedCameraZoomFactor = this.camera.getZoomFactor();
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        if(mPinchZoomDetector != null) {
            mPinchZoomDetector.onTouchEvent(touchEvent);

            // Scrolling is disabled while a pinch is active and is re-enabled only by a new
            // action-down. Lifting one finger after a pinch therefore does not resume scrolling
            // until the next touch begins.
            if(mPinchZoomDetector.isZooming()) {
                mScrollDetector.setEnabled(false);
            } else {
                if(touchEvent.isActionDown()) {
                    mScrollDetector.setEnabled(true);
                }
                mScrollDetector.onTouchEvent(touchEvent);
            }
        } else {
            mScrollDetector.onTouchEvent(touchEvent);
        }

        // Returning true marks every scene touch as handled.
        return true;
    }

    private void createHud() {

        this.mHud = new HUD();
        Text title = new Text(400, 450, this.resourceManager.font, "World Select", this.vbom);
        title.setColor(1, 0.69f, 0.078f, 1);
        title.setHorizontalAlign(HorizontalAlign.CENTER);
        mHud.attachChild(title);

        // The HUD stays on the camera after this scene ends; MainMenuScene removes it.
        camera.setHUD(mHud);
    }
}
