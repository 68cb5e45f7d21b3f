/*
 * Builds the main menu: it resets per-run values in UserData, then attaches an animated
 * background, a best-score label, a pulsing logo, two buttons and a music toggle, and finally
 * removes any HUD left on the shared camera. Each button handles its own touches. Press enlarges
 * it; release plays a click and calls SceneSwitch, which shrinks the scene and, when that
 * animation ends, asks SceneManager for level (1, 1) or for world select. The scene-level touch
 * listener handles nothing itself.
 */
package com.jalvovo.scene;

import com.jalvovo.Customize.Button.GrowToggleButton;
import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.UserData;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.modifier.IModifier;

public class MainMenuScene extends BaseScene implements IOnAreaTouchListener {

    /**
     * Halved to place the background at (240, 400), the middle of a 480 by 800 frame.
     */
    private static float CAMERA_WIDTH = 480;
    private static float CAMERA_HEIGHT = 800;

    private AnimatedSprite BackgroundSprite;
    private Sprite mLogo;
    private Sprite mPlay;
    private Sprite mTime;
    private Sprite mAction;
    private Sprite exit;
    private Sprite store;



    @Override
    public void createScene() {

        ResourceManager.getInstance().activity.showBannerAds();
        // init gets the context before the setters below, which set the dart count to 5 and
        // Killblood and current score to 0 every time the menu is built.
        UserData.getInstance().init(resourceManager.context);
        UserData.getInstance().setDartNO(5);
        UserData.getInstance().setKillblood(0);
        UserData.getInstance().setCurrentScore(0);

        BackgroundSprite = new AnimatedSprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2, resourceManager.menu_background_region, vbom);
        BackgroundSprite.setZIndex(-5000);
        // Shows each frame for 100 ms and loops without end.
        BackgroundSprite.animate(100, true);
        attachChild(BackgroundSprite);

        int highscore = UserData.getInstance().getHighScorethis();
        Text BestText = new Text(99f, 185f, resourceManager.fontlevel, "Best:" + String.valueOf(highscore), vbom);
        BestText.setHorizontalAlign(HorizontalAlign.CENTER);
        attachChild(BestText);
        // With a high score of 0 the label is hidden, so "Best:0" never shows.
        if (highscore == 0) BestText.setVisible(false);


        mLogo = new Sprite(210, 80, resourceManager.mLogoRegion, vbom);
        attachChild(mLogo);

        // A loop count of -1 repeats forever. Each cycle grows the logo to 1.04 over 1.4 s and
        // shrinks it back over 1.4 s, a 2.8 s pulse.
        mLogo.registerEntityModifier(new LoopEntityModifier(null, -1, null, new SequenceEntityModifier(
                new ScaleModifier(1.4f, 1, 1.04f),
                new ScaleModifier(1.4f, 1.04f, 1)
        )));

        mPlay = new Sprite(305, 300, resourceManager.mPlayRegion, vbom) {

            // Down enlarges the sprite to 1.1 as press feedback. Up restores it, plays the click,
            // starts the transition to level (1, 1) and loads an interstitial ad. It returns true
            // for every action, moves included, so the touch counts as handled here.
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1f);
                    SFXManager.playClick(1, 0.5f);
                    SceneSwitch(0);
                    ResourceManager.getInstance().activity.loadInterstitialAds();
                }
                return true;
            }
        };
        attachChild(mPlay);
        // Only registered touch areas receive touches; attaching the sprite only draws it.
        this.registerTouchArea(mPlay);

        // Opens world select, the same way Play opens the game.
        mAction = new Sprite(305, 430, resourceManager.WorldMap1TextureRegion, vbom) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                // Unlike Play, releasing this button loads no interstitial ad.
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1f);
                    SFXManager.playClick(1, 0.5f);
                    SceneSwitch(1);
                }
                return true;
            }
        };
        attachChild(mAction);
        this.registerTouchArea(mAction);


        CreateMusicAndSoundButtons();



        // The scene-level listener only returns false, so the sprites' own handlers do the work.
        setOnAreaTouchListener(this);

        // World and level select both put a HUD with a title on the shared camera; dropping it
        // keeps their titles off the menu.
        if (camera.getHUD()!=null) camera.setHUD(null);
    }

    @Override
    public void onBackKeyPressed() {

        // Back on the menu ends the whole process instead of going to another scene.
        System.exit(0);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void disposeScene() {

    }

    /**
     * Shrinks the scene to 0.2 while shifting it by (400, 480) over 0.1 s. Once the animation
     * finishes, type 0 loads level (1, 1) and type 1 loads world select. Other types only animate.
     */
    private void SceneSwitch(final int switchType) {
        // Scaling is centered on the middle of the scene, so the scene shrinks toward its center.
        setScaleCenter(0.5f, 0.5f);
        IEntityModifier MainMenuModifier = new ParallelEntityModifier(
                new MoveModifier(0.1f, getX(), getY(), getX() + 400, getY() + 480),
                new ScaleModifier(0.1f, 1f, 0.2f)
        );
        IEntityModifier.IEntityModifierListener MainMenuModifierListener = new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierStarted(IModifier<IEntity> pItemModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pItemModifier, IEntity pItem) {
                // Runs once, after the 0.1 s move and scale have both finished.
                switch (switchType) {
                    case 0:
                        SceneManager.getInstance().LoadLevel(1,1);
                        break;
                    case 1:
                        SceneManager.getInstance().loadWorldScene(engine);
                        break;

                    default:
                        break;
                }
            }
        };

        MainMenuModifier.addModifierListener(MainMenuModifierListener);
        registerEntityModifier(MainMenuModifier);
    }

    private void CreateMusicAndSoundButtons() {


        // The button starts in the on state when music is not muted. checkState applies the same
        // test to the current mute flag.
        GrowToggleButton MusicToggle = new GrowToggleButton(405, 80, resourceManager.MusicToggleTiledTextureRegion, !SFXManager.isMusicMuted()) {
            @Override
            public void onClick() {
                SFXManager.toggleMusicMuted();
            }

            @Override
            public boolean checkState() {
                return !SFXManager.isMusicMuted();
            }
        };

        attachChild(MusicToggle);
        registerTouchArea(MusicToggle);
    }


    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

        return false;
    }


}
