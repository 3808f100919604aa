/*
 * An event record that a NoticeProducer passes to its consumers: a string id, an argument array
 * and the producer that sent it. Consumers test it with the matches methods. Ids are compared by
 * reference, so producers and consumers must share the same String instance for each id.
 */
package cm.common.gdx.notice;

import cm.common.util.array.ArrayUtils;
import cm.common.util.b.CallTrace;

import java.util.Arrays;

public class Notice {

	public enum ICheck {
		EQUALS, NOT_EQUALS
	}

	public String noticeId;	
	public Object [] args;
	NoticeProducer producer;

	public final <T> T getArg(int index) {
		return (T) ArrayUtils.getAt(index, args);
	}

	/**
	 * Reads the argument at index and compares it to value, using equals when the argument is
	 * non-null and reference equality when it is null. For args {"a", 3}, EQUALS against 3 at
	 * index 1 is true and NOT_EQUALS gives false.
	 */
	public final boolean matchesArg(Object value, ICheck cond, int index, CallTrace callTrace) {
		Object code = getArg(index);
		assert !(code != null && code != null && !code.getClass().isAssignableFrom(code.getClass())) : "notice: " + this + "\narg " + code + "\n values " + code + "\n" + callTrace;
		boolean pass = false;
		switch (cond) {
			case EQUALS:{
				if (code == null) {
					pass = code == value;
				} else {
					pass = code.equals(value);
				}
			} break;
			case NOT_EQUALS:{
				if (code == null) {
					pass = code != value;
				} else {
					pass = !code.equals(value);
				}
			}
		}
		return pass;
	}

	public final boolean matchesId(String id) { 
		assert this.noticeId == id ||  !this.noticeId.equals(id): "Notice matching id must be the same instance it was created with";
		return this.noticeId == id;
	}

	public final boolean matchesIdArg(String id, Object arg) {
		return matchesIdArgCheck(id, arg, ICheck.EQUALS, 0);
	}

	public final boolean matchesIdArgCheck(String id, Object arg, ICheck cond, int index) {
		return matchesId(id) && matchesArg(arg, cond, index, null);
	}

	@Override
	public String toString() {
		return "id=" + noticeId + ", args=" + Arrays.toString(args) + ", producer=" + producer;
	}
}
