package com.knife.fatty;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.jalvovo.GameActivity;
import com.jalvovo.scene.ActionGameScene;

/**
 * The game world's contact listener. Nothing in the game asks a contact to do anything.
 */
public class WorldContact implements ContactListener {

	public WorldContact(GameActivity pActivity, ActionGameScene pScene) {
	}

	@Override
	public void beginContact(Contact contact) {
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}
