// Stands in for AndEngine's IEntity: what callers need of any node in the entity tree.
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	float getWidth();

	float getHeight();

	float getRotation();

	float getScaleX();

	float getScaleY();

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);

	void setScale(float pScale);

	boolean isVisible();

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	void attachChild(IEntity pEntity);

	/** A point in this entity's own coordinates (origin at its bottom-left corner) in scene coordinates. */
	float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);
}
