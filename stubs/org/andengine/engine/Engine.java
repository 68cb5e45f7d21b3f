// Stands in for AndEngine's Engine. There is no render loop or update thread here: whoever plays the
// device calls onUpdate for each frame and onTouchEvent for each touch, on one thread.
package org.andengine.engine;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private final Camera mCamera;
	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();
	private Scene mScene;

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
		mEngineOptions = pEngineOptions;
	}

	public Camera getCamera() { return mCamera; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public SoundManager getSoundManager() { return mSoundManager; }
	public MusicManager getMusicManager() { return mMusicManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
	public Scene getScene() { return mScene; }
	public void setScene(final Scene pScene) { mScene = pScene; }
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }

	/** Queued; runs at the start of the next onUpdate. */
	public synchronized void runOnUpdateThread(final Runnable pRunnable) { mRunnables.add(pRunnable); }

	/** One frame: queued runnables, engine update handlers, the scene, then the camera (its HUD, its chase). */
	public void onUpdate(final float pSecondsElapsed) {
		final Runnable[] runnables;
		synchronized (this) {
			runnables = mRunnables.toArray(new Runnable[0]);
			mRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		mCamera.onUpdate(pSecondsElapsed);
	}

	/**
	 * A touch at a screen point of the camera (y up). The MotionEvent carries the surface point (y
	 * down). The HUD gets it first as it is, then the scene in scene coordinates. Pointers other than
	 * the first are handed on only when the options asked for multi-touch.
	 */
	public boolean onTouchEvent(final int pAction, final float pX, final float pY, final int pPointerID) {
		if (pPointerID != 0 && !mEngineOptions.getTouchOptions().needsMultiTouch()) {
			return false;
		}
		final MotionEvent motionEvent = MotionEvent.obtain(0, 0, pAction, pX, mCamera.getHeight() - pY, 0);
		final HUD hud = mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(TouchEvent.obtain(pX, pY, pAction, pPointerID, motionEvent))) {
			return true;
		}
		if (mScene == null) {
			return false;
		}
		final float[] scene = mCamera.convertCameraToSceneCoordinates(pX, pY);
		return mScene.onSceneTouchEvent(TouchEvent.obtain(scene[0], scene[1], pAction, pPointerID, motionEvent));
	}
}
