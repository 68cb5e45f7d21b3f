// Stands in for AndEngine's HUD: a scene in camera coordinates (the 480 x 800 screen, y up), set on
// the camera, offered touches before the scene and updated each frame.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
