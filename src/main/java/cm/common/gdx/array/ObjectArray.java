/*
 * Typed libGDX SnapshotArray that also works as a ReleasableSequence: size() reports the element
 * count and release() empties the array.
 */
package cm.common.gdx.array;

import cm.common.util.array.ArrayUtils;
import cm.common.util.array.ReleasableSequence;

import com.badlogic.gdx.utils.SnapshotArray;

public final class ObjectArray <T> extends SnapshotArray <T> implements ReleasableSequence <T> {
	
	private static final Object [] EMPTY_ARRAY = ArrayUtils.EMPTY_OBJECTS;
	
	public ObjectArray(Class <?> type) {
		super(true, 0, type);
	}
	
	/**
	 * The byte argument only tells this overload apart from the other; capacity and ordering come
	 * from the library defaults.
	 */
	public ObjectArray(Class <?> type, byte unused) {
		super(type);
	}

	@Override
	public final int size() {
		return size;
	}

	@Override
	public final void release() {
		clear();
	}
	
}
