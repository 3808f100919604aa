/*
 * Reflection helpers that walk a class's public fields with Matcher callbacks. Both matchers read
 * the field value through ReflectUtil and always return false. filteredFieldPrinter also skips any
 * field that ReflectUtils.isSimpleField rejects. dumpFields gives fieldPrinter a null target
 * object and the array from Class.getFields, which includes inherited public fields.
 */
package cm.common.gdx;

import cm.common.util.array.Matcher;
import cm.common.util.c.Linker;
import cm.common.util.reflect.ReflectUtil;
import cm.common.util.reflect.ReflectUtils;

import java.lang.reflect.Field;
import java.util.Date;

public final class FieldDumper {

	private static int counter = 0;
	private static Date startDate = new Date();
	private static boolean enabled = true;
	private static boolean active = true;
	private static long lastTime = 0L;
	
	public static final Matcher<Object, Field> fieldPrinter = new Matcher<Object, Field>() {
		@Override
		public boolean matches(Object target, Field field) {
			Object value = ReflectUtil.getFieldValue(field, target);
			// the line is built but not written anywhere
			String line = " field " + field.getName() + " : " + value;
			return false;
		}
	};

	public static final Matcher<Object, Field> filteredFieldPrinter = new Matcher<Object, Field>() {
		@Override
		public boolean matches(Object target, Field field) {
			if (!ReflectUtils.isSimpleField(field)) {
				return false;
			}
			Object value = ReflectUtil.getFieldValue(field, target);
			// the line is built but not written anywhere
			String line = " field " + field.getName() + " : " + value;
			return false;
		}
	};

	public static void dumpFields(Class<?> c) {
		Linker.matchesAny(fieldPrinter, null, c.getFields());
	}
	
}
