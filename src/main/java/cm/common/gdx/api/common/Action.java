package cm.common.gdx.api.common;

/**
 * Runs for a binding that passed its check, before the event is logged.
 */
public interface Action {
	/** implement to add business logic to the event binding */
	void apply(NoticeArgs argsHolder);
}
