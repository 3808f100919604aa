package com.badlogic.gdx.scenes.scene2d;

/**
 * Empty placeholder group, used where no actor could be built; children of the composite it
 * stands for are still added to it.
 */
public class EmptyGroup extends CGroup {
}
