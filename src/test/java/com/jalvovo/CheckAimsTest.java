/*
 * Robolectric tests of how a thrown dart is judged, all built the same way. Each starts a level
 * and freezes the board with stillBoard. It then throws at a point given in the local coordinates
 * of an aim, the target or the board and converted to scene coordinates. Finally it checks the
 * texts, the aim list, killedNumber, dartNumber, the blood bar's x scale and the count of darts
 * stuck on the board. The AimFactory and DartFactory singletons hold the live game's lists, so
 * each throw's effect shows in them.
 */
package com.jalvovo;

import static com.jalvovo.Play.*;
import static org.junit.Assert.*;

import com.jalvovo.DartWorld.AimFactory;
import com.jalvovo.DartWorld.DartFactory;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.SceneManager.SceneType;
import com.jalvovo.scene.ActionGameScene;

import java.util.List;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order in which CheckAims decides where a dart landed, and what each outcome costs. */
@RunWith(RobolectricTestRunner.class)
public class CheckAimsTest {

	/** A still board at rotation 0 with no aim left but the first `keep`. */
	static ActionGameScene stillBoard(ActionGameScene scene, int keep) {
		// A rotate multiple of 0 and a rotation of 0 hold the board still, so a converted point
		// stays on its target until the dart lands.
		scene.setRotateMultiple(0);
		board().setRotation(0);
		while (AimFactory.getInstance().getmAims().size() > keep) {
			// Removing index keep each time drops the aims after the first keep, one by one, until
			// only those remain.
			AimFactory.getInstance().DestroyAims(keep);
		}
		// DestroyAims detaches on the update thread, so the wait lets those aims leave the board.
		waitSeconds(0.1f);
		return scene;
	}

	static int boardDarts() {
		return DartFactory.getInstance().getmBoardDarts().size();
	}

	static float blood(ActionGameScene scene) {
		// The blood bar's x scale is the remaining health as a fraction, 1 being full.
		return sprites(scene.mHud, "bloods.png").get(0).getScaleX();
	}

	static void throwOn(IEntity on, float x, float y) {
		// Converting through the entity's own transform means the throw follows wherever the
		// entity currently stands.
		float[] p = on.convertLocalCoordinatesToSceneCoordinates(x, y);
		throwAt(p[0], p[1]);
	}

	@Test
	public void coverOnAnEvenLevelComesBeforeTheAims() throws Exception {
		start();
		waitFor(SceneType.SCENE_MENU);
		SceneManager.getInstance().LoadLevel(2, 1);
		waitFor(SceneType.SCENE_ACTIONGAME);
		waitSeconds(1.1f);
		ActionGameScene scene = stillBoard(game(), 1);
		assertTrue(scene.isCover);
		float[] c = at(AimFactory.getInstance().getmAims().get(0).getAimCenter());
		// The cover is moved over the aim centre, so a throw there has to be judged against the
		// cover before the aim.
		scene.showCover(c[0], c[1]);
		waitSeconds(0.9f);
		throwAt(c[0], c[1]);

		// A cover hit shakes the cover, keeps the aim, kills nothing and costs a dart (5 to 4),
		// sticks no dart on the board and shows one broken-dart icon.
		assertTrue("shaking", scene.cover_item.getX() != c[0] || scene.cover_item.getY() != c[1]);
		assertEquals(1, AimFactory.getInstance().getmAims().size());
		assertEquals(0, scene.killedNumber);
		assertEquals(4, scene.dartNumber);
		assertEquals(0, boardDarts());
		assertEquals(1, sprites(scene.mHud, "dart_new.png").size());
		waitSeconds(0.4f);
		// By then the shake is over and the cover is back exactly at its rest point.
		assertEquals(c[0], scene.cover_item.getX(), 0);
		assertEquals(c[1], scene.cover_item.getY(), 0);
	}

	@Test
	public void ringScoresThirty() throws Exception {
		ActionGameScene scene = stillBoard(startGame(), 1);
		float[] c = at(AimFactory.getInstance().getmAims().get(0).getAimCenter());
		// 25 above the centre misses the eye but lands on the ring, which scores 30, kills the aim
		// and leaves dartNumber at 5.
		throwAt(c[0], c[1] + 25);
		assertTrue(texts().toString(), texts().contains("Great!\n30"));
		assertTrue(texts().contains("30"));
		assertTrue(AimFactory.getInstance().getmAims().isEmpty());
		assertEquals(1, scene.killedNumber);
		assertEquals(5, scene.dartNumber);
		assertEquals(1, boardDarts());
	}

	@Test
	public void headComesBeforeBodyAndBothCostBloodAndADart() throws Exception {
		ActionGameScene scene = stillBoard(startGame(), 0);
		IEntity head = target().getTarget_head();
		// A point 17 up in the head's local space also lies in the body, so the -44 score shows
		// the head is checked first.
		float[] p = head.convertLocalCoordinatesToSceneCoordinates(head.getWidth() * 0.5f, 17);
		assertTrue(target().getTarget_body().contains(p[0], p[1]));
		throwAt(p[0], p[1]);
		assertTrue(texts().toString(), texts().contains("Oops!\n-44"));
		assertEquals(4, scene.dartNumber);
		// Blood falls from 1 to 0.56, which is 44 off; the body throw then takes 27 more, down to
		// 0.29.
		assertEquals(0.56f, blood(scene), 0.001f);
		assertEquals(1, boardDarts());

		throwOn(target().getTarget_body(), 20, 20);
		assertTrue(texts().toString(), texts().contains("Strewth!\n-27"));
		assertEquals(3, scene.dartNumber);
		assertEquals(0.29f, blood(scene), 0.001f);
		assertEquals(2, boardDarts());
		// A text reading 0 remains after the negative hits.
		assertTrue(texts().contains("0"));
	}

	@Test
	public void boardIsWithin230OfTheCentreBeyondItTheDartBreaks() throws Exception {
		ActionGameScene scene = stillBoard(startGame(), 0);
		// This point counts as on the board: the dart sticks, costs one, scores 0, shows no
		// exclamation and no broken icon.
		throwOn(board(), 230, 400);
		assertEquals(1, boardDarts());
		assertEquals(4, scene.dartNumber);
		assertEquals(1f, blood(scene), 0);
		assertTrue(sprites(scene.mHud, "dart_new.png").isEmpty());
		List<String> words = texts();
		assertTrue(words.toString(), words.contains("0") && words.stream().noneMatch(t -> t.contains("!")));

		// This throw breaks: no new dart sticks, another is spent (4 to 3) and the broken icon
		// shows.
		throwOn(board(), 50, 50);
		assertEquals(1, boardDarts());
		assertEquals(3, scene.dartNumber);
		assertEquals(1, sprites(scene.mHud, "dart_new.png").size());

		// A second throw before the first lands: each dart is judged at its own point.
		float[] p = board().convertLocalCoordinatesToSceneCoordinates(50, 50);
		tap(p[0], p[1]);
		waitSeconds(0.1f);
		throwOn(board(), 230, 400);
		assertEquals(2, boardDarts());
		// Two darts are spent (3 to 1), and only the second adds to the board darts.
		assertEquals(1, scene.dartNumber);
	}
}
