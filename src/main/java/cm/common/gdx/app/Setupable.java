package cm.common.gdx.app;

/**
 * A {@link SetupListener}; O2DSceneScreen also sets up the scene groups that are one.
 */
public interface Setupable extends SetupListener {
}
