package com.knife.fatty;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.IEntity;

/**
 * Distances, and the move from a TMX object's place to the engine's.
 */
public class GameTools {

	// The maps are 800 x 480, and TMX y grows downward.
	private static final float MAP_HEIGHT = 480;

	public float DistanceFromOneToOne(float x1, float y1, float x2, float y2) {
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}

	public float getDistance(Vector2 from, Vector2 to) {
		return from.dst(to);
	}

	/**
	 * The entity was placed at its TMX object's top-left corner. It moves to its centre, with y
	 * measured upward from the map's bottom.
	 */
	public void TransferPosition(IEntity entity) {
		entity.setPosition(entity.getX() + entity.getWidth() * 0.5f,
				MAP_HEIGHT - entity.getY() - entity.getHeight() * 0.5f);
	}
}
