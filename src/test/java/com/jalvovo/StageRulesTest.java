/*
 * Calls ActionGameScene's rule methods directly on a game from startGame and checks their effects
 * on the scene, the HUD and UserData. Each test steps the engine so timed moves settle before it
 * reads them.
 */
package com.jalvovo;

import static com.jalvovo.Play.*;
import static org.junit.Assert.*;

import com.jalvovo.DartWorld.AimFactory;
import com.jalvovo.DartWorld.AimSprite;
import com.jalvovo.DartWorld.dartWorld;
import com.jalvovo.manager.UserData;
import com.jalvovo.scene.ActionGameScene;

import java.util.HashSet;
import java.util.Set;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** StageInfo, PlayerDamage and GameOver: turn speed and cover by level, blood, the high score; where aims go. */
@RunWith(RobolectricTestRunner.class)
public class StageRulesTest {

	/**
	 * After 0.9 s the cover must be in place, centred at x 240 and at the given y.
	 */
	static void assertCover(ActionGameScene scene, float y) {
		waitSeconds(0.9f);
		assertEquals(240, scene.cover_item.getX(), 0);
		assertEquals(y, scene.cover_item.getY(), 0);
	}

	@Test
	public void stageInfoSetsTurnByLevelAndCoverOnEvenLevelsNoLowerThan520() throws Exception {
		ActionGameScene scene = startGame();
		scene.StageInfo(3);
		assertEquals(2.1f, scene.getRotateMultiple(), 0.0001f);
		assertFalse(scene.isCover);
		scene.StageInfo(4);
		assertEquals(3.0f, scene.getRotateMultiple(), 0.0001f);
		assertTrue(scene.isCover);
		assertCover(scene, 600);
		// Level 13 still expects the cover at 600, while level 8 lowers it to 520.
		scene.StageInfo(13);
		assertEquals(9.1f, scene.getRotateMultiple(), 0.0001f);
		assertCover(scene, 600);
		scene.StageInfo(8);
		assertEquals(5.0f, scene.getRotateMultiple(), 0.0001f);
		assertCover(scene, 520);
	}

	@Test
	public void aimsTakeAnyOfTheBoardsPlacesWhateverTheirCount() throws Exception {
		ActionGameScene scene = startGame();
		Set<String> places = new HashSet<>();
		// Thirty fresh one-aim worlds are built; two or more distinct positions show the aim's
		// place is not fixed.
		for (int i = 0; i < 30; i++) {
			new dartWorld(scene, 1);
			AimSprite aim = AimFactory.getInstance().getmAims().get(0);
			places.add(aim.getX() + "," + aim.getY());
		}
		assertTrue(places.toString(), places.size() > 1);
	}

	@Test
	public void playerDamageChangesHeadViewByBloodAndEndsAtZero() throws Exception {
		ActionGameScene scene = startGame();
		TiledSprite head = target().getTarget_head();
		Sprite board = sprites(scene.mHud, "result.png").get(0);
		// Each pair is a damage and the expected head tile, with the low bit dropped by /2*2:
		// blood 81 shows 0, 80 and 61 show 2, 60 and 41 show 4, and 40 and 1 show 6.
		int[][] steps = {{19, 0}, {1, 2}, {19, 2}, {1, 4}, {19, 4}, {1, 6}, {39, 6}};
		int blood = 100;
		for (int[] step : steps) {
			scene.PlayerDamage(step[0]);
			blood -= step[0];
			assertEquals("blood " + blood, step[1], head.getCurrentTileIndex() / 2 * 2);
			// The blood bar scales with blood over 100, so 61 gives 0.61; meanwhile the result
			// board waits at x 1000, past the 480-wide screen.
			assertEquals(blood / 100f, sprites(scene.mHud, "bloods.png").get(0).getScaleX(), 0.001f);
			waitSeconds(0.1f);
			assertEquals(1000, board.getX(), 0);
		}
		// Blood reaches 0, and 0.6 s later the result board is at x 240 on tile 1, with a reset
		// button.
		scene.PlayerDamage(1);
		waitSeconds(0.6f);
		assertEquals(240, board.getX(), 0);
		assertEquals(1, ((TiledSprite) board).getCurrentTileIndex());
		assertEquals(1, sprites(scene.mHud, "menu_reset.png").size());
	}

	@Test
	public void highScoreIsStoredOnlyOnALossThatBeatsIt() throws Exception {
		ActionGameScene scene = startGame();
		UserData.getInstance().setHighScoreThis(100);
		scene.EditHudScoreText(150);
		// A win scoring 150 over a best of 100 stores nothing and shows no Best Records.
		scene.GameOver(true);
		waitSeconds(0.1f);
		assertEquals(100, UserData.getInstance().getHighScorethis());
		assertTrue(sprites(scene.mHud, "Best Records.png").isEmpty());

		waitSeconds(2);
		ActionGameScene next = game();
		assertNotSame(scene, next);
		next.EditHudScoreText(100);
		// A loss that only equals the best keeps 100 in UserData and SharedPreferences, with no
		// Best Records.
		next.GameOver(false);
		waitSeconds(0.6f);
		assertEquals(1, sprites(next.mHud, "menu_reset.png").size());
		assertEquals(100, UserData.getInstance().getHighScorethis());
		assertEquals(100, activity.getSharedPreferences("CrazyShootNow", 0).getInt("hhhhh", -1));
		assertTrue(sprites(next.mHud, "Best Records.png").isEmpty());
	}
}
