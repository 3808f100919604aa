package com.badlogic.gdx.scenes.scene2d;

/**
 * Empty placeholder actor, used where no actor could be built.
 */
public class d extends Actor {
}
