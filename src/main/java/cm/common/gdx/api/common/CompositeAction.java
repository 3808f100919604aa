/*
 * Runs each wrapped action in array order on the same NoticeArgs, so a later action can overwrite
 * an earlier key.
 */
package cm.common.gdx.api.common;

final class CompositeAction implements Action {
	private final Action[] actions;

	public CompositeAction(Action... actions) {
		this.actions = actions;
	}

	@Override
	public final void apply(NoticeArgs argsHolder) {
		for (Action action : actions) {
			action.apply(argsHolder);
		}
	}
}
