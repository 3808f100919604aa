/*
 * Turns matching notices into analytics events through the bindings set by setConsumers.
 * setConsumers must be called before the first notice, because consumeNotice reads the array
 * without a null check. A scan without the lock first looks for any binding with the notice's id.
 * Only then does the method lock, and for each matching binding whose check passes it builds a
 * message from the params, runs the action to fill the shared values, and logs them. onNotice runs
 * last, still under the lock.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeReceiver;
import cm.common.gdx.text.TextProvider;
import cm.common.util.array.ArrayUtils;
import cm.common.util.geometry.Sized;
import cm.common.util.b.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsDispatcher extends NoticeReceiver {
	final StringBuilder messageBuilder = new StringBuilder(64);
	private final Object lock = new Object();
	public AnalyticsApi analyticsApi;
	private final NoticeArgs argsHolder = new NoticeArgs(this);
	protected  NoticeBinding[] consumers ;

	public static Action sequence(Action... actions) {
		return new CompositeAction(actions);
	}

	public final void setConsumers(NoticeBinding... consumer) {
		this.consumers = consumer;
	}

	/**
	 * Combines checks with AND and stops at the first that fails; with no checks the result
	 * matches every notice.
	 */
	public static final NoticeCheck allChecks(final NoticeCheck...checks) {
		return new NoticeCheck() {
			final NoticeCheck[] conditions = checks;

			@Override
			public final boolean matches(Notice notice) {
				for (NoticeCheck condition : conditions) {
					if (!condition.matches(notice))
						return false;
				}
				return true;
			}

		};
	}

	/** called after the bindings have handled the notice */
	protected void onNotice(Notice notice) {}

	@Override
	public void consumeNotice(Notice notice) {
		//quick exit
		boolean contains = false;
		NoticeBinding[] bindings = consumers;
		int count = bindings.length;
		for ( int i = 0; i < count; ++i ) {
			NoticeBinding noticeBinding = bindings[i];
			if (notice.matchesId(noticeBinding.noticeName)) {
				contains = true;
				break;
			}
		}
		if (contains) {
			// argsHolder and each messageBuilder are shared by all calls, so the lock keeps two
			// notices from mixing their text and values.
			synchronized (lock) {
				argsHolder.notice = notice;
				for (NoticeBinding b: consumers) {
					if (argsHolder.notice.matchesId(b.noticeName)) {
						try {
							if (b.check == null || b.check.matches(argsHolder.notice)) {
								b.dispatcher.messageBuilder.setLength(0);
								Object[] args = argsHolder.notice.args;
								// construct analytics message from supplied params
								for (Object param: b.params) {
									StringBuilder stringBuilder = b.dispatcher.messageBuilder;
									if (param == null) {
										stringBuilder.append("NULL");
									} else if (param instanceof Integer) {
										// An Integer param is an index into the notice args, not
										// literal text: with params "lvl_", 2 and args {a, b, 7}
										// the message is lvl_7, and with only two args it is
										// lvl_MISSING ARG 2.
										int index = ((Integer)param).intValue();
										if (ArrayUtils.isValidIndex(args, index))
											stringBuilder.append(args[index]);
										else stringBuilder.append("MISSING ARG "+index);
									} else if (param instanceof OrdinalSource) {
										stringBuilder.append(StringUtils.valueOf(((OrdinalSource) param).ordinalOf(argsHolder.notice)));
									}else if (param instanceof TextProvider) {
										stringBuilder.append(((TextProvider) param).getText());
									} else if (param instanceof Sized) {
										stringBuilder.append(StringUtils.valueOf(((Sized) param).getIndex()));
									} else {
										stringBuilder.append(param);
									}
								}
								String message = b.dispatcher.messageBuilder.toString();
								//verify that event matches filter and has not been fired before
								if (!(b.dedupe && message != null && (b.dedupFilter != null && !b.dedupFilter.matches(message) ) )) {
									// The event is dropped only when dedupe is set and a
									// dedupFilter rejects the message, and the filter is consulted
									// only then; a filter can record what it sees, as claimOnce
									// does.
									if (b.action != null)  b.action.apply(argsHolder);
									Map<String, String> values = argsHolder.values;
									assert !StringUtils.isEmpty(message);
									assert !values.isEmpty();
									b.dispatcher.analyticsApi.logEvent(message, new HashMap<String, String>(values));
									argsHolder.values.clear();
								}
							}
						} catch (Exception e) {
							// A failing check, action or log skips only this binding, and clearing
							// values keeps its partial entries out of the next one.
							e.printStackTrace();
							argsHolder.values.clear();
						}
					}
				}
				onNotice(notice);
			}
		}
	}
}
