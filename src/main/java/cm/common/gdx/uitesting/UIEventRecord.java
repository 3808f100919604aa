/*
 * Holds one captured UI step: either an input event with up to four integer arguments and the
 * delay before it, or a screen or popup notice carrying a screen class name. The nested serializer
 * writes the fields in a fixed order: the type ordinal as one byte, the delay, the four ints, then
 * the name. It reads them back in the same order, so both sides must change together. equals and
 * hashCode cover every field, and toString picks a layout by type.
 */
package cm.common.gdx.uitesting;

import cm.common.serialization.SerializeHelper;
import cm.common.serialization.Serializer;
import cm.common.serialization.StorageInputStream;
import cm.common.serialization.StorageOutputStream;
import cm.common.util.array.ArrayUtils;
import cm.common.util.b.StringUtils;
import cm.common.util.b.TextBuilder;

import java.io.IOException;

public class UIEventRecord {

	public static final Serializer<UIEventRecord> serializer = new Serializer(UIEventRecord.class) {

		@Override
		public Object read(StorageInputStream in) throws IOException {
			UIEventRecord r = new UIEventRecord();
			// The type is stored as its ordinal, so reordering or inserting constants in
			// UIEventRecordType changes how existing recordings decode.
			r.type = ArrayUtils.enumAt(UIEventRecordType.class, in.readByte());
			r.delay = in.readLong();
			r.arg1 = in.readInt();
			r.arg2 = in.readInt();
			r.arg3 = in.readInt();
			r.arg4 = in.readInt();
			r.screenClassName = (String) in.readObject();
			return r;
		}

		@Override
		public void write(Object o, StorageOutputStream out) throws IOException {
			UIEventRecord r = (UIEventRecord)o;
			out.writeByte((byte) r.type.ordinal());
			out.writeLong(r.delay);
			out.writeInt(r.arg1);
			out.writeInt(r.arg2);
			out.writeInt(r.arg3);
			out.writeInt(r.arg4);
			// The name goes through SerializeHelper.write, matching the readObject call in read.
			SerializeHelper.write(r.screenClassName, out);
		}

	};

	/**
	 * Comments on the input constants give what arg1 to arg4 hold, in order; the last three
	 * constants are notice markers that use screenClassName instead of the args.
	 */
	public enum UIEventRecordType {
		TOUCH_UP, // (x, y, p, b)
		TOUCH_DRAGGED, // (x, y, p)
		TOUCH_DOWN, // (x, y, p, b)
		KEY_DOWN, // (i)
		KEY_UP, // (i)
		KEY_TYPED, // (c)
		MOUSE_MOVED, // (x, y)
		SCROLLED, // (a)

		EVENT_SCREEN_SHOWN,
		EVENT_POPUP_SHOWN,
		EVENT_POPUP_HIDE
	}

	public UIEventRecordType type;
	/**
	 * Milliseconds to wait before this event is replayed; the replayer divides it by 1000 to get
	 * Timer seconds, so 250 becomes 0.25 s.
	 */
	public long delay;
	public int arg1;
	public int arg2;
	public int arg3;
	public int arg4;
	public String screenClassName;

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		UIEventRecord other = (UIEventRecord)obj;
		if (arg1 != other.arg1 || arg2 != other.arg2 || arg3 != other.arg3 || arg4 != other.arg4) {
			return false;
		}
		if (delay != other.delay) {
			return false;
		}
		if (type != other.type) {
			return false;
		}
		// A null name equals only another null name; a non-null name is compared with
		// String.equals, which is false against a null.
		if (screenClassName == null && other.screenClassName != null) {
			return false;
		} else if (screenClassName != null && !screenClassName.equals(other.screenClassName)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + arg1;
		result = prime * result + arg2;
		result = prime * result + arg3;
		result = prime * result + arg4;
		// Folds the 64-bit delay into 32 bits by XOR-ing its high and low halves, the same mix
		// Long.hashCode uses.
		result = prime * result + (int)(delay ^ (delay >>> 32));
		result = prime * result + (type == null ? 0 : type.hashCode());
		result = prime * result + (screenClassName == null ? 0 : screenClassName.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Notice records print their type and class name; every other type prints the delay and
		// all four args, including unused ones.
		if (type != UIEventRecordType.EVENT_SCREEN_SHOWN && type != UIEventRecordType.EVENT_POPUP_SHOWN &&
				type != UIEventRecordType.EVENT_POPUP_HIDE) {
			return TextBuilder.get().concat(type.name(),
					"\t", "Delay: ", delay
					, "\t", "Args: ", arg1, " ", arg2, " ", arg3, " ", arg4).toString();
		} else {
			TextBuilder builder = TextBuilder.get();
			// Clearing the buffer makes the result start empty, whatever the shared builder held
			// before.
			builder.buffer.setLength(0);
			StringUtils.append(builder.buffer, type.name());
			StringUtils.append(builder.buffer, " ");
			StringUtils.append(builder.buffer, screenClassName);
			return builder.buffer.toString();
		}
	}

}
