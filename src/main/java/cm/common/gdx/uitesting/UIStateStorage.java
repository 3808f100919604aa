/*
 * Keeps serialized bytes by name in data and a NamedStorable by name in serializers. save rewrites
 * the bytes of each named entry that has a serializer. load replaces data from a stream and hands
 * each entry's bytes to its serializer. An IOException on one entry is printed and that entry is
 * skipped, so the rest still proceed.
 */
package cm.common.gdx.uitesting;

import app.common.util.impl.ArrayMap;
import cm.common.serialization.NamedStorable;
import cm.common.serialization.StorageInputStream;
import cm.common.util.io.ByteArrayOutput;
import cm.common.util.io.PropertyUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps serialized data of registered storables by name
 */
public final class UIStateStorage
{
	ArrayMap<String, byte[]> data = new ArrayMap<String, byte[]>(String.class, byte[].class, (byte) 0);
	private ArrayMap<String, NamedStorable> serializers = new ArrayMap<String, NamedStorable>(String.class, NamedStorable.class, (byte) 0);

	public final void save()
	{
		// The loop runs over the keys of data, not of serializers, so a serializer is written only
		// if its name already has an entry in data. Null key slots are skipped.
		for(String name : data.keys)
		{
			if(name == null)
			{
				continue;
			}
			NamedStorable serializer = serializers.get(name);
			if(serializer != null)
			{
				try
				{
					ByteArrayOutput output = new ByteArrayOutput();
					serializer.writeTo(output);
					// The bytes are stored under the serializer's own name rather than the loop
					// key.
					data.addEntry(serializer.name, output.buffer.toByteArray());
					serializers.addEntry(serializer.name, serializer);
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public final void load(InputStream inputStream) throws IOException
	{
		StorageInputStream in = new StorageInputStream(inputStream);
		// The whole map is replaced by the stream's object through an unchecked cast, and the
		// stream is closed before any entry is applied.
		data = (ArrayMap<String, byte[]>)in.readObject();
		PropertyUtils.close(in);
		for(String name : data.keys)
		{
			if(name == null)
			{
				continue;
			}
			try
			{
				NamedStorable serializer = serializers.get(name);
				if(serializer != null)
				{
					// Entries without a registered serializer stay in data but are not read.
					serializer.readFrom(new ByteArrayInputStream(data.get(name)));
				}
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}
