/*
 * DataInputStream that adds enum, list and object reads. Objects are decoded by
 * SerializeHelper.read; readObjectWith swaps the stream's serializers field to the given set for
 * that one read and restores the previous set afterwards.
 */
package cm.common.serialization;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class StorageInputStream extends DataInputStream {

	Serializer[] serializers = SerializeHelper.serializers;

	public StorageInputStream(InputStream in) {
		super(in);
	}

	// =================================
	// Helper Methods
	// =================================

	/**
	 * {@link StorageOutputStream#writeEnum(Enum)}
	 */
	public final <T extends Enum<T>> T readEnum(Class<T> clazz) throws IOException {
		short ordinal = this.readShort();
		// A negative ordinal means null, pairing with writeEnum's -1; 2 gives the third constant.
		return ordinal >= 0 ? clazz.getEnumConstants()[ordinal] : null;
	}

	public final Object readObject() throws IOException {
		return readObjectWith(serializers);
	}

	public final Object readObjectWith(Serializer[] serializers) throws IOException {
		Serializer[] s = this.serializers;
		this.serializers = serializers;
		Object object = SerializeHelper.read(this);
		this.serializers = s;
		return object;
	}

	public final ArrayList readList() throws java.io.IOException {
		// The length is a short, and each element uses the stream's current serializers.
		final int length = this.readShort();

		final ArrayList list = new ArrayList<>(length);
		for (int i = 0; i < length; i++) {
			Object o = this.readObject();
			list.add(o);
		}
		return list;
	}
}
