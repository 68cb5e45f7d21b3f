// Stands in for AndEngine's BaseGameActivity: an Activity that, in onCreate, makes the engine from
// onCreateEngineOptions. Once, after the Activity has resumed (where the engine's surface would
// first exist), it runs onCreateResources, onCreateScene (its scene is set on the engine) and
// onPopulateScene, each when the one before calls its callback. Nothing is rendered.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	private boolean mGameCreated;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		if (mGameCreated) {
			return;
		}
		mGameCreated = true;
		try {
			onCreateResources(() -> {
				try {
					onCreateScene(pScene -> {
						mEngine.setScene(pScene);
						try {
							onPopulateScene(pScene, () -> { });
						} catch (final IOException e) {
							throw new RuntimeException(e);
						}
					});
				} catch (final IOException e) {
					throw new RuntimeException(e);
				}
			});
		} catch (final IOException e) {
			throw new RuntimeException(e);
		}
	}

	public Engine getEngine() { return mEngine; }
	public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
	public FontManager getFontManager() { return mEngine.getFontManager(); }
	public SoundManager getSoundManager() { return mEngine.getSoundManager(); }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
}
