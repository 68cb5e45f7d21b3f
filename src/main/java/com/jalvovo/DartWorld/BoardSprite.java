package com.jalvovo.DartWorld;

import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * The dart board. It turns about its centre; the aims, the target and the stuck darts turn with it.
 */
public class BoardSprite extends Sprite implements IBoard{

	// 基本转速（度/秒）
	private static final float BASE_SPEED = 30f;

	public BoardSprite(float x, float y, ITextureRegion pTexture) {
		super(x, y, pTexture, ResourceManager.getInstance().vbom);
	}

	public void Init(){
		setRotationCenter(0.5f, 0.5f);
		setRotation(0f);
	}

	/**
	 * Turns by rotate times the base speed, so rotate = seconds * multiple gives degrees.
	 */
	@Override
	public void UpdateRotate(float rotate) {
		setRotation(getRotation() + rotate * BASE_SPEED);
	}
}
