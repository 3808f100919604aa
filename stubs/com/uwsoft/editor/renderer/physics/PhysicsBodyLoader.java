// Stand-in for the Overlap2D runtime's PhysicsBodyLoader (not served by any registry): holds the
// world scale (world units per pixel) that physics bodies of scene items would be built with.
// Scene items get no physics bodies in this replacement.
package com.uwsoft.editor.renderer.physics;

public class PhysicsBodyLoader {
    private static PhysicsBodyLoader instance;

    private float scale = 1f;

    public static PhysicsBodyLoader getInstance() {
        if (instance == null) {
            instance = new PhysicsBodyLoader();
        }
        return instance;
    }

    public void setScaleFromPPWU(float pixelsPerWU) {
        scale = 1f / pixelsPerWU;
    }
}
