/*
 * Boots the game in the order the engine calls its four callbacks. onCreateEngineOptions builds a
 * 480 x 800 portrait ZoomCamera with music, sound and multi-touch. onCreateResources hands the
 * engine, camera and vertex buffer manager to ResourceManager, so it is filled before any scene is
 * built. onCreateScene shows the splash, and a two-second timer from onPopulateScene restores the
 * stored settings, builds the main menu and starts the music. The musicStarted flag guards the
 * pause and resume hooks, and the four ad methods forward to one AdService.
 */
package com.jalvovo;

import android.view.KeyEvent;

import com.jalvovo.ads.AdService;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.UserData;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The start: makes the portrait camera, hands the engine to ResourceManager, shows the splash and
 * then the main menu. Ads go to the ad service.
 */
public class GameActivity extends BaseGameActivity {

    /**
     * The virtual screen size; RatioResolutionPolicy keeps its 480:800 ratio on any display, so
     * scene coordinates span 0 to 480 by 0 to 800.
     */
    private static final float CAMERA_WIDTH = 480;
    private static final float CAMERA_HEIGHT = 800;

    private ZoomCamera camera;
    private final AdService adService = new AdService();
    /** Set once the menu timer has started the music; SFXManager is not touched before that. */
    private boolean musicStarted;

    @Override
    public EngineOptions onCreateEngineOptions() {
        // Kept in a field because onCreateResources passes it to ResourceManager, and every
        // BaseScene takes its camera from there.
        camera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
                new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
        engineOptions.getAudioOptions().setNeedsMusic(true);
        engineOptions.getAudioOptions().setNeedsSound(true);
        // Multi-touch lets the map scenes see a second pointer, which their pinch zoom needs.
        engineOptions.getTouchOptions().setNeedsMultiTouch(true);
        return engineOptions;
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
        // SceneManager and SFXManager read these fields when their classes load.
        ResourceManager.prepareManager(getEngine(), this, camera, this, getVertexBufferObjectManager());
        // Nothing is loaded here, so the engine is told at once that it can go on to
        // onCreateScene.
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
        SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
        // The timer fires after two seconds of engine time, and unregistering it inside the
        // callback takes it off the engine's update handlers.
        getEngine().registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                getEngine().unregisterUpdateHandler(pTimerHandler);
                // The stored music switch (1 muted) is restored before the menu builds its toggle.
                UserData.getInstance().init(GameActivity.this);
                SFXManager.getInstance().mMusicMuted = UserData.getInstance().getmMusicSwitch() == 1;
                SceneManager.getInstance().createMenuScene();
                SFXManager.playMusic();
                musicStarted = true;
            }
        }));
        // Population ends at once, and the menu only comes from the timer, so the splash stays up
        // for those two seconds.
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to whichever scene is current, and each BaseScene decides what it means;
            // returning true consumes the key so Android does not finish the activity.
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
            return true;
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (musicStarted) SFXManager.pauseMusic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (musicStarted) SFXManager.resumeMusic();
    }

    /**
     * Scenes reach ads only through these four methods, each of which just forwards to adService.
     */
    public void showBannerAds() {
        adService.showBanner();
    }

    public void hideBannerAds() {
        adService.hideBanner();
    }

    public void loadInterstitialAds() {
        adService.loadInterstitial();
    }

    public void showInterstitialAds() {
        adService.showInterstitial();
    }
}
