/*
 * Runs one stage of a dart-throwing game built from a Box2D physics world, a HUD showing darts,
 * score, health bar and a menu, and a dartWorld update handler that receives each throw.
 * createScene builds these in a fixed order and restores the darts, score and carried damage saved
 * in UserData. A per-frame handler recycles off-screen fragments every two seconds and ends the
 * stage as a win once killedNumber reaches targetNumber. Hits report back through
 * addScoreToScoreCard and addCry, which show pooled floating text and update score, health and
 * darts; running out of health or darts ends the stage as a loss. Physics and entity teardown is
 * queued with runOnUpdateThread so it happens between engine updates.
 */
package com.jalvovo.scene;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.knife.fatty.GameTools;
import com.knife.fatty.WorldContact;
import com.jalvovo.DartWorld.CoverSprite;
import com.jalvovo.DartWorld.Shell;
import com.jalvovo.DartWorld.TowerSubPool;
import com.jalvovo.DartWorld.dartWorld;
import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;
import org.andengine.util.adt.pool.GenericPool;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseCircularInOut;
import org.andengine.util.modifier.ease.EaseCircularOut;
import org.andengine.util.modifier.ease.EaseExponentialInOut;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class ActionGameScene extends BaseScene implements IOnAreaTouchListener, IOnSceneTouchListener{
	/**
	 * Created in InitPart and used by launchBomb to measure body-to-blast distance, so it must
	 * exist before any split is requested.
	 */
	public static GameTools gameTools;

	/**
	 * Collision category bits. Box2D lets two fixtures touch only when each one's mask contains
	 * the other's category bit.
	 */
	public static final short WALL = 1;
	public static final short OBJECT = 2;
	public static final short BOX = 0x0004;	

	public static final short NULLWALL = 0x0008;
	/**
	 * WALLMASK is OBJECT|BOX|NULLWALL (2|4|8) and leaves out WALL, while MASK is WALL|OBJECT|BOX
	 * (1|2|4).
	 */
	public static final short WALLMASK = 0x000E;
	public static final short MASK = 0x0007;

	/**
	 * Static fixtures have category WALL and mask WALL, so they only meet other WALL-category
	 * fixtures. A ball fixture (category OBJECT) fails because 1 & 2 is 0.
	 */
	public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.0f, 0.5f, false,
			ActionGameScene.WALL, ActionGameScene.WALL, (short) 0);

	public static final FixtureDef OBJECT_LEVEL_BALL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.0f, 0.1f, false,
			ActionGameScene.OBJECT, ActionGameScene.MASK, (short) 0);
	public static final FixtureDef OBJECT_LEVEL_BOX_DEF = PhysicsFactory.createFixtureDef(1.5f, 0.0f, 0.5f, false,
			ActionGameScene.BOX, MASK, (short) 0);
	/**
	 * Used for the split fragments and dart pieces. Against a static fixture the check is 0xE & 1
	 * = 0, so they fall through walls. Against a ball fixture both checks pass: 0xE & 2 and 7 & 2
	 * are non-zero.
	 */
	public static final FixtureDef OBJECT_NINJA_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.2f, 0.2f, 0.5f, false,
			ActionGameScene.OBJECT, ActionGameScene.WALLMASK, (short) 0);
	public static final FixtureDef OBJECT_test_FIXTURE_DEF = PhysicsFactory.createFixtureDef(3f, 0f, 0.1f, false);

	/**
	 * Reassigned to a new map on each split call. All bodies created in the same call share that
	 * one map.
	 */
	private static HashMap<String, String> userData;

	/**
	 * playerBloodNumber starts at 100 and drives the health bar scale. killedblood totals all
	 * damage taken, including damage carried in from earlier stages, so it can be saved when the
	 * stage is won.
	 */
	private int playerBloodNumber, killedblood;
	private Random mRandom;

	private Sprite hudWindowMenu, menuReset, menuExit;

	/**
	 * Four sprite pools kept in static fields, rebuilt by InitPart each time a scene is created.
	 * The a, b and c pools feed the three body fragments and SUBDart_POOL feeds dart pieces.
	 */
	private static TowerSubPool NINJASUBOBJECT1a_POOL;
	private static TowerSubPool NINJASUBOBJECT1b_POOL;
	private static TowerSubPool NINJASUBOBJECT1c_POOL;
	private static TowerSubPool SUBDart_POOL;
	
	public static final boolean DEBUG = false;

	/**
	 * Live fragments taken from the matching pool. Each one stays here until updateNinjaSprite or
	 * updateDart sees it leave the horizontal range and returns it to its pool.
	 */
	private ArrayList<Shell> mSubSpritea;
	private ArrayList<Shell> mSubSpriteb;
	private ArrayList<Shell> mSubSpritec;
	private ArrayList<Shell> mSubDart;

	/**
	 * LastLayer is attached after FirstLayer, so anything on it, such as the cover sprite, draws
	 * above FirstLayer's children.
	 */
	public Entity FirstLayer, LastLayer;
	public FixedStepPhysicsWorld mPhysicsWorld;

	private ContactListener mContactListener;

	public HUD mHud;
	private Text hudDartText, ScoreText;
	private Sprite dartShow;

	/**
	 * Checked every frame against targetNumber to detect a win. Within this class it is only
	 * reset, in InitPart.
	 */
	public int killedNumber;
	private int bestscore;
	private Sprite bestIcon;
	private int targetNumber;
	private int ScoreNumber;
	/**
	 * Throws left. addCry decrements it, and setHudDartText ends the stage as a loss when it
	 * reaches zero.
	 */
	public int dartNumber;
	public int LevelStatus;
	public Text LevelStatusText;

	private static dartWorld dart_world;

	/**
	 * Set by StageInfo from the level number and exposed through the getter and setter.
	 */
	public float RotateMultiple;

	public CoverSprite cover_item;
	public boolean isCover;

	/**
	 * isMenued records whether the slide-out menu is open. isGameStart stays false until the stage
	 * title animation ends and goes false again in GameOver, which blocks throws and stops the win
	 * check from repeating.
	 */
	private boolean isMenued, isGameStart;

	@Override
	public void createScene()
	{
		// Only GameOver uses mRandom, to decide whether to show an interstitial ad.
		mRandom = new Random();

		ResourceManager.getInstance().activity.showBannerAds();

		camera.setCenter(240, 400);

		UserData.getInstance().init(resourceManager.context);

		// Runs the simulation at 60 fixed steps per second, with downward gravity of two standard
		// g (about 19.6 m/s²), 8 velocity iterations and 3 position iterations.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(
				0, -19.6133f), false, 8, 3);
		mContactListener = new WorldContact(resourceManager.activity, this);
		mPhysicsWorld.setContactListener(mContactListener);

		registerUpdateHandler(mPhysicsWorld);

		// Both layers must exist before InitCoverItem, which attaches the cover to LastLayer.
		FirstLayer = new Entity();
		attachChild(FirstLayer);

		LastLayer = new Entity();
		attachChild(LastLayer);

		// The order matters. InitPart must run before createHud, because createHud then replaces
		// InitPart's dartNumber and ScoreNumber with the saved values. InitDartShow needs mHud
		// from createHud. dartWorld is given the random targetNumber from InitTargetNumber.
		InitPart();
		createHud();

		InitBackGround();

		InitDartShow();

		InitTargetNumber();

		dart_world = new dartWorld(this, targetNumber);
		registerUpdateHandler(dart_world);

		InitCoverItem();
		

		// Damage carried over from earlier stages. PlayerDamage needs both dart_world and
		// PlayerBlood, which is why it runs last. For example, a stored 44 leaves health at 56,
		// scales the bar to 0.56 and picks head view 3.
		int damage = UserData.getInstance().getKillblood();
		

		PlayerDamage(damage);

		StageInfo(UserData.getInstance().getCurrentLevel());
		sortChildren();
		setOnAreaTouchListener(this);
		setOnSceneTouchListener(this);

		// Counts elapsed time and runs both cleanup passes once more than 2 seconds have built up,
		// then starts counting again from zero.
		registerUpdateHandler(new IUpdateHandler() {
			float mCleanupTimeElapsed = 0;

			@Override
			public void onUpdate(final float pSecondsElapsed) {

				mCleanupTimeElapsed += pSecondsElapsed;
				if (mCleanupTimeElapsed > 2) {
					updateNinjaSprite();
					updateDart();
					mCleanupTimeElapsed = 0;
				}

				// killedNumber != 0 keeps a zero-target edge case from counting as a win. GameOver
				// clears isGameStart, so this block runs once per win.
				if (isGameStart && killedNumber != 0)
					if (killedNumber == targetNumber) {

						// Saves total damage, darts left and score. The next stage's createScene
						// and createHud read these back to continue the run.
						UserData.getInstance().setKillblood(killedblood);
						UserData.getInstance().setDartNO(dartNumber);
						UserData.getInstance().setCurrentScore(ScoreNumber);
						GameOver(true);
					}

			}

			@Override
			public void reset() {
			}
		});

		System.gc();
	}
	
	public void disposeScene() {

		
		// Teardown is queued to the update thread so the physics world and entities are not
		// changed during an engine update. The world is unregistered from both the engine and the
		// scene before it is disposed.
		resourceManager.engine.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (mPhysicsWorld != null) {
					resourceManager.engine.unregisterUpdateHandler(mPhysicsWorld);
					unregisterUpdateHandler(mPhysicsWorld);

					mPhysicsWorld.clearPhysicsConnectors();
					mPhysicsWorld.dispose();
					mPhysicsWorld = null;
				}

				detachChildren();
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();
				ActionGameScene.this.dispose();

				System.gc();
			}
		});

		
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_ACTIONGAME;
	}

	@Override
	public void onBackKeyPressed() {
		// The back key toggles the slide-out menu and never leaves the scene.
		if (isMenued)
			hideMenu();
		else
			ShowMenu();
	}

	@Override
	public boolean onAreaTouched(TouchEvent TouchEvent, ITouchArea pTouchArea,
			float X, float Y) {
		// Never consumes area touches at the scene level. The HUD sprites, which are registered on
		// mHud, handle their own touches.
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {

		
		// Touches are ignored until the stage title animation sets isGameStart, and after the
		// stage ends.
		if (isGameStart == false) {
			return false;
		}

		// While the menu is open, a release anywhere only closes it and is consumed, so it does
		// not throw a dart.
		if (isMenued && touchEvent.isActionUp()) {
			hideMenu();
			return true;
		}

		if (dartShow == null)
			return false;

		// A dart is thrown only on release, aimed at the release point. The target then shows a
		// random head view from 1 to 3, each with its own case.
		if (touchEvent.isActionUp()) {

			dart_world.CreateDart(touchEvent.getX(), touchEvent.getY());

			SFXManager.playThrow(1.0f, 2.0f);
			int headView = MathUtils.random(1, 3);

			switch (headView) {
			case 1:
				dart_world.getTargetPlayer().ChangeHeadView(1);
				break;
			case 2:
				dart_world.getTargetPlayer().ChangeHeadView(2);
				break;
			case 3:
				dart_world.getTargetPlayer().ChangeHeadView(3);
				break;

			}
		}

		// Returns false even after a throw, so the touch is not reported as consumed.
		return false;
	}


	/**
	 * Default state for a fresh scene. dartNumber, ScoreNumber and targetNumber are overwritten
	 * afterwards by createHud and InitTargetNumber.
	 */
	private void InitPart() {

		gameTools = new GameTools();

		dartNumber = 5;
		RotateMultiple = 1.0f;
		targetNumber = 11;
		killedNumber = 0;
		ScoreNumber = 0;
		isMenued = false;
		isGameStart = false;
		isCover = false;

		playerBloodNumber = 100;
		killedblood=0;

		mSubSpritea = new ArrayList<Shell>();
		mSubSpriteb = new ArrayList<Shell>();
		mSubSpritec = new ArrayList<Shell>();
		mSubDart = new ArrayList<Shell>();

		NINJASUBOBJECT1a_POOL = new TowerSubPool(
				resourceManager.SubaTexture, resourceManager.activity, this);
		NINJASUBOBJECT1b_POOL = new TowerSubPool(
				resourceManager.SubbTexture, resourceManager.activity, this);
		NINJASUBOBJECT1c_POOL = new TowerSubPool(
				resourceManager.SubcTexture, resourceManager.activity, this);
		SUBDart_POOL = new TowerSubPool(resourceManager.Dart_newTiled,
				resourceManager.activity, this);
	}

	private void InitBackGround() {
		SpriteBackground spbg = new SpriteBackground(new Sprite(camera.getWidth() * 0.5f, camera.getHeight() * 0.5f,
				resourceManager.Chapter1BackTextureRegion, vbom));
		setBackground(spbg);
		setBackgroundEnabled(true);
	}

	public void setHudDartText() {

		// The text was created with a capacity of 4 characters, so "x 99" is the longest count
		// that fits.
		hudDartText.setText("x " + String.valueOf(dartNumber));

		if (dartNumber == 0)
			GameOver(false);
	}

	private void createHud() {
		mHud = new HUD();

		Sprite HudDart = new Sprite(40, 52, resourceManager.HudDartRegion, vbom);
		mHud.attachChild(HudDart);
		// Pulses the dart icon between 0.85 and 0.9 scale, 1.5 seconds each way, repeating without
		// end (-1 loops).
		HudDart.registerEntityModifier(new LoopEntityModifier(null,
				-1,
				null, new SequenceEntityModifier(new ScaleModifier(1.5f,
						0.85f, 0.9f), new ScaleModifier(1.5f, 0.9f, 0.85f))));

		dartNumber = UserData.getInstance().getDartNO();
		hudDartText = new Text(
				100, 40, resourceManager.font, "x " + String.valueOf(dartNumber),
				4, vbom);
		hudDartText.setScale(0.8f);
		hudDartText.setHorizontalAlign(HorizontalAlign.CENTER);
		mHud.attachChild(hudDartText);

		ScoreNumber = UserData.getInstance().getCurrentScore();
		// Capacity is 12 characters. The coin icon is placed 25 pixels left of the text and
		// centred on it vertically.
		ScoreText = new Text(
				camera.getWidth() * 0.52f, 40,
				resourceManager.font, String.valueOf(ScoreNumber), 12, vbom);
		ScoreText.setHorizontalAlign(HorizontalAlign.CENTER);
		mHud.attachChild(ScoreText);

		Sprite scoreicon = new Sprite(
				-25, ScoreText.getHeight() * 0.5f, resourceManager.HudCoinRegion, vbom);
		ScoreText.attachChild(scoreicon);

		bestscore = UserData.getInstance().getHighScorethis();
		// Hidden until GameOver finds a score above the saved high score.
		bestIcon = new Sprite(camera.getWidth() * 0.47f, 53,
				resourceManager.BestScoreRegion, vbom);
		bestIcon.setRotation(-10);
		bestIcon.setVisible(false);
		mHud.attachChild(bestIcon);

		LevelStatus = UserData.getInstance().getCurrentLevel();
		// Created off-view at (1000, 1000). The sequence then snaps it to (240, 400) at double
		// scale, holds it for 0.5 s, and slides and shrinks it toward the top over 0.5 s. The
		// listener then sets isGameStart, so play begins about 1.02 s after the scene appears.
		LevelStatusText = new Text(
				1000, 1000, resourceManager.font, "STAGE "
						+ String.valueOf(LevelStatus), vbom);
		LevelStatusText.setHorizontalAlign(HorizontalAlign.CENTER);
		mHud.attachChild(LevelStatusText);
		LevelStatusText.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.01f, 240, 400, 240, 400),
				new ScaleModifier(0.01f, 2f, 2f),
				new DelayModifier(0.5f),
				new ParallelEntityModifier(
						new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> arg0, IEntity arg1) {
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> arg0, IEntity arg1) {

								isGameStart = true;

							}
						}, new MoveModifier(0.5f, 240, 400,
								camera.getWidth() * 0.5f, camera.getHeight() * 0.15f,
								EaseSineInOut.getInstance()), new ScaleModifier(0.5f, 2f,
								1.0f, EaseStrongOut.getInstance()))));

		Sprite player_icon = new Sprite(camera.getWidth() * 0.74f, camera.getHeight() * 0.06f,
				resourceManager.targetHeadRegion, vbom);
		player_icon.setZIndex(99);
		player_icon.setScale(0.4f);
		mHud.attachChild(player_icon);

		Sprite bloodFrame = new Sprite(camera.getWidth() * 0.87f,camera.getHeight() * 0.04f,
				resourceManager.BloodFrameRegion, vbom);
		bloodFrame.setScale(1.0f);
		mHud.attachChild(bloodFrame);
		// The scale centre sits at the left edge, so setScaleX in PlayerDamage shrinks the health
		// bar toward its left end.
		PlayerBlood = new Sprite(bloodFrame.getWidth() * 0.5f,
				bloodFrame.getHeight() * 0.5f, resourceManager.BloodRealRegion, vbom);
		PlayerBlood.setZIndex(-1);
		PlayerBlood.setScale(1.0f);
		PlayerBlood.setScaleCenter(0.0f, 0.5f);
		bloodFrame.attachChild(PlayerBlood);

		InitMenu();

		mHud.sortChildren();
		
		camera.setHUD(mHud);
	}

	public void splitOneNinjaSprite(final float x, final float y) {

		// Runs on the update thread so new bodies and connectors are not added during a physics
		// step.
		resourceManager.engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (mPhysicsWorld != null) {

					userData = new HashMap<String, String>();

					// The three fragments are placed around (x, y). a goes at (x-10, y-10), b goes
					// one a-height above y, and c goes one a-width to the right of x. Each gets an
					// endless one-second spin, a dynamic box body and a connector that copies
					// position and rotation from the body.
					Shell subspritea = NINJASUBOBJECT1a_POOL
							.obtainNinjaSprite(x - 10, y - 10);
					subspritea.setRotationCenter(0.5f, 0.8f);
					subspritea.registerEntityModifier(new LoopEntityModifier(
							null, -1, null,
							new RotationModifier(1, 0, 360)));

					Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, subspritea,
							BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
					body.setAngularVelocity(-1);

					userData.put("type", "object");
					body.setUserData(userData);

					mSubSpritea.add(subspritea);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
							subspritea, body, true, true));

					Shell subspriteb = NINJASUBOBJECT1b_POOL
							.obtainNinjaSprite(x, y + subspritea.getHeight());
					subspriteb.setRotationCenter(0.5f, 0.3f);
					subspriteb.registerEntityModifier(new LoopEntityModifier(
							null, -1, null,
							new RotationModifier(1, 0, 360)));

					body = PhysicsFactory.createBoxBody(mPhysicsWorld, subspriteb,
							BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
					body.setAngularVelocity(-1);

					userData.put("type", "object");
					body.setUserData(userData);

					mSubSpriteb.add(subspriteb);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
							subspriteb, body, true, true));

					Shell subspritec = NINJASUBOBJECT1c_POOL
							.obtainNinjaSprite(
									x + subspritea.getWidth(), y);
					subspritec.setRotationCenter(0.5f, 0.8f);
					subspritec.registerEntityModifier(new LoopEntityModifier(
							null, -1, null,
							new RotationModifier(1, 0, 360)));

					body = PhysicsFactory.createBoxBody(mPhysicsWorld, subspritec,
							BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
					body.setAngularVelocity(-1);

					userData.put("type", "object");
					body.setUserData(userData);

					mSubSpritec.add(subspritec);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
							subspritec, body, true, true));

					// Blasts outward from a point just above (x, y), with force 20 and a 10-unit
					// radius, so the new fragments scatter.
					launchBomb(x, y + subspritea.getHeight()* 0.35f, 20f, 10f);
				}
			}
		});
	}

	private void updateNinjaSprite() {
		resourceManager.engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				Shell sprite;
				PhysicsConnector facePhysicsConnector;

				// A fragment is recycled once its x leaves 0..480; vertical position is not
				// checked. Its connector and body are removed first so physics stops driving the
				// pooled sprite.
				for (int i = 0; i < mSubSpritea.size(); i++) {
					if ((mSubSpritea.get(i).getX() < 0 || mSubSpritea
							.get(i).getX() > 480)
							&& mPhysicsWorld != null) {
						sprite = mSubSpritea.get(i);
						facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(sprite);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						}

						mSubSpritea.remove(sprite);
						// Removing at index i moves the next fragment into slot i. Stepping back
						// keeps it from being skipped. The b and c loops below use the same rule.
						i--;
						NINJASUBOBJECT1a_POOL.recyclePoolItem(sprite);
					}
				}

				for (int i = 0; i < mSubSpriteb.size(); i++) {
					if ((mSubSpriteb.get(i).getX() < 0 || mSubSpriteb
							.get(i).getX() > 480)
							&& mPhysicsWorld != null) {
						sprite = mSubSpriteb.get(i);
						facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(sprite);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						}

						mSubSpriteb.remove(sprite);
						i--;
						NINJASUBOBJECT1b_POOL.recyclePoolItem(sprite);
					}
				}

				for (int i = 0; i < mSubSpritec.size(); i++) {
					if ((mSubSpritec.get(i).getX() < 0 || mSubSpritec
							.get(i).getX() > 480)
							&& mPhysicsWorld != null) {
						sprite = mSubSpritec.get(i);
						facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(sprite);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						}

						mSubSpritec.remove(sprite);
						i--;
						NINJASUBOBJECT1c_POOL.recyclePoolItem(sprite);
					}
				}
			}
		});
	}

	/**
	 * Pushes every body in the world away from (x, y) with an impulse that falls off linearly with
	 * distance. For example, with maxForce 20 and maxDistance 10, a body 4 units away gets
	 * strength 0.6 and force 12. Bodies at or beyond maxDistance are untouched. An exception on
	 * one body is logged and the loop moves on to the next.
	 */
	public void launchBomb(float x, float y, float maxForce, float maxDistance) {

		Iterator<Body> iterator = mPhysicsWorld.getBodies();
		while (iterator.hasNext()) {
			final Body b = iterator.next();
			Log.d("removeAll()", "While body: " + b);
			try {
				// pixel coordinates to physics-world units
				Vector2 b2TouchPosition = Vector2Pool.obtain(x / 32f, y / 32f);
				Vector2 b2BodyPosition = Vector2Pool.obtain(b
						.getPosition().x,
						b.getPosition().y);
				Random mRandom = new Random();
				float distance = gameTools.getDistance(b2BodyPosition,
						b2TouchPosition);

				if (distance < maxDistance) {
					float strength = (maxDistance - distance) / maxDistance;
					float force = strength * maxForce;
					// angle points from the body toward the blast. Dividing both components by -1
					// turns the impulse around so it points away from the blast.
					float angle = (float) Math.atan2(b2TouchPosition.y
							- b2BodyPosition.y,
							b2TouchPosition.x - b2BodyPosition.x);

					// Adds a random spin impulse from -10 to 9.
					b.applyAngularImpulse(mRandom.nextInt(20) - 10, true);
					b.applyLinearImpulse(
							new Vector2((float) Math.cos(angle) * force / -1,
									(float) Math.sin(angle) * force / -1),
							b.getPosition(), true);
				}

				Vector2Pool.recycle(b2TouchPosition);
				Vector2Pool.recycle(b2BodyPosition);

			} catch (Exception e) {
				Log.d("removeAll()", "Exception: " + e.getMessage() + "\t" + b);
				e.printStackTrace();
			}
		}
	}

	public void splitDart(final float x, final float y) {
		resourceManager.engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				
				userData = new HashMap<String, String>();

				// The piece is taken out of the pool's parent and attached to the HUD, so it is
				// drawn in HUD coordinates. It is shown at 0.4 scale with a random starting
				// rotation of 0 to 180 degrees.
				Shell subspritec = SUBDart_POOL
						.obtainNinjaSprite(x, y);
				subspritec.detachSelf();
				mHud.attachChild(subspritec);

				subspritec.setRotationCenter(0.5f, 0.5f);
				subspritec.setScale(0.4f);
				subspritec.setRotation(MathUtils.random(0, 180));
				Body body = PhysicsFactory.createBoxBody(mPhysicsWorld,
						subspritec,
						BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
				body.setAngularVelocity(-1);

				userData.put("type", "object");
				body.setUserData(userData);

				mSubDart.add(subspritec);
				mPhysicsWorld
						.registerPhysicsConnector(new PhysicsConnector(
								subspritec, body, true, true));

				// The blast point is offset to (x+5, y - 0.6 × height), with a stronger force (27)
				// and a wider radius (17) than a body split.
				launchBomb(x + 5, y - subspritec.getHeight() * 0.6f, 27f, 17f);

			}
		});
	}

	private void updateDart() {
		resourceManager.engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				Shell sprite;
				PhysicsConnector facePhysicsConnector;

				// Same recycling rule as the fragment loops: a dart piece is released once x
				// leaves 0..480, and i is stepped back after each removal.
				for (int i = 0; i < mSubDart.size(); i++) {
					if ((mSubDart.get(i).getX() < 0 || mSubDart
							.get(i).getX() > 480)
							&& mPhysicsWorld != null) {
						sprite = mSubDart.get(i);
						facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(sprite);
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						}

						mSubDart.remove(sprite);
						i--;
						SUBDart_POOL.recyclePoolItem(sprite);
					}
				}
			}
		});
	}

	/**
	 * Pool of popup texts, each with a capacity of 40 characters. Every frame a popup loses alpha
	 * at 1 per second, loses scale at 1 per second and has its rotation decay toward zero.
	 * Starting from alpha 1 and scale 1.2, it reaches alpha 0.1 after about 0.9 s, at scale about
	 * 0.3.
	 */
	GenericPool<Text> MoneyTextPool = new GenericPool<Text>() {

		@Override
		protected Text onAllocatePoolItem() {
			return new Text(1000, -1000,
					resourceManager.font, "", 40, vbom) {
				Text thisText = this;

				protected void onManagedUpdate(float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);
					setAlpha(getAlpha() - (pSecondsElapsed / 1f));
					setScale(getScaleX() - pSecondsElapsed);
					setRotation(getRotation() - getRotation() * pSecondsElapsed
							* 1.0f);

					// The popup is hidden at once. Detaching and recycling are deferred to the
					// update thread because the text is still inside its own update.
					if (getAlpha() <= 0.1f) {
						setVisible(false);
						engine.runOnUpdateThread(new Runnable() {
							public void run() {
								thisText.detachSelf();
								MoneyTextPool.recyclePoolItem(thisText);
							}
						});
					}
				}

				// Every reuse starts fresh when the popup is attached: visible, fully opaque,
				// scale 1.2 and a random tilt of ±15 degrees.
				public void onAttached() {
					setVisible(true);
					setAlpha(1);
					setScale(1.2f);
					setRotation(MathUtils.random(-15f, 15f));
				};
			};
		};
	};

	public void addScoreToScoreCard(IEntity pEntity, int pMoney, float x,
			float y) {
		Text MoneyPopup = MoneyTextPool.obtainPoolItem();
		// A value of exactly 30 gets the yellow "Great!" label. Any other value gets the red
		// "Bullseye!" label. Either way the value is added to the score.
		if (pMoney == 30) {
			MoneyPopup.setColor(Color.YELLOW);
			MoneyPopup.setText("Great!\n" + String.valueOf(pMoney));
		}

		else {
			MoneyPopup.setColor(0.97f, 0.2f, 0.3f);
			MoneyPopup.setText("Bullseye!\n" + String.valueOf(pMoney));
		}

		MoneyPopup.setHorizontalAlign(HorizontalAlign.CENTER);

		MoneyPopup.setPosition(x, y);

		pEntity.attachChild(MoneyPopup);

		EditHudScoreText(pMoney);
	}

	public void EditHudScoreText(int AdjustScore) {
		ScoreNumber += AdjustScore;
		ScoreText.setText(String.valueOf(ScoreNumber));
	}

	private Sprite PlayerBlood;

	/**
	 * Handles a dart that hit the player. It plays one of three hit sounds, shows the damage
	 * popup, applies the damage and spends one dart. Either the damage or the last dart can end
	 * the stage as a loss.
	 */
	public void addCry(IEntity pEntity, int pDamage, float x, float y) {
		Text MoneyPopup = MoneyTextPool.obtainPoolItem();

		int hitSound = MathUtils.random(0, 2);

		switch (hitSound) {
		case 0:
			SFXManager.playHit1(1.0f, 2.0f);
			break;
		case 1:
			SFXManager.playHit2(1.0f, 2.0f);
			break;

		case 2:
			SFXManager.playHit3(1.0f, 2.0f);
			break;

		}

		// Exactly 44 damage shows "Oops!". Any other amount shows "Strewth!".
		if (pDamage == 44) {
			MoneyPopup.setColor(0.9f, 0.1f, 0.3f);
			MoneyPopup.setText("Oops!\n-" + String.valueOf(pDamage));
		}

		else {
			MoneyPopup.setColor(0.7f, 0.2f, 0.46f);
			MoneyPopup.setText("Strewth!\n-" + String.valueOf(pDamage));
		}
		MoneyPopup.setHorizontalAlign(HorizontalAlign.CENTER);
		MoneyPopup.setPosition(x, y);
		pEntity.attachChild(MoneyPopup);

		PlayerDamage(pDamage);
		dartNumber--;
		setHudDartText();
	}

	/**
	 * Damage lowers health and adds to killedblood. Head views by remaining health: above 80 → 1,
	 * 61–80 → 2, 41–60 → 3, 40 or less → 4. Health at or below zero ends the stage as a loss.
	 */
	public void PlayerDamage(int blood) {
		playerBloodNumber -= blood;
		killedblood += blood;
		PlayerBlood.setScaleX(playerBloodNumber * 0.01f);

		dart_world.getTargetPlayer().animate(160, 3);

		if (playerBloodNumber <= 80 && playerBloodNumber > 60)
			dart_world.getTargetPlayer().ChangeHeadView(2);
		else if (playerBloodNumber <= 60 && playerBloodNumber > 40)
			dart_world.getTargetPlayer().ChangeHeadView(3);
		else if (playerBloodNumber <= 40)
			dart_world.getTargetPlayer().ChangeHeadView(4);
		else
			dart_world.getTargetPlayer().ChangeHeadView(1);

		if (playerBloodNumber <= 0) {
			GameOver(false);
		}
	}

	public void InitMenu() {

		// The menu button toggles the menu on release and shrinks slightly while pressed.
		// menuReset and menuExit are its children, parked off-view at (1000, 1000) until ShowMenu
		// slides them out.
		hudWindowMenu = new Sprite(60, 640,
				resourceManager.HudMenuRegion, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					setScale(0.95f);
				}

				if (pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					if (isMenued == false)
						ShowMenu();
					else
						hideMenu();

					return true;
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		hudWindowMenu.setZIndex(989);
		mHud.attachChild(hudWindowMenu);

		menuReset = new Sprite(
				1000, 1000, resourceManager.HudMenuResetRegion,
				vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					SFXManager.playClick(1.0f, 0.5f);
					setScale(0.95f);
				}

				if (pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);

					ResourceManager.getInstance().activity.hideBannerAds();
					// Hides the banner ad and restarts the run from level 1 with cleared saved
					// state.
					ResetMethods();

					return true;
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		hudWindowMenu.attachChild(menuReset);

		menuExit = new Sprite(1000, 1000,
				resourceManager.HudMenuExitRegion, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					SFXManager.playClick(1.0f, 0.5f);
					setScale(0.95f);
				}

				if (pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					
					ResourceManager.getInstance().activity.hideBannerAds();
					
					// Same update-thread teardown as disposeScene, followed by a switch to the
					// menu scene.
					resourceManager.engine.runOnUpdateThread(new Runnable()
					{
						@Override
						public void run()
						{
							if (mPhysicsWorld != null) {
								resourceManager.engine.unregisterUpdateHandler(mPhysicsWorld);
								unregisterUpdateHandler(mPhysicsWorld);

								mPhysicsWorld.clearPhysicsConnectors();
								mPhysicsWorld.dispose();
								mPhysicsWorld = null;
							}

							detachChildren();
							clearEntityModifiers();
							clearTouchAreas();
							clearUpdateHandlers();
							ActionGameScene.this.dispose();

							System.gc();
							
							SceneManager.getInstance().createMenuFromGameScene(engine);
						}
					});
					
					return true;
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		hudWindowMenu.attachChild(menuExit);

		mHud.registerTouchArea(hudWindowMenu);
		mHud.registerTouchArea(menuReset);
		mHud.registerTouchArea(menuExit);

		// The result board is parked off-view until GameOver moves it in. Tile 0 is used for a win
		// and tile 1 for a loss. The reset and exit buttons sit on BoardSprite, which is a child
		// of the board.
		BoardResult = new AnimatedSprite(
				1000, 1000, resourceManager.BoardResult,
				vbom);
		mHud.attachChild(BoardResult);

		BoardSprite = new Sprite(BoardResult.getWidth() * 0.5f,
				-100, resourceManager.HudBoardRegion, vbom);
		BoardSprite.setZIndex(999);
		BoardResult.attachChild(BoardSprite);

		reset = new Sprite(BoardSprite.getWidth() * 0.33f,
				BoardSprite.getHeight() * 0.55f,
				resourceManager.BoardReset, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// These buttons stay registered as touch areas even while hidden, so a touch only
				// acts when the button is visible. After a win they are hidden and ignore taps.
				if (isVisible()) {
					if (pSceneTouchEvent.isActionDown()) {
						SFXManager.playClick(1.0f, 0.5f);
						setScale(0.95f);
					}

					if (pSceneTouchEvent.isActionUp()) {
						setScale(1.0f);

						ResetMethods();
						return true;
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		BoardSprite.attachChild(reset);

		exit = new Sprite(BoardSprite.getWidth() * 0.71f,
				BoardSprite.getHeight() * 0.55f,
				resourceManager.BoardExit, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (isVisible()) {
					if (pSceneTouchEvent.isActionDown()) {
						SFXManager.playClick(1.0f, 0.5f);
						setScale(0.95f);
					}

					if (pSceneTouchEvent.isActionUp()) {
						setScale(1.0f);

						resourceManager.engine.runOnUpdateThread(new Runnable()
						{
							@Override
							public void run()
							{
								if (mPhysicsWorld != null) {
									resourceManager.engine.unregisterUpdateHandler(mPhysicsWorld);
									unregisterUpdateHandler(mPhysicsWorld);

									mPhysicsWorld.clearPhysicsConnectors();
									mPhysicsWorld.dispose();
									mPhysicsWorld = null;
								}

								detachChildren();
								clearEntityModifiers();
								clearTouchAreas();
								clearUpdateHandlers();
								ActionGameScene.this.dispose();

								System.gc();
								
								SceneManager.getInstance().createMenuFromGameScene(engine);
								
							}
						});
						
						return true;
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		BoardSprite.attachChild(exit);

		mHud.registerTouchArea(reset);
		mHud.registerTouchArea(exit);
	}

	private AnimatedSprite BoardResult;
	private Sprite BoardSprite, reset, exit;

	/**
	 * Clearing isGameStart first blocks further throws and stops the per-frame win check from
	 * running GameOver again.
	 */
	public void GameOver(boolean IsWin) {
		isGameStart = false;

		if (IsWin) {
			BoardResult.setPosition(BoardSprite.getWidth() * 0.5f,
					BoardSprite.getHeight() * 0.5f);
			BoardResult.setCurrentTileIndex(0);

			reset.setVisible(false);
			exit.setVisible(false);
			BoardSprite.setVisible(false);
			BoardResult.clearEntityModifiers();
			// The listener saves player blood 0 and the next level number as soon as the sequence
			// starts. The board snaps to (240, 500) at zero scale, grows over 0.5 s and holds for
			// 0.77 s. The next level then loads, about 1.28 s in total.
			BoardResult.registerEntityModifier(new SequenceEntityModifier(
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> arg0, IEntity arg1) {
							UserData.getInstance().setPlayerblood(0);
							UserData.getInstance().setCurrentlevel(LevelStatus + 1);
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> arg0, IEntity arg1) {
							
							SceneManager.getInstance().LoadLevel(LevelStatus + 1, 1);
						}
					},
					new ScaleModifier(0.01f, 0, 0),
					new MoveModifier(0.01f, 240, 500, 240, 500),
					new ScaleModifier(0.5f, 0f, 1.0f, EaseCircularInOut
							.getInstance()),
					new DelayModifier(0.77f)));

		} else {
			int high = UserData.getInstance().getHighScorethis();

			// Only a strictly higher score counts as a new best. In that case the best icon drops
			// in from y 200 to 53 while shrinking from 1.2 to 1.0, and the score is saved.
			if (ScoreNumber > high) {
				bestIcon.setVisible(true);

				bestIcon.clearEntityModifiers();
				bestIcon.registerEntityModifier(new ParallelEntityModifier(
						new MoveModifier(0.3f, camera.getWidth() * 0.47f, 200, camera.getWidth() * 0.47f, 53,
								EaseSineInOut.getInstance()), new ScaleModifier(0.3f, 1.2f,
								1.0f, EaseSineInOut.getInstance())));

				UserData.getInstance().setHighScoreThis(ScoreNumber);
			}

			BoardResult.setPosition(BoardSprite.getWidth() * 0.5f,
					BoardSprite.getHeight() * 0.64f);
			BoardResult.setCurrentTileIndex(1);
			reset.setVisible(true);
			exit.setVisible(true);

			BoardResult.clearEntityModifiers();
			BoardResult.registerEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(0.01f, 0, 0),
					new MoveModifier(0.01f, 240, 500, 240, 500), 
					new ScaleModifier(0.5f, 0f, 1.0f, EaseCircularInOut
							.getInstance())));

			
			// nextInt(10) < 3 holds for 0, 1 and 2, so about 3 losses in 10 show an interstitial
			// ad after 0.8 s. The timer removes itself so it fires once. The other losses show the
			// banner instead.
			if ( mRandom.nextInt(10) < 3 )
			{
				resourceManager.engine.registerUpdateHandler(new TimerHandler(0.8f, new ITimerCallback()
				{
					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler)
					{
						ResourceManager.getInstance().activity.showInterstitialAds();
						resourceManager.engine.unregisterUpdateHandler(pTimerHandler);
					}
				}));
			}
			else
			{
				ResourceManager.getInstance().activity.showBannerAds();
			}
		}
	}

	public void ShowMenu() {
		isMenued = true;
		// Positions are in hudWindowMenu's local space. Exit slides 75 pixels right of its centre
		// in 0.2 s, and reset slides 150 pixels right in 0.4 s.
		float O_x = hudWindowMenu.getWidth() * 0.5f, O_y = hudWindowMenu.getHeight() * 0.5f;

		menuExit.clearEntityModifiers();
		menuExit.registerEntityModifier(new MoveModifier(0.2f, O_x, O_y, O_x
				+ 75, O_y, EaseCircularOut.getInstance()));

		menuReset.clearEntityModifiers();
		menuReset.registerEntityModifier(new MoveModifier(0.4f, O_x, O_y, O_x
				+ 150, O_y, EaseCircularOut.getInstance()));
	}

	public void hideMenu() {
		isMenued = false;

		menuReset.clearEntityModifiers();
		menuExit.clearEntityModifiers();

		// Puts both buttons back at the off-view park position almost at once (0.01 s).
		menuReset.registerEntityModifier(new MoveModifier(0.01f, 1000, 1000,
				1000, 1000));

		menuExit.registerEntityModifier(new MoveModifier(0.01f, 1000, 1000,
				1000, 1000));
	}

	public void InitDartShow() {
		dartShow = new Sprite(1000, 1000,
				resourceManager.DartShowRegion, vbom);
		mHud.attachChild(dartShow);
		dartShow.setScale(0.66f);
	}

	public void InitTargetNumber() {

		// Picks between 4 and 11 kills to win and replaces the 11 set in InitPart. dartWorld
		// receives this value when it is constructed.
		targetNumber = MathUtils.random(4, 11);

	}


	public float getRotateMultiple() {
		return RotateMultiple;
	}

	public void setRotateMultiple(float rotateMultiple) {
		RotateMultiple = rotateMultiple;
	}

	public void InitCoverItem() {
		cover_item = new CoverSprite(1000, 1000,
				resourceManager.StageCoverRegion);
		cover_item.setZIndex(5);
		LastLayer.attachChild(cover_item);
		LastLayer.sortChildren();
	}

	/**
	 * Slides the cover from (240, 823) to (x, y) over 0.8 s, after storing (x, y) on the cover.
	 */
	public void showCover(float x, float y) {
		isCover = true;
		cover_item.setmX(x);
		cover_item.setmY(y);
		cover_item.clearEntityModifiers();

		cover_item.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.8f, 240, 823, x, y, EaseExponentialInOut
						.getInstance())));
	}

	/**
	 * Derives the difficulty from the level number. Level 4 gives Mod 0, step 2, origin_y 600 and
	 * multiple 3.0, and shows the cover. Level 5 gives multiple 3.1 and no cover. From step 6 the
	 * formula changes: level 12 gives 9.0, and level 14 gives 9.5 with origin_y clamped from 350
	 * up to 520.
	 */
	public void StageInfo(int level) {
		int Mod = level % 2;
		int step = (int) (level * 0.5f);
		float origin_y = 700 - step * 50;

		origin_y = origin_y < 520f ? 520f : origin_y;


		if (step < 6)
			setRotateMultiple(step + 1 + Mod * 0.1f);
		else
			setRotateMultiple(6 + Mod * 0.1f + step * 0.5f);

		// Only even levels (Mod 0) show the cover.
		switch (Mod) {
		case 0:
			showCover(240, origin_y);
			break;
		}
	}

	public void ResetMethods() {
		// Clears the carried score, damage and dart count (back to 5) that createScene and
		// createHud read. It then loads level 1.
		UserData.getInstance().setCurrentScore(0);
		UserData.getInstance().setDartNO(5);
		UserData.getInstance().setKillblood(0);

		SceneManager.getInstance().LoadLevel(1, 1);
	}
}
