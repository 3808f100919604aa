/*
 * Table filler whose type is null, so SerializeHelper's class lookups never match it; both reading
 * and writing through it call CommonUtils.throwNotAllowed.
 */
package cm.common.serialization;

import cm.common.util.b.CommonUtils;

final class NullSerializer extends Serializer<Object> {

    NullSerializer() {
        super(null);
    }

    @Override
    public final Object read(StorageInputStream in) {
        CommonUtils.throwNotAllowed();
        return null;
    }

    @Override
    public final void write(Object value, StorageOutputStream out) {
        CommonUtils.throwNotAllowed();
    }

}
