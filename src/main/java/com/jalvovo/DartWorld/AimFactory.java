package com.jalvovo.DartWorld;

import com.jalvovo.manager.ResourceManager;
import com.jalvovo.scene.ActionGameScene;

import java.util.ArrayList;

/**
 * Singleton, like DartFactory. Init must run before any other method; it starts a fresh list of
 * aims on the given board.
 */
public class AimFactory implements IAimOperation{
	private static final AimFactory INSTANCE = new AimFactory();
	// 标靶
	private ArrayList<AimSprite> mAims;

	private BoardSprite currentBoard;

	public static AimFactory getInstance(){
		return INSTANCE;
	}

	public static void Init(ActionGameScene pScene,BoardSprite board){
		getInstance().currentBoard=board;
		getInstance().mAims=new ArrayList<AimSprite>();
	}

	/**
	 * px and py are board-local coordinates.
	 */
	@Override
	public void CreateAims(float px, float py) {
		AimSprite aim=new AimSprite(px, py, ResourceManager.getInstance().AimTextureRegion);
		getInstance().currentBoard.attachChild(aim);
		getInstance().mAims.add(aim);
	}

	/**
	 * The aim leaves the list at once, so CheckAims sees it gone; it leaves the board on the
	 * update thread.
	 */
	@Override
	public void DestroyAims(int arrayNo) {
		final AimSprite aim=getInstance().mAims.remove(arrayNo);
		ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				aim.detachSelf();
			}
		});
	}

	public ArrayList<AimSprite> getmAims() {
		return mAims;
	}
}
