/*
 * Keyed storage backed by an ArrayMap, serialized as an int count followed by each key and value,
 * both through the default serializers plus any given extras. read clears the map and puts the
 * pairs back; write emits only the first size entries of the map's backing arrays. put and read
 * leave the dirty flag untouched, so callers mark it before saveIfDirty.
 */
package cm.common.serialization;

import cm.common.util.array.ArrayUtils;
import cm.common.util.b.CommonUtils;
import app.common.util.impl.ArrayMap;

import java.io.IOException;

/**
 * Storage backed by an {@link ArrayMap}.
 */
public class MapStorage<M, O> extends AbstractStorable<M> implements Serializable2 {

	protected Serializer[] serializers = SerializeHelper.serializers;
	protected final ArrayMap<M, O> map;

	private MapStorage(ArrayMap<M, O> map, Serializer... serializers) {
		this.map = map;
		// Extra serializers are appended after the default set.
		this.serializers = ArrayUtils.concat(Serializer.class, SerializeHelper.serializers, serializers);
	}

	public MapStorage(Class<M> keyType, Class<O> valueType, Serializer... serializers) {
		this(new ArrayMap<M, O>(keyType, valueType, (byte) 0), serializers);
	}

	// ---------------------------------------
	// METHODS
	// ---------------------------------------

	public final ArrayMap<M, O> getMap() {
		return map;
	}

	@Override
	public final <T> T get(M id, Class<T> requiredClass) {
		try {
			return (T) map.findValue(id);
		} catch (ClassCastException e) {
			CommonUtils.failWith(
					"ClassCastException; expected " + requiredClass + " existed " + classOf(map.findValue(id)),
					e);
		}
		return null;
	}

	@Override
	public Object put(M id, Object property) {
		return map.put(id, (O) property);
	}

	@Override
	public final void read(StorageInputStream in) throws IOException {
		map.clear();

		// An int here, unlike the short count EnumStorage uses.
		final int length = in.readInt();

		for (int i = 0; i < length; i++) {
			// Key and value are read with the same serializers as write, in the same order.
			final M key = (M) in.readObjectWith(serializers);
			final O o = (O) in.readObjectWith(serializers);

			map.put(key, o);
		}
	}

	@Override
	public final void write(StorageOutputStream out) throws IOException {
		// KeyValue store.
		final int mapLength = map.size;
		// Write array length.
		out.writeInt(mapLength);

		M[] keys = map.keys;
		O[] values = map.values;

		// Write values.
		for (int i = 0, s = map.size; i < s; i++) {
			final M key = keys[i];
			final O o = values[i];
			out.writeObjectWith(key, serializers);
			out.writeObjectWith(o, serializers);
		}
	}

	// ---------------------------------------
	// BUILDER METHODS
	// ---------------------------------------

	@Override
	public final <T> T getOrDefault(M id, T defaultValue) {
		// Absent keys give defaultValue, but a key mapped to null gives null, not the default.
		int index = map.indexOf(id);
		if (index != -1) {
			try {
				return (T) map.values[index];
			} catch (ClassCastException e) {
				CommonUtils.failWith(
						"ClassCastException; expected " + classOf(defaultValue.getClass()) + " existed "
								+ classOf(map.values[index]),
						e);
			}
			return null;
		}
		return defaultValue;
	}
}
