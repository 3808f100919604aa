/*
 * DataOutputStream that adds enum, list and object writes through SerializeHelper.write.
 * writeObjectWith sets the given serializers for one value and then restores the previous set.
 */
package cm.common.serialization;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public final class StorageOutputStream extends DataOutputStream {

	Serializer[] serializers = SerializeHelper.serializers;

	public StorageOutputStream(OutputStream out) {
		super(out);
	}

	// =================================
	// Helper Methods
	// =================================

	/**
	 * {@link StorageInputStream#readEnum(Class)}
	 */
	public final void writeEnum(Enum<?> e) throws java.io.IOException {
		// Null is written as -1, which readEnum turns back into null.
		this.writeShort(e == null ? -1 : e.ordinal());
	}

	public final void writeObjectWith(Object value, Serializer[] serializers) throws IOException {
		Serializer[] s = this.serializers;
		this.serializers = serializers;
		SerializeHelper.write(value, this);
		this.serializers = s;
	}

	/**
	 * Elements use whatever serializers are current, while writeListWith applies its own set to
	 * each element; both prefix a short count.
	 */
	public final void writeList(List<?> list) throws java.io.IOException {
		final int length = list.size();
		// Write array length.
		this.writeShort(length);

		// Write values.
		for (int i = 0; i < length; i++) {
			final Object element = list.get(i);
			SerializeHelper.write(element, this);
		}
	}

	public final void writeListWith(List<?> list, Serializer[] serializers) throws java.io.IOException {
		final int length = list.size();
		// Write array length.
		this.writeShort(length);

		// Write values.
		for (int i = 0; i < length; i++) {
			this.writeObjectWith(list.get(i), serializers);
		}
	}
}
