/*
 * Drives GameActivity through Play's helpers, stepping frames and tapping screen points, to check
 * the splash-to-menu start, the music toggle and the Play button. A second start() within a test
 * resets the game's singletons but keeps SharedPreferences.
 */
package com.jalvovo;

import static com.jalvovo.Play.*;
import static org.junit.Assert.*;

import android.content.SharedPreferences;

import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.SceneManager.SceneType;
import com.jalvovo.manager.UserData;
import com.jalvovo.scene.LoadingScene;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, the music toggle and Play. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void startShowsMenuAndResetsTheRun() throws Exception {
		start();
		assertEquals(SceneType.SCENE_SPLASH, SceneManager.getInstance().getCurrentSceneType());
		assertEquals(1, sprites(engine().getScene(), "splash.png").size());
		UserData.getInstance().init(activity);
		// These are set during the splash so the asserts below can show that the menu's arrival
		// stores dartnumber 5, killblood 0 and currentscore 0 over them.
		UserData.getInstance().setDartNO(2);
		UserData.getInstance().setKillblood(30);
		UserData.getInstance().setCurrentScore(99);
		waitFor(SceneType.SCENE_MENU);
		assertTrue(music().isPlaying());
		Scene menu = engine().getScene();
		for (String asset : new String[] {"menu_background.png", "logo.png", "play.png", "MusicToggle.png"}) {
			assertEquals(asset, 1, sprites(menu, asset).size());
		}
		// Centre x 240 is half the 480-wide camera.
		assertEquals(240, at(sprites(menu, "menu_background.png").get(0))[0], 0.5f);
		// With no best stored yet, no text starts with Best:.
		assertFalse(texts().toString(), texts().stream().anyMatch(t -> t.startsWith("Best:")));
		SharedPreferences prefs = activity.getSharedPreferences("CrazyShootNow", 0);
		assertEquals(5, prefs.getInt("dartnumber", -1));
		assertEquals(0, prefs.getInt("killblood", -1));
		assertEquals(0, prefs.getInt("currentscore", -1));

		UserData.getInstance().setHighScoreThis(120);
		// The new start keeps SharedPreferences, so the menu shows the stored best of 120.
		start();
		waitFor(SceneType.SCENE_MENU);
		assertTrue(texts().toString(), texts().contains("Best:120"));
	}

	@Test
	public void musicToggleMutesStoresAndFollowsTheActivity() throws Exception {
		start();
		// At one second the splash still shows and the music has not started.
		waitSeconds(1);
		assertFalse(music().isPlaying());
		waitFor(SceneType.SCENE_MENU);
		assertTrue(music().isPlaying());
		TiledSprite toggle = (TiledSprite) sprites(engine().getScene(), "MusicToggle.png").get(0);
		assertEquals(0, toggle.getCurrentTileIndex());

		// This is the toggle's screen point; muting shows tile 1 and stores 1f as musicswitch.
		tap(405, 80);
		assertFalse(music().isPlaying());
		assertEquals(1, toggle.getCurrentTileIndex());
		assertEquals(1f, UserData.getInstance().getmMusicSwitch(), 0);
		assertEquals(1f, activity.getSharedPreferences("CrazyShootNow", 0).getFloat("musicswitch", -1), 0);

		tap(405, 80);
		assertTrue(music().isPlaying());
		assertEquals(0, toggle.getCurrentTileIndex());
		assertEquals(0f, UserData.getInstance().getmMusicSwitch(), 0);

		// With the toggle on again, pausing the activity stops the music and resuming restarts it.
		controller.pause();
		assertFalse(music().isPlaying());
		controller.resume();
		assertTrue(music().isPlaying());
	}

	@Test
	public void playShrinksMenuThenLoadsStageOne() throws Exception {
		start();
		waitFor(SceneType.SCENE_MENU);
		Scene menu = engine().getScene();
		// This is Play's screen point; one frame after release the menu already scales below 1.
		tap(305, 300);
		assertTrue(menu.getScaleX() < 1);
		waitFor(SceneType.SCENE_LOADING);
		assertTrue(engine().getScene() instanceof LoadingScene);
		assertTrue(texts().contains("Loading..."));
		waitFor(SceneType.SCENE_ACTIONGAME);
		assertTrue(texts().toString(), texts().contains("STAGE 1"));
	}
}
