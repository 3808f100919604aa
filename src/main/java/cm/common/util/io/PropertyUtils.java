package cm.common.util.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stream and file helpers, and the loading of property files into the system properties.
 */
public final class PropertyUtils {

	private static final String CLASSPATH_PREFIX = "classpath:";

	private PropertyUtils() {
	}

	public static void close(Closeable closeable) throws IOException {
		if (closeable != null)
			closeable.close();
	}

	public static void closeQuietly(Closeable closeable) {
		try {
			close(closeable);
		} catch (IOException e) {
			// nothing to do
		}
	}

	public static File getFile(String name) {
		return new File(name);
	}

	public static InputStream input(InputStream in) {
		return new BufferedInputStream(in);
	}

	public static OutputStream output(File file) throws IOException {
		return openOutput(file);
	}

	public static BufferedInputStream openInput(File file) throws IOException {
		return new BufferedInputStream(new FileInputStream(file));
	}

	public static BufferedOutputStream openOutput(File file) throws IOException {
		return new BufferedOutputStream(new FileOutputStream(file));
	}

	public static ByteArrayOutput newByteOutput() {
		return new ByteArrayOutput();
	}

	public static DataInputStream toDataInputStream(InputStream in) {
		return new DataInputStream(new BufferedInputStream(in));
	}

	public static Properties parseProperties(String text) {
		Properties props = new Properties();
		try {
			props.load(new StringReader(text));
		} catch (IOException e) {
			throw new IllegalArgumentException(text, e);
		}
		return props;
	}

	/**
	 * The text a location names: "classpath:name" is a resource of this class loader, anything
	 * else is the text itself. A missing resource throws.
	 */
	public static String resolve(String location) throws IOException {
		if (!location.startsWith(CLASSPATH_PREFIX))
			return location;
		String name = location.substring(CLASSPATH_PREFIX.length());
		InputStream in = PropertyUtils.class.getClassLoader().getResourceAsStream(name);
		if (in == null)
			throw new FileNotFoundException(location);
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				bytes.write(buffer, 0, n);
			return new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
		} finally {
			in.close();
		}
	}

	/**
	 * An empty set is refused. Otherwise each property that is not already a system property
	 * becomes one, so values given at start win over the file.
	 */
	public static void validate(Properties props) {
		if (props.isEmpty())
			throw new IllegalArgumentException("no properties");
		for (String name : props.stringPropertyNames())
			if (System.getProperty(name) == null)
				System.setProperty(name, props.getProperty(name));
	}
}
