/*
 * Class-providing element that configures itself from a storage wrapper.
 */
package cm.common.serialization;

import app.common.util.impl.ClassSource;

public interface Configurable extends ClassSource {

	void setup(StorableWrapper<? extends Configurable> storage);
}
