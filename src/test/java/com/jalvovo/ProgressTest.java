/*
 * Plays one level reached through world and level select, loses it, then mutes the music on the
 * menu. It then starts again and checks that UserData, the toggle's tile and the menu's Best text
 * all come back from SharedPreferences.
 */
package com.jalvovo;

import static com.jalvovo.Play.*;
import static org.junit.Assert.*;

import com.jalvovo.manager.SceneManager.SceneType;
import com.jalvovo.manager.UserData;
import com.jalvovo.scene.ActionGameScene;
import com.jalvovo.scene.WorldSelectScene;
import com.jalvovo.scene.levelSelectScene;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** UserData: progress kept in SharedPreferences "CrazyShootNow" across starts. */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {

	@Test
	public void progressSurvivesANewStart() throws Exception {
		start();
		waitFor(SceneType.SCENE_MENU);
		tap(305, 430);
		waitForScene(WorldSelectScene.class);
		tap(320, 240);
		waitForScene(levelSelectScene.class);
		tap(420, 590);
		waitFor(SceneType.SCENE_ACTIONGAME);
		waitSeconds(1.1f);
		ActionGameScene scene = game();
		// A turn of 0 keeps the board still, so the aim centre that hitFirstAim measures is still
		// where the tap lands.
		scene.setRotateMultiple(0);
		hitFirstAim();
		// This is a loss after one hit; the asserts expect this run's 80 to become the stored
		// best.
		scene.GameOver(false);
		waitSeconds(0.6f);
		float[] exit = at(sprites(scene.mHud, "menu_select.png").get(0));
		tap(exit[0], exit[1]);
		waitFor(SceneType.SCENE_MENU);
		tap(405, 80);

		start();
		waitFor(SceneType.SCENE_MENU);
		UserData data = UserData.getInstance();
		assertEquals(2, data.getCurrentWorld());
		assertEquals(3, data.getCurrentLevel());
		assertEquals(1, data.getCurrentChapter());
		assertEquals(80, data.getHighScorethis());
		assertEquals(1f, data.getmMusicSwitch(), 0);
		assertFalse(music().isPlaying());
		assertEquals(1, ((TiledSprite) sprites(engine().getScene(), "MusicToggle.png").get(0)).getCurrentTileIndex());
		assertTrue(texts().toString(), texts().contains("Best:80"));
	}
}
