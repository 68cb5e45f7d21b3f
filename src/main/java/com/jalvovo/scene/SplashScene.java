/*
 * Builds a scene holding one sprite, the splash region centred on the camera; disposeScene frees
 * that sprite and then the scene itself.
 */
package com.jalvovo.scene;

import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * The splash image, centred, shown while the menu loads.
 */
public class SplashScene extends BaseScene
{
    private Sprite splash;

    @Override
    public void createScene()
    {
        splash = new Sprite(camera.getWidth() * 0.5f, camera.getHeight() * 0.5f, resourceManager.splash_region, vbom);
        attachChild(splash);
    }

    /**
     * Back is ignored, so the splash cannot be left early.
     */
    @Override
    public void onBackKeyPressed()
    {
    }

    @Override
    public SceneManager.SceneType getSceneType()
    {
        return SceneManager.SceneType.SCENE_SPLASH;
    }

    @Override
    public void disposeScene()
    {
        splash.detachSelf();
        splash.dispose();
        // After this the scene is detached and disposed, so it must not be shown again.
        this.detachSelf();
        this.dispose();
    }
}
