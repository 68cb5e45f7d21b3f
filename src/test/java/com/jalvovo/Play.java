package com.jalvovo;

import android.view.KeyEvent;

import com.jalvovo.TiledTest.Entities;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.UserData;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the device's part for GameActivity under Robolectric. It steps the engine in
 * 1/60 s frames and reads a script (-Dplay=FILE) of lines: wait SECONDS, tap X Y,
 * drag X1 Y1 X2 Y2, back, show. Points are screen points of the 480 x 800 camera, y up. Without a
 * script it waits until the main menu shows, then shows it. The tests reuse its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	static final float FRAME = 1 / 60f;
	static GameActivity activity;

	/**
	 * Builds GameActivity. Every start after the first is a new process for the game: its
	 * singletons start again as they would in one.
	 */
	static GameActivity start() throws Exception {
		if (activity != null) {
			SceneManager fresh = new SceneManager();
			for (Field field : SceneManager.class.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					field.set(SceneManager.getInstance(), field.get(fresh));
				}
			}
			SFXManager.getInstance().mMusicMuted = false;
			SFXManager.getInstance().mSoundsMuted = false;
			Field userData = UserData.class.getDeclaredField("INSTANCE");
			userData.setAccessible(true);
			userData.set(null, null);
			Entities.mLevelGates.clear();
		}
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		for (String name : new String[] {"engine", "camera"}) {
			Field field = SceneManager.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(SceneManager.getInstance(), name.equals("engine") ? engine() : engine().getCamera());
		}
		return activity;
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
		Scene scene = engine().getScene();
		list(scene, out);
		if (engine().getCamera().getHUD() != null) {
			list(engine().getCamera().getHUD(), out);
		}
		return out.toString();
	}

	private static void list(IEntity entity, StringBuilder out) {
		if (!entity.isVisible()) {
			return;
		}
		float[] at = entity.convertLocalCoordinatesToSceneCoordinates(entity.getWidth() * 0.5f, entity.getHeight() * 0.5f);
		String place = String.format(" at (%.0f, %.0f)%n", at[0], at[1]);
		if (entity instanceof Text) {
			out.append("text \"").append(((Text) entity).getText().toString().replace("\n", " ")).append('"').append(place);
		} else if (entity instanceof Sprite) {
			out.append("sprite ").append(((Sprite) entity).getTextureRegion().getAssetName()).append(place);
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			list(entity.getChildByIndex(i), out);
		}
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
			case "show":
				System.out.print(show());
				break;
			default:
				break;
			}
		}
	}
}
