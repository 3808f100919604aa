package cm.common.gdx.app;

/**
 * A {@link Setupable} under the name its implementers use.
 */
public interface Service extends Setupable {
}
