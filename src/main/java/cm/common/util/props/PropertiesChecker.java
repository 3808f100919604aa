/*
 * Reports whether a string loads as Java properties that pass PropertyUtils.validate. The string
 * is first passed through PropertyUtils.resolve, then through StringUtils.decode when base64 is
 * set. Any exception at any step yields false instead of propagating.
 */
package cm.common.util.props;

import cm.common.util.io.PropertyUtils;
import cm.common.util.b.StringUtils;

import java.io.ByteArrayInputStream;
import java.util.Properties;

public final class PropertiesChecker {
	public static boolean isValid(String string, boolean base64) {
		try {
			string = PropertyUtils.resolve(string);

			String propsString = string;
			if (base64) {
				propsString = StringUtils.decode(string);
			}

			final Properties props = new Properties();
			// Properties.load(InputStream) reads bytes as ISO-8859-1, so encoding the string the
			// same way keeps characters up to U+00FF byte for byte.
			props.load(new ByteArrayInputStream(propsString.getBytes("ISO-8859-1")));

			PropertyUtils.validate(props);
			return true;

		} catch (Exception e) {
			return false;
		}
	}
}
