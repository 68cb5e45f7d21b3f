/*
 * Robolectric tests that play whole rounds: a bullseye, clearing every aim to reach stage two,
 * running out of darts, the slide-in menu and the result-board buttons. Each test starts a game
 * and, where aim needs it, stops the board with setRotateMultiple(0). It then taps or throws at
 * scene coordinates. Last it checks texts, sprites found by texture name, UserData and the stored
 * preferences. AimFactory and DartFactory are singletons, so the lists read here are the running
 * game's.
 */
package com.jalvovo;

import static com.jalvovo.Play.*;
import static org.junit.Assert.*;

import com.jalvovo.DartWorld.AimFactory;
import com.jalvovo.DartWorld.AimSprite;
import com.jalvovo.DartWorld.DartFactory;
import com.jalvovo.DartWorld.DartSprite;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SceneManager.SceneType;
import com.jalvovo.manager.UserData;
import com.jalvovo.scene.ActionGameScene;
import com.jalvovo.scene.MainMenuScene;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The game: a throw, a win, a loss, the in-game menu and the result-board buttons. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Plain Euclidean distance between two scene points.
	 */
	static float distance(float[] a, float[] b) {
		return (float) Math.hypot(a[0] - b[0], a[1] - b[1]);
	}

	@Test
	public void bullseyeScoresSticksAndSplitsTheAim() throws Exception {
		ActionGameScene scene = startGame();
		scene.setRotateMultiple(0);
		List<AimSprite> aims = AimFactory.getInstance().getmAims();
		int count = aims.size();
		AimSprite aim = aims.get(0);
		float[] c = at(aim.getAimCenter());
		// A throw exactly at the aim centre scores 80, still shows 5 darts, and removes only that
		// aim from the list and the board.
		throwAt(c[0], c[1]);

		assertTrue(texts().toString(), texts().contains("Bullseye!\n80"));
		assertTrue(texts().contains("80"));
		assertTrue(texts().contains("x 5"));
		assertEquals(1, scene.killedNumber);
		assertEquals(count - 1, aims.size());
		assertFalse(aims.contains(aim));
		assertFalse(visible(board()).contains(aim));
		// The killed aim breaks into three fragments on LastLayer, in any mix of the three
		// fragment textures.
		assertEquals(3, sprites(scene.LastLayer, "targetsub1.png").size() + sprites(scene.LastLayer, "targetsub2.png").size()
				+ sprites(scene.LastLayer, "targetsub3.png").size());
		Sprite fragment = sprites(scene.LastLayer, "targetsub1.png").get(0);
		float fragmentY = fragment.getY();
		waitSeconds(0.2f);
		// y grows upward, so after 0.2 s a visible fragment lower by more than 1 unit has fallen.
		assertTrue(fragment.isVisible() && fragment.getY() < fragmentY - 1);

		DartSprite dart = DartFactory.getInstance().getmBoardDarts().get(0);
		assertTrue(visible(board()).contains(dart));
		// The stuck dart is within 3 units of where it was aimed.
		assertEquals(0, distance(at(dart), c), 3);
	}

	@Test
	public void lastAimWinsAndCarriesTheRunToStageTwo() throws Exception {
		ActionGameScene scene = startGame();
		scene.setRotateMultiple(0);
		// Damage of 30 leaves 0.7 blood, which the next stage still shows, so health carries over.
		scene.PlayerDamage(30);
		// A throw at (240, 700) costs a dart without a kill, while hits cost none, so stage two
		// opens with 4 darts.
		throwAt(240, 700);
		int count = AimFactory.getInstance().getmAims().size();
		while (!AimFactory.getInstance().getmAims().isEmpty()) {
			hitFirstAim();
		}
		waitSeconds(2);
		ActionGameScene next = game();
		assertNotSame(scene, next);
		assertTrue(texts().toString(), texts().contains("STAGE 2"));
		assertEquals(2, UserData.getInstance().getCurrentLevel());
		assertEquals(2, activity.getSharedPreferences("CrazyShootNow", 0).getInt("currentlevel", -1));
		assertEquals(4, next.dartNumber);
		assertTrue(texts().contains("x 4"));
		// The carried score is 80 per aim, the bullseye value.
		assertTrue(texts().contains(String.valueOf(80 * count)));
		assertEquals(0.7f, sprites(next.mHud, "bloods.png").get(0).getScaleX(), 0.001f);
		// Level 2 turns faster than a multiple of 1.1 and, being even, has a cover that stands at
		// (240, 650) after 0.9 s.
		assertTrue(next.getRotateMultiple() > 1.1f);
		assertTrue(next.isCover);
		waitSeconds(0.9f);
		assertEquals(240, next.cover_item.getX(), 0.01f);
		assertEquals(650, next.cover_item.getY(), 0.01f);
	}

	@Test
	public void outOfDartsShowsTheLoseBoardBestBadgeAndAnAd() throws Exception {
		ActionGameScene scene = startGame();
		scene.setRotateMultiple(0);
		hitFirstAim();
		for (int i = 0; i < 4; i++) {
			// After the free hit, these four misses take the darts from 5 to 1; the fifth throw
			// below empties them.
			throwAt(240, 700);
		}
		// Only ad logs after this point are counted, so an earlier ad call cannot make the test
		// pass.
		int before = ShadowLog.getLogsForTag("AdService").size();
		throwAt(240, 700);
		waitSeconds(1);
		assertTrue(texts().contains("x 0"));
		// On a loss the result board shows frame 1.
		assertEquals(1, ((TiledSprite) sprites(scene.mHud, "result.png").get(0)).getCurrentTileIndex());
		for (String button : new String[] {"menu_reset.png", "menu_select.png"}) {
			float[] p = at(sprites(scene.mHud, button).get(0));
			// Both buttons must end up inside the 480 x 800 screen.
			assertTrue(button, p[0] > 0 && p[0] < 480 && p[1] > 0 && p[1] < 800);
		}
		// The one bullseye, 80, becomes the best score both in memory and in the stored
		// preferences.
		assertEquals(80, UserData.getInstance().getHighScorethis());
		assertEquals(80, activity.getSharedPreferences("CrazyShootNow", 0).getInt("hhhhh", -1));
		assertEquals(1, sprites(scene.mHud, "Best Records.png").size());
		List<String> after = ShadowLog.getLogsForTag("AdService").stream().skip(before).map(log -> log.msg).toList();
		assertTrue(after.toString(), after.contains("interstitial shown") || after.contains("banner shown"));
	}

	@Test
	public void inGameMenuShowsHidesResetsAndExits() throws Exception {
		ActionGameScene scene = startGame();
		Sprite reset = sprites(scene.mHud, "again.png").get(0), exit = sprites(scene.mHud, "home.png").get(0);
		// A tap at (60, 640) opens the menu; after 0.5 s reset is at x 210 and exit at (135, 640).
		tap(60, 640);
		waitSeconds(0.5f);
		assertEquals(210, at(reset)[0], 0.5f);
		assertEquals(135, at(exit)[0], 0.5f);
		assertEquals(640, at(exit)[1], 0.5f);
		tap(60, 640);
		waitSeconds(0.1f);
		// A second tap closes the menu, sliding both buttons past the right edge at 480.
		assertTrue(at(reset)[0] > 480 && at(exit)[0] > 480);
		tap(60, 640);
		waitSeconds(0.5f);
		assertEquals(210, at(reset)[0], 0.5f);
		tap(400, 100);
		waitSeconds(0.1f);
		assertTrue(at(reset)[0] > 480 && at(exit)[0] > 480);
		assertEquals(5, scene.dartNumber);
		// A tap elsewhere also closes it and throws nothing: 5 darts remain and none are in the
		// dart list.
		assertTrue(DartFactory.getInstance().getmDarts().isEmpty());
		back();
		waitSeconds(0.5f);
		assertEquals(210, at(reset)[0], 0.5f);
		// Back opens the menu the first time and closes it the second.
		back();
		waitSeconds(0.1f);
		assertTrue(at(reset)[0] > 480);

		// Planted values show that reset clears UserData: score, darts and kill blood return to 0,
		// 5 and 0.
		UserData.getInstance().setCurrentScore(500);
		UserData.getInstance().setDartNO(2);
		UserData.getInstance().setKillblood(40);
		tap(60, 640);
		waitSeconds(0.5f);
		tap(210, 640);
		waitSeconds(0.5f);
		ActionGameScene fresh = game();
		assertNotSame(scene, fresh);
		assertTrue(texts().toString(), texts().containsAll(List.of("STAGE 1", "x 5", "0")));
		assertEquals(1f, sprites(fresh.mHud, "bloods.png").get(0).getScaleX(), 0);
		assertEquals(0, UserData.getInstance().getKillblood());

		waitSeconds(1.1f);
		tap(60, 640);
		waitSeconds(0.5f);
		tap(135, 640);
		waitFor(SceneType.SCENE_MENU);
		assertTrue(engine().getScene() instanceof MainMenuScene);
	}

	@Test
	public void resultBoardButtonsResetAndExit() throws Exception {
		ActionGameScene scene = startGame();
		Font font = ResourceManager.getInstance().font;
		// Calling GameOver directly brings up the result board without playing the round out.
		scene.GameOver(false);
		waitSeconds(0.6f);
		float[] p = at(sprites(scene.mHud, "menu_reset.png").get(0));
		tap(p[0], p[1]);
		waitSeconds(0.5f);
		ActionGameScene again = game();
		assertNotSame(scene, again);
		assertTrue(texts().contains("STAGE 1"));

		again.GameOver(false);
		waitSeconds(0.6f);
		p = at(sprites(again.mHud, "menu_select.png").get(0));
		tap(p[0], p[1]);
		waitFor(SceneType.SCENE_MENU);
		assertTrue(engine().getScene() instanceof MainMenuScene);
		assertSame("the menu's textures are not made again", font, ResourceManager.getInstance().font);
	}
}
