/*
 * Wraps a storable in an IntegerWrapper, then a DefaultValueWrapper around that.
 */
package cm.common.serialization;

public final class SyncWrappers {

    public static <M> StorableWrapper<M> wrap(AbstractStorable<M> target) {
        return new DefaultValueWrapper<M>(new IntegerWrapper<M>(target));
    }

}
