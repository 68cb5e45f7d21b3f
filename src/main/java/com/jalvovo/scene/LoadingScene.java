/*
 * A scene with only a centred "Loading..." text, built from the BaseScene camera and font; it
 * holds nothing of its own to dispose.
 */
package com.jalvovo.scene;

import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.SceneManager;

import org.andengine.entity.text.Text;

/**
 * Shown while a scene is being built.
 */
public class LoadingScene extends BaseScene
{
    @Override
    public void createScene()
    {
        attachChild(new Text(camera.getWidth() * 0.5f, camera.getHeight() * 0.5f, resourceManager.font, "Loading...", vbom));
    }

    @Override
    public void onBackKeyPressed()
    {
        // Back does nothing while loading.
    }

    @Override
    public SceneManager.SceneType getSceneType()
    {
        // Lets SceneManager tell this scene apart.
        return SceneManager.SceneType.SCENE_LOADING;
    }

    @Override
    public void disposeScene()
    {
    }
}
