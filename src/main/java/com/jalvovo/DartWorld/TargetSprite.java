/*
 * Target figure with two hit zones that dart collision checks use: an invisible 200 by 140 body
 * rectangle at its center and an animated head sprite above it.
 */
package com.jalvovo.DartWorld;

import com.jalvovo.manager.ResourceManager;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class TargetSprite extends AnimatedSprite{

	// 瞄准（头）
	private AnimatedSprite target_head;
	
	// 是否中了人质
	private Rectangle target_body;
	
	public TargetSprite(float x, float y, ITiledTextureRegion pTexture) {
		super(x, y, pTexture, ResourceManager.getInstance().vbom);
		target_body=new Rectangle(getWidth()*0.5f, getHeight()*0.5f,200f, 140f, ResourceManager.getInstance().vbom);
		target_body.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		target_body.setAlpha(0f);
		attachChild(target_body);
		Init();
	}
	
	public void Init(){
		// The head sits at 47% of the width and 107% of the height, just above the sprite's top;
		// each call attaches a new head, and the getter returns the latest one.
		target_head=new AnimatedSprite(getWidth()*0.47f,getHeight()*1.07f, ResourceManager.getInstance().targetHeadRegion, ResourceManager.getInstance().vbom);
		target_head.setZIndex(9);
		target_head.animate(new long[]{200,200},0,1,true);
		attachChild(target_head);
		sortChildren();
	}
	
	public AnimatedSprite getTarget_head() {
		return target_head;
	}

	// 0,1 : 保持当前动画
	public void ChangeHeadView(int headType){
		// Types 2, 3 and 4 loop frame pairs 2-3, 4-5 and 6-7 at 200 ms each; any other value
		// leaves the current animation running.
		switch(headType){		
			case 2:	
				getTarget_head().animate(new long[]{200,200},2,3,true);
				break;
			case 3: 
				getTarget_head().animate(new long[]{200,200},4,5,true);
				break;
			case 4:
				getTarget_head().animate(new long[]{200,200},6,7,true);
				break;
		}
		
	}

	public Rectangle getTarget_body() {
		return target_body;
	}
	
	
}
