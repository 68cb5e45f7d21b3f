/*
 * Robolectric tests of the world-select and level-select maps, driven by raw engine touch events.
 * They cover panning, the two-finger pinch and its zoom limits, opening world one, where map
 * objects stand and which texture they get, and which level tiles start a game. The pinch tests
 * turn on the multitouch feature in the shadow package manager before the map scene is opened.
 * Tiles are found by their shape, a sprite whose only child is a Text, and all positions are read
 * in scene coordinates.
 */
package com.jalvovo;

import static com.jalvovo.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.jalvovo.manager.SceneManager.SceneType;
import com.jalvovo.manager.UserData;
import com.jalvovo.scene.MainMenuScene;
import com.jalvovo.scene.WorldSelectScene;
import com.jalvovo.scene.levelSelectScene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** World and level select, with the map type rule, the pinch range and locked tiles. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	static ZoomCamera camera() {
		return (ZoomCamera) engine().getCamera();
	}

	static void multitouch() {
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
	}

	static void worldSelect() {
		waitFor(SceneType.SCENE_MENU);
		// (305, 430) is where the main menu's world-select button is tapped.
		tap(305, 430);
		waitForScene(WorldSelectScene.class);
	}

	/** A release on the world-1 entry, wherever the camera is, then the level select. */
	static void worldOne() {
		// World one's entry sits at map point (320, 240), and its screen point is the screen
		// centre (240, 400) plus the entry's offset from the camera centre times the zoom. With
		// the camera at (265, 425) and zoom 1, that is (295, 215).
		tap(240 + (320 - camera().getCenterX()) * camera().getZoomFactor(), 400 + (240 - camera().getCenterY()) * camera().getZoomFactor());
		waitForScene(levelSelectScene.class);
	}

	static void levelSelect() {
		worldSelect();
		worldOne();
	}

	/** A second finger (pointer 1) going down at x, moving to each of xs, then up; the first stays at (100, 700). */
	static List<Float> pinch(float x, float... xs) {
		List<Float> zooms = new ArrayList<>();
		engine().onTouchEvent(TouchEvent.ACTION_DOWN, x, 700, 1);
		for (float to : xs) {
			engine().onTouchEvent(TouchEvent.ACTION_MOVE, to, 700, 1);
			// A zoom is recorded after each move and once more after the release, so the list has
			// one entry more than xs.
			zooms.add(camera().getZoomFactor());
		}
		engine().onTouchEvent(TouchEvent.ACTION_UP, xs[xs.length - 1], 700, 1);
		zooms.add(camera().getZoomFactor());
		return zooms;
	}

	/** The level tiles: sprites with a number text, in level order. */
	static List<Sprite> tiles() {
		List<Sprite> out = new ArrayList<>();
		for (IEntity e : visible(engine().getScene())) {
			// This matches how LevelSelectorMap builds a tile, a sprite with one centred number
			// Text.
			if (e instanceof Sprite && e.getChildCount() == 1 && e.getChildByIndex(0) instanceof Text) {
				out.add((Sprite) e);
			}
		}
		return out;
	}

	static String number(Sprite tile) {
		return ((Text) tile.getChildByIndex(0)).getText().toString();
	}

	@Test
	public void worldSelectPansZoomsOpensWorldTwoAndGoesBack() throws Exception {
		start();
		multitouch();
		worldSelect();
		assertTrue(texts().contains("World Select"));
		drag(140, 700, 40, 600);
		// The drag pans the camera to centre (265, 425).
		assertEquals(265, camera().getCenterX(), 0.01f);
		assertEquals(425, camera().getCenterY(), 0.01f);

		touch(TouchEvent.ACTION_DOWN, 100, 700);
		List<Float> zooms = pinch(300, 350, 400);
		zooms.addAll(pinch(300, 240, 200));
		touch(TouchEvent.ACTION_UP, 100, 700);
		for (float zoom : zooms) {
			assertTrue(zooms.toString(), zoom >= 0.8f && zoom <= 1.285f);
		}
		// The fingers start 200 apart, at 100 and 300, and spreading them to 250 gives 250 / 200 =
		// 1.25; no recorded zoom leaves 0.8 to 1.285.
		assertEquals(1.25f, zooms.get(0), 0.001f);
		assertEquals(0.875f, zooms.get(zooms.size() - 1), 0.001f);
		// Zooming leaves the centre where the drag put it.
		assertEquals(265, camera().getCenterX(), 0.01f);

		back();
		waitFor(SceneType.SCENE_MENU);
		assertTrue(engine().getScene() instanceof MainMenuScene);
		// Back at the menu the zoom is 1 again.
		assertEquals(1, camera().getZoomFactor(), 0);

		worldSelect();
		worldOne();
		assertEquals(2, UserData.getInstance().getCurrentWorld());
		assertTrue(texts().contains("Level Select"));
	}

	@Test
	public void levelSelectStartsUnlockedLevelsAndGoesBack() throws Exception {
		start();
		levelSelect();
		List<Sprite> tiles = tiles();
		assertEquals(9, tiles.size());
		for (int i = 0; i < 9; i++) {
			assertEquals(String.valueOf(i + 1), number(tiles.get(i)));
		}
		float[] eight = at(tiles.get(7));
		// Tile 8 stands at its gate's place, (400, 200).
		assertEquals(400, eight[0], 0.5f);
		assertEquals(200, eight[1], 0.5f);
		tap(240, 360);
		waitSeconds(0.5f);
		assertTrue(engine().getScene() instanceof levelSelectScene);
		assertEquals(1, UserData.getInstance().getCurrentLevel());

		back();
		waitForScene(WorldSelectScene.class);
		assertTrue(engine().getScene() instanceof WorldSelectScene);

		worldOne();
		assertEquals(9, tiles().size());
		// This tap lands on level 3's tile, which opens STAGE 3.
		tap(420, 590);
		waitFor(SceneType.SCENE_ACTIONGAME);
		assertTrue(texts().toString(), texts().contains("STAGE 3"));
		assertEquals(3, UserData.getInstance().getCurrentLevel());

		tap(60, 640);
		waitSeconds(0.5f);
		// The in-game menu's exit at (135, 640) returns to the main menu, from which level select
		// is opened again with all nine tiles.
		tap(135, 640);
		levelSelect();
		assertEquals(9, tiles().size());
	}

	@Test
	public void mapObjectTypeComesFromGroupUnlessObjectSaysOtherwise() throws Exception {
		start();
		worldSelect();
		Scene world = engine().getScene();
		assertEquals(1, sprites(world, "WorldMap.png").size());
		Sprite entry = sprites(world, "WorldMap1.png").get(0);
		assertEquals(320, at(entry)[0], 0.5f);
		assertEquals(240, at(entry)[1], 0.5f);

		worldOne();
		Scene level = engine().getScene();
		assertEquals(1, sprites(level, "LevelPartOne.png").size());
		List<Sprite> player = sprites(level, "player.png");
		assertEquals(1, player.size());
		// The player marker from the level map stands at (400, 75) in scene coordinates.
		assertEquals(400, at(player.get(0))[0], 0.5f);
		assertEquals(75, at(player.get(0))[1], 0.5f);
		assertEquals(9, sprites(level, "next.png").size() - tiles().size());
	}

	@Test
	public void levelSelectPinchAcceptsOnlyZoomsWithinRange() throws Exception {
		start();
		multitouch();
		levelSelect();
		touch(TouchEvent.ACTION_DOWN, 100, 700);
		// From 200 apart, 357 gives 257 / 200 = 1.285 and is applied, while 360 gives 260 / 200 =
		// 1.3 and is not, so 1.285 holds.
		assertEquals(List.of(1.285f, 1.285f, 1.285f), pinch(300, 357, 360));
		// The next pinch starts from 1.285, and 260 gives 160 / 200 = 0.8, so the zoom becomes
		// 1.285 × 0.8 = 1.028.
		assertEquals(List.of(1.285f * 0.8f, 1.285f * 0.8f), pinch(300, 260));
		// 229 gives 129 / 200 = 0.645, which is not applied, so the zoom stays at 1.028.
		assertEquals(List.of(1.285f * 0.8f, 1.285f * 0.8f), pinch(300, 229));
		touch(TouchEvent.ACTION_UP, 100, 700);
	}
}
