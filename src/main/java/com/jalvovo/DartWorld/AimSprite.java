package com.jalvovo.DartWorld;

import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * An aim on the board: the ring, with its centre as a child sprite.
 */
public class AimSprite extends Sprite{

	// 中心圆
	private Sprite aimCenter;

	public AimSprite(float x, float y, ITextureRegion pTexture) {
		super(x, y, pTexture, ResourceManager.getInstance().vbom);
		aimCenter=new Sprite(getWidth()*0.5f, getHeight()*0.5f, ResourceManager.getInstance().TargetEyeRegion, ResourceManager.getInstance().vbom);
		attachChild(aimCenter);
	}

	public Sprite getAimCenter() {
		return aimCenter;
	}
}
