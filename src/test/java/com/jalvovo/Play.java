package com.jalvovo;

import android.view.KeyEvent;

import com.jalvovo.DartWorld.AimFactory;
import com.jalvovo.DartWorld.BoardSprite;
import com.jalvovo.DartWorld.TargetSprite;
import com.jalvovo.TiledTest.Entities;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.UserData;
import com.jalvovo.scene.ActionGameScene;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: plays the device's part for GameActivity under Robolectric. It steps the engine in
 * 1/60 s frames and reads a script (-Dplay=FILE) of lines: wait SECONDS, tap X Y,
 * drag X1 Y1 X2 Y2, back, restart (a new start that keeps what was stored), show. Points are
 * screen points of the 480 x 800 camera, y up. Without a script it waits until the main menu
 * shows, then shows it. The tests reuse its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	static final float FRAME = 1 / 60f;
	static GameActivity activity;
	static ActivityController<GameActivity> controller;

	/**
	 * Builds GameActivity. Every start after the first is a new process for the game: its
	 * singletons start again as they would in one.
	 */
	static GameActivity start() throws Exception {
		boolean again = activity != null;
		if (again) {
			SceneManager fresh = new SceneManager();
			for (Field field : SceneManager.class.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					field.set(SceneManager.getInstance(), field.get(fresh));
				}
			}
			SFXManager.getInstance().mMusicMuted = false;
			SFXManager.getInstance().mSoundsMuted = false;
			music().stop();
			newUserData();
			Entities.mLevelGates.clear();
		}
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		if (again) {
			// SceneManager first loaded in the earlier start, with that start's engine and camera.
			for (String name : new String[] {"engine", "camera"}) {
				Field field = SceneManager.class.getDeclaredField(name);
				field.setAccessible(true);
				field.set(SceneManager.getInstance(), name.equals("engine") ? engine() : engine().getCamera());
			}
		}
		return activity;
	}

	/** Drops the UserData singleton, as a new process would; the next one reads SharedPreferences afresh once initialised. */
	static UserData newUserData() throws Exception {
		Field userData = UserData.class.getDeclaredField("INSTANCE");
		userData.setAccessible(true);
		userData.set(null, null);
		return UserData.getInstance();
	}

	static Engine engine() {
		return activity.getEngine();
	}

	static void waitSeconds(float seconds) {
		for (float t = 0; t < seconds; t += FRAME) {
			engine().onUpdate(FRAME);
		}
	}

	/** Steps until the scene is of the given type, for at most ten seconds. */
	static void waitFor(SceneManager.SceneType type) {
		for (int i = 0; i < 600 && SceneManager.getInstance().getCurrentSceneType() != type; i++) {
			engine().onUpdate(FRAME);
		}
	}

	/** Steps until the current scene is of the given class, for at most ten seconds. */
	static void waitForScene(Class<?> type) {
		for (int i = 0; i < 600 && !type.isInstance(SceneManager.getInstance().getCurrentScene()); i++) {
			engine().onUpdate(FRAME);
		}
	}

	/** From a new start, Play on the menu, then past the stage intro: the game scene, ready for throws. */
	static ActionGameScene startGame() throws Exception {
		start();
		waitFor(SceneManager.SceneType.SCENE_MENU);
		tap(305, 300);
		waitFor(SceneManager.SceneType.SCENE_ACTIONGAME);
		waitSeconds(1.1f);
		return game();
	}

	static ActionGameScene game() {
		return (ActionGameScene) SceneManager.getInstance().getCurrentScene();
	}

	/** A release at the point, then the dart's flight. */
	static void throwAt(float x, float y) {
		tap(x, y);
		waitSeconds(0.4f);
	}

	/** A release on the centre of the first aim, then the dart's flight. */
	static void hitFirstAim() {
		float[] c = at(AimFactory.getInstance().getmAims().get(0).getAimCenter());
		throwAt(c[0], c[1]);
	}

	static BoardSprite board() {
		return (BoardSprite) game().FirstLayer.getChildByIndex(0);
	}

	static TargetSprite target() {
		for (int i = 0; i < board().getChildCount(); i++) {
			if (board().getChildByIndex(i) instanceof TargetSprite) {
				return (TargetSprite) board().getChildByIndex(i);
			}
		}
		return null;
	}

	static Music music() throws Exception {
		Field field = SFXManager.class.getDeclaredField("mMusic");
		field.setAccessible(true);
		return (Music) field.get(null);
	}

	/** Every visible entity under root (root included), parents first. */
	static List<IEntity> visible(IEntity root) {
		List<IEntity> out = new ArrayList<>();
		if (root != null && root.isVisible()) {
			out.add(root);
			for (int i = 0; i < root.getChildCount(); i++) {
				out.addAll(visible(root.getChildByIndex(i)));
			}
		}
		return out;
	}

	/** The visible sprites under root whose asset name ends with the given one. */
	static List<Sprite> sprites(IEntity root, String asset) {
		List<Sprite> out = new ArrayList<>();
		for (IEntity e : visible(root)) {
			if (e instanceof Sprite && ((Sprite) e).getTextureRegion().getAssetName().endsWith(asset)) {
				out.add((Sprite) e);
			}
		}
		return out;
	}

	/** The words of the visible texts in the scene and the HUD. */
	static List<String> texts() {
		List<String> out = new ArrayList<>();
		List<IEntity> all = visible(engine().getScene());
		all.addAll(visible(engine().getCamera().getHUD()));
		for (IEntity e : all) {
			if (e instanceof Text) {
				out.add(((Text) e).getText().toString());
			}
		}
		return out;
	}

	/** The entity's centre in scene coordinates. */
	static float[] at(IEntity e) {
		return e.convertLocalCoordinatesToSceneCoordinates(e.getWidth() * 0.5f, e.getHeight() * 0.5f);
	}

	static void touch(int action, float x, float y) {
		engine().onTouchEvent(action, x, y, 0);
		engine().onUpdate(FRAME);
	}

	static void tap(float x, float y) {
		touch(TouchEvent.ACTION_DOWN, x, y);
		touch(TouchEvent.ACTION_UP, x, y);
	}

	static void drag(float x1, float y1, float x2, float y2) {
		touch(TouchEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			touch(TouchEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(TouchEvent.ACTION_UP, x2, y2);
	}

	static void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		engine().onUpdate(FRAME);
	}

	/** The current scene's class, then each visible Text and sprite with its words or asset and scene position. */
	static String show() {
		StringBuilder out = new StringBuilder("scene " + SceneManager.getInstance().getCurrentScene().getClass().getSimpleName() + "\n");
		List<IEntity> all = visible(engine().getScene());
		all.addAll(visible(engine().getCamera().getHUD()));
		for (IEntity entity : all) {
			float[] p = at(entity);
			String place = String.format(" at (%.0f, %.0f)%n", p[0], p[1]);
			if (entity instanceof Text) {
				out.append("text \"").append(((Text) entity).getText().toString().replace("\n", " ")).append('"').append(place);
			} else if (entity instanceof Sprite) {
				out.append("sprite ").append(((Sprite) entity).getTextureRegion().getAssetName()).append(place);
			}
		}
		return out.toString();
	}

	@Test
	public void play() throws Exception {
		start();
		String script = System.getProperty("play", "");
		if (script.isEmpty()) {
			waitFor(SceneManager.SceneType.SCENE_MENU);
			System.out.print(show());
			return;
		}
		for (String line : Files.readAllLines(new File(script).toPath())) {
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "wait":
				waitSeconds(Float.parseFloat(w[1]));
				break;
			case "tap":
				tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "drag":
				drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
				break;
			case "back":
				back();
				break;
			case "restart":
				start();
				break;
			case "show":
				System.out.print(show());
				break;
			default:
				break;
			}
		}
	}
}
