package cm.common.gdx.api.common;

/**
 * Platform services, registered by the platform's start task.
 */
public interface SystemApi {
}
