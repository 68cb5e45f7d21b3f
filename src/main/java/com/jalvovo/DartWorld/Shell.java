/*
 * Sprite with a direction-based speed and a limited lifetime. setAngle stores an angle in radians
 * and derives horizontal and vertical speeds from it and Speed, mirrored by the side flag. update
 * marks the shell dead once its lifetime has passed since creation or since the last renewTime.
 */
package com.jalvovo.DartWorld;

import java.util.Random;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Shell extends Sprite {
	private float xSpeed;
	private float ySpeed;
	private Random random=new Random();
	private boolean dead = false;
	private Double angle;
	private float Speed=5f;
	private boolean CouldMove=false;
	private float BulletPower=5f;
	/**
	 * Random life of 1500 to 4500 ms in 500 ms steps: nextInt(7) gives 0 to 6, so 0 yields 1500
	 * and 6 yields 4500.
	 */
	private long lifeTime=(random.nextInt(7)+3)*500;
	private long creationTime = System.currentTimeMillis();

	
	public Shell(float px, float py, ITextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
	}

	
	public void update() {
		// Measured from construction or the last renewTime. resetDead does not renew the time, so
		// an expired shell is marked dead again on the next update.
		if (System.currentTimeMillis() - creationTime >= lifeTime) {
			dead = true;
		}
	}

	public float getBulletPower() {
		return BulletPower;
	}
	public void setBulletPower(float bulletPower) {
		BulletPower = bulletPower;
	}


	public float getSpeed() {
		return Speed;
	}


	public void setSpeed(float speed) {
		Speed = speed;
	}


	/**
	 * Must precede CalXSpeed and CalYSpeed, which unbox angle and throw NullPointerException while
	 * it is null. Example with Speed 5: angle π/2 and isRight true give ySpeed -5 and xSpeed about
	 * 0.
	 */
	public void setAngle(Double newAngle,boolean isRight) {
		this.angle = newAngle;
		// 计算移动的横纵坐标位移
		CalXSpeed(isRight);
		CalYSpeed(isRight);
		CouldMove=true;
	}


	public void CalXSpeed(boolean isRight){
		xSpeed = (float) Math.cos(angle) * Speed;
		if(!isRight){
			xSpeed=-xSpeed;
		}
	}
	public void CalYSpeed(boolean isRight){
		ySpeed = (float) Math.sin(angle) * Speed;
		if(isRight){
			ySpeed=-ySpeed;
		}
	}
	public void setDead() {
		this.dead = true;
		CouldMove=false;
	}
	
	public boolean isDead() {
		return dead;
	}
	
	public void resetDead(){
		this.dead=false;
	}

	public void renewTime() {
		this.creationTime=System.currentTimeMillis();
	}

	public void setLifeTime(int time) {
		lifeTime=time;
	}
}
