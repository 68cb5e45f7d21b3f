/*
 * SceneManager is a singleton that switches the engine between game scenes, keeping one field per
 * scene and setting each to null once it is disposed. createSplashScene runs first and hands the
 * splash to the engine callback; createMenuScene then builds the menu and the loading scene and
 * disposes the splash. Each later transition disposes the scenes that are still built, shows the
 * shared loading scene, and registers a one-shot TimerHandler that builds the target scene after
 * 0.1 or 0.2 seconds. LoadLevel and LoadWorld first store the player's choice in UserData, then
 * start one of these transitions.
 */
package com.jalvovo.manager;

import com.jalvovo.scene.ActionGameScene;
import com.jalvovo.scene.LoadingScene;
import com.jalvovo.scene.MainMenuScene;
import com.jalvovo.scene.SplashScene;
import com.jalvovo.scene.WorldSelectScene;
import com.jalvovo.scene.levelSelectScene;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager
{
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    private static final SceneManager INSTANCE = new SceneManager();

    /**
     * Starts as SCENE_SPLASH because createSplashScene sets currentScene directly and never
     * updates the type.
     */
    private SceneType currentSceneType = SceneType.SCENE_SPLASH;

    private BaseScene splashScene;
    private BaseScene menuScene;
    private BaseScene loadingScene;
    private BaseScene classicGameScene;
    private BaseScene timeGameScene;
    private BaseScene actionGameScene;
    private BaseScene storeScene;
    private BaseScene levelSelectScene;
    private BaseScene worldSelectScene;


    private BaseScene currentScene;

    /**
     * Read once, when INSTANCE is built during class initialization, so ResourceManager's engine
     * and camera must already be set by then; otherwise these fields stay null, and LoadLevel and
     * LoadWorld pass that null engine on.
     */
    private Engine engine = ResourceManager.getInstance().engine;
    private Camera camera = ResourceManager.getInstance().camera;

    //---------------------------------------------
    // SCENES
    //---------------------------------------------

    public void setScene(BaseScene scene)
    {
        // The scene must not be null: getSceneType() dereferences it, so setScene(SceneType) for a
        // scene that has not been built yet throws.
        engine.setScene(scene);
        currentScene = scene;
        currentSceneType = scene.getSceneType();
    }

    public void setScene(SceneType sceneType)
    {
        // Maps each type to its field; SCENE_ACCOMPLISH has no field and falls through to default,
        // so it leaves the current scene unchanged.
        switch (sceneType)
        {
            case SCENE_MENU:
                setScene(menuScene);
                break;
            case SCENE_SPLASH:
                setScene(splashScene);
                break;
            case SCENE_LOADING:
                setScene(loadingScene);
                break;
            case SCENE_CLASSICGAME:
                setScene(classicGameScene);
                break;
            case SCENE_TIMEGAME:
                setScene(timeGameScene);
                break;
            case SCENE_STORE:
                setScene(storeScene);
                break;
            case SCENE_ACTIONGAME:
                setScene(actionGameScene);
                break;
            case SCENE_LEVELSELECT:
                setScene(levelSelectScene);
                break;
            case SCENE_WORLDSELECT:
                setScene(worldSelectScene);
                break;
            default:
                break;
        }
    }

    public void createMenuScene()
    {
        ResourceManager.getInstance().loadMenuResources();
        ResourceManager.getInstance().loadToothResources();

        menuScene = new MainMenuScene();
        // The loading scene is built only here and is reused by every later transition, so
        // createMenuScene must run before any of them.
        loadingScene = new LoadingScene();
        // disposeSplashScene dereferences splashScene, so createSplashScene must have run first,
        // and a second call to this method finds the field already null.
        disposeSplashScene();

        SceneManager.getInstance().setScene(menuScene);
    }

    public void createMenuFromGameScene(final Engine mEngine)
    {
        // The HUD is cleared first so game overlays do not stay on top of the loading scene and
        // the menu.
        if (camera.getHUD() != null)
        {
            camera.setHUD(null);
        }
        if(classicGameScene != null)
        {
            disposeClassicGameScene();
        }
        if(timeGameScene != null)
        {
            disposeTimeGameScene();
        }
        if(actionGameScene != null)
        {
            disposeActionGameScene();
        }

        // Drops any entity the game camera was following and moves it back to a fixed center, so
        // the menu is always drawn from the same view.
        camera.setChaseEntity(null);
        camera.setCenter(240, 400);
        setScene(loadingScene);

        // The callback unregisters its own handler, so it fires exactly once; until then, the
        // loading scene stays on screen.
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback()
        {
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                // The menu's atlases and fonts from the first load are still loaded, so they are
                // reused rather than made again.
                ResourceManager.getInstance().loadMenuTextures();
                menuScene = new MainMenuScene();
                setScene(menuScene);
            }
        }));
    }

    public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
    {
        ResourceManager.getInstance().loadSplashScreen();
        splashScene = new SplashScene();
        // Only the field is set here; the engine receives the splash through the callback rather
        // than through setScene.
        currentScene = splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }

    private void disposeSplashScene()
    {
        // The splash textures are unloaded before the scene is disposed, and the field is nulled
        // so the null checks elsewhere treat the splash as gone.
        ResourceManager.getInstance().unloadSplashScreen();
        splashScene.disposeScene();
        splashScene = null;
    }

    private void disposeMenuScene()
    {
        menuScene.disposeScene();
        menuScene = null;
    }

    private void disposeClassicGameScene()
    {
        classicGameScene.disposeScene();
        classicGameScene = null;
    }
    private void disposeTimeGameScene()
    {
        timeGameScene.disposeScene();
        timeGameScene=null;
    }
    private void disposeActionGameScene()
    {
        actionGameScene.disposeScene();
        actionGameScene = null;
    }
    private void disposeLevelSelectScene()
    {
        levelSelectScene.disposeScene();
        levelSelectScene = null;
    }
    private void disposeWorldSelectScene()
    {
        worldSelectScene.disposeScene();
        worldSelectScene = null;
    }

    /**
     * Disposes every built scene except the splash and the loading scene, then waits 0.2 seconds
     * on the loading scene before building a fresh ActionGameScene; each dispose call is guarded
     * because the dispose helpers dereference their field.
     */
    public void loadActionGameScene(final Engine mEngine)
    {
        if (menuScene != null)
        {
            disposeMenuScene();
        }
        // Uses the passed engine's camera, not the cached camera field, to clear the HUD.
        if (mEngine.getCamera().getHUD() != null)
        {
            mEngine.getCamera().setHUD(null);
        }

        if(classicGameScene != null)
        {
            disposeClassicGameScene();
        }
        if(timeGameScene != null)
        {
            disposeTimeGameScene();
        }
        if(actionGameScene != null)
        {
            disposeActionGameScene();
        }
        if (levelSelectScene != null)
        {
            disposeLevelSelectScene();
        }

        if(worldSelectScene!= null)
        {
            disposeWorldSelectScene();
        }

        setScene(loadingScene);

        mEngine.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback()
        {
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                actionGameScene = new ActionGameScene();
                setScene(actionGameScene);
            }
        }));

    }

    /**
     * Same teardown as loadActionGameScene, but the timer builds a new level-select scene and
     * shows it.
     */
    public void loadlevelScene(final Engine mEngine)
    {
        if (menuScene != null)
        {
            disposeMenuScene();
        }
        if (mEngine.getCamera().getHUD() != null)
        {
            mEngine.getCamera().setHUD(null);
        }

        if(classicGameScene != null)
        {
            disposeClassicGameScene();
        }
        if(timeGameScene != null)
        {
            disposeTimeGameScene();
        }
        if(actionGameScene != null)
        {
            disposeActionGameScene();
        }
        if (levelSelectScene != null)
        {
            disposeLevelSelectScene();
        }

        if(worldSelectScene!= null)
        {
            disposeWorldSelectScene();
        }


        setScene(loadingScene);
        mEngine.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback()
        {
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                levelSelectScene = new levelSelectScene();
                setScene(levelSelectScene);
            }
        }));
    }

    /**
     * init reads preferences only on its first call, because it checks mSettings for null; the
     * level and chapter are then committed to storage before the game scene is requested, using
     * the cached engine field.
     */
    public void LoadLevel(int LevelNumber,int ChapterNumber)
    {
        UserData.getInstance().init(ResourceManager.getInstance().context);
        UserData.getInstance().setCurrentlevel(LevelNumber);
        UserData.getInstance().setCurrentchapter(ChapterNumber);
        this.loadActionGameScene(engine);
    }

    /**
     * Commits the chosen world number, then moves to the level-select scene through the same
     * loading-screen path.
     */
    public void  LoadWorld(int worldNumber)
    {
        UserData.getInstance().init(ResourceManager.getInstance().context);
        UserData.getInstance().setCurrentworld(worldNumber);
        this.loadlevelScene(engine);
    }

    /**
     * Same teardown as loadActionGameScene, but the timer builds a new world-select scene; an
     * existing world-select scene is disposed first, so this always ends with a freshly built one.
     */
    public void loadWorldScene(final Engine mEngine)
    {
        if (menuScene != null)
        {
            disposeMenuScene();
        }
        if (mEngine.getCamera().getHUD() != null)
        {
            mEngine.getCamera().setHUD(null);
        }

        if(classicGameScene != null)
        {
            disposeClassicGameScene();
        }
        if(timeGameScene != null)
        {
            disposeTimeGameScene();
        }
        if(actionGameScene != null)
        {
            disposeActionGameScene();
        }
        if (levelSelectScene != null)
        {
            disposeLevelSelectScene();
        }

        if(worldSelectScene!= null)
        {
            disposeWorldSelectScene();
        }


        setScene(loadingScene);
        mEngine.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback()
        {
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                worldSelectScene = new WorldSelectScene();
                setScene(worldSelectScene);
            }
        }));
    }


    //---------------------------------------------
    // GETTERS AND SETTERS
    //---------------------------------------------

    public static SceneManager getInstance()
    {
        return INSTANCE;
    }
    public SceneType getCurrentSceneType()
    {
        return currentSceneType;
    }
    public BaseScene getCurrentScene()
    {
        return currentScene;
    }

    /**
     * Types are only labels; setScene(SceneType) maps each type to its field, and there is no
     * separate lookup table.
     */
    public enum SceneType
    {
        SCENE_SPLASH,
        SCENE_MENU,
        SCENE_LOADING,
        SCENE_STORE,
        SCENE_ACCOMPLISH,
        SCENE_LEVELSELECT,
        SCENE_CLASSICGAME,
        SCENE_TIMEGAME,
        SCENE_ACTIONGAME,
        SCENE_WORLDSELECT
    }
}
