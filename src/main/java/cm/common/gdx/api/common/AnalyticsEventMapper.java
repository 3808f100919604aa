/*
 * Adds once-only reporting that persists across runs, plus shared checks, ordinals and transforms
 * for building bindings. setup registers a storage with StorageManager by name. When a class
 * filter is set, setup gives every binding a dedup filter backed by claimOnce and calls
 * consumeEventsFor. With assertions on, it then checks each binding name with checkConsumer.
 * setConsumers must precede setup when a class filter is set, and setup must precede the first
 * notice, since onNotice uses the storage.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.Setupable;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.Notice.ICheck;
import cm.common.serialization.StringKeyStorable;
import cm.common.util.Function;
import cm.common.util.Matcher;
import cm.common.util.geometry.Sized;

/** convert notice events into analytics events */
public class AnalyticsEventMapper extends AnalyticsDispatcher implements Setupable {
    static final boolean assertionsDisabled = !AnalyticsEventMapper.class.desiredAssertionStatus();
    protected  StringKeyStorable storage;
    protected  Class<?>[] classFilter;
    /**
     * Prebuilt checks that arg 0, 1 or 2 equals Boolean true, built as NoticeValueCheck in EQUALS
     * mode.
     */
    protected static NoticeCheck firstCheck = AnalyticsEventMapper.checkFor(true, ICheck.EQUALS, 0);
    protected static NoticeCheck secondCheck = AnalyticsEventMapper.checkFor(true, ICheck.EQUALS, 1);
    protected static NoticeCheck thirdCheck = AnalyticsEventMapper.checkFor(true, ICheck.EQUALS, 2);
    /**
     * Yields the enum ordinal of arg 0 plus one, so the first constant reports 1; a non-enum arg
     * throws ClassCastException.
     */
    protected static OrdinalSource firstOrdinal = new OrdinalSource() {
        @Override
        public final int ordinalOf(Notice notice) {
            return ((Enum<?>) notice.args[0]).ordinal() + 1;
        }
    };

    protected static OrdinalSource secondOrdinal = new OrdinalSource() {
        @Override
        public final int ordinalOf(Notice notice) {
            return ((Enum<?>) notice.args[1]).ordinal() + 1;
        }
    };

    protected static final Function<Object, Object> analyticsName = new Function<Object, Object>() {
        @Override
        public final Object call(Object arg) {
            if (!assertionsDisabled)
                assert arg instanceof Sized;
            return ((Sized) arg).getIndex();
        }
    };

    protected static final Function<Object, Object> enumOrdinal = new Function<Object, Object>() {
        final int offset = 0;

        @Override
        public final Object call(Object orig) {
            if (!assertionsDisabled)
                assert orig.getClass().isEnum() : " " + orig;
            // A non-enum input gives null, which NoticeArgs stores as the text null.
            return orig.getClass().isEnum() ? ((Enum<?>) orig).ordinal() + offset : null;
        }
    };

    protected static final Function<Object, Object> enumOrdinalAlt = new Function<Object, Object>() {
        final int offset = 0;

        @Override
        public final Object call(Object orig) {
            if (!assertionsDisabled)
                assert orig.getClass().isEnum() : " " + orig;
            return orig.getClass().isEnum() ? ((Enum<?>) orig).ordinal() + offset : null;
        }
    };

    public static Action eventFor(int argId, String key) {
        return new IndexedArgAction(argId, key);
    }

    public static NoticeCheck checkFor(final Object value, final ICheck mode, final int index) {
        return new NoticeValueCheck(value, mode, index);
    }

    @Override
    protected final void onNotice(Notice notice) {
        super.onNotice(notice);
        // Marks the storage dirty after every handled notice, so StorageManager.render saves new
        // claims on its next frame.
        storage.markDirty();
    }

    private Matcher<Notice, String> errorLogger = new Matcher<Notice, String>() {
        @Override
        public final boolean matches(String processed) {
            return claimOnce(processed);
        }
    };

    public final void setClassFilter(Class<?>... classFilter) {
        this.classFilter = classFilter;
    }

    /**
     * Returns true only the first time a name is seen: claimOnce("a") stores 1 and returns true,
     * and a second call finds 1 and returns false; because the storage is loaded on register, a
     * claim also holds on later runs.
     */
    protected final boolean claimOnce(String claimName) {
        byte wasClaimed = storage.getOrDefault(claimName, (byte) 0);
        if (wasClaimed == 0) {
            storage.put(claimName, (byte) 1);
            return true;
        }
        return false;
    }

    @Override
    public void setup() {
        // Registered by name, so StorageManager loads it now and attaches its version-change
        // handler.
        storage = GameApplication.getService(StorageManager.class).register(new StringKeyStorable("fnm.bndr"), true);
        if (classFilter != null) {
            for (NoticeBinding b : consumers) {
                b.dedupFilter = errorLogger;
            }
            //check that all noticeNames registered in consumeNotice() calls from consumeEventsFor()
            consumeEventsFor(classFilter);
            // Each binding name must make checkConsumer return null, otherwise the assert reports
            // that name.
            if (!assertionsDisabled) {
                for (NoticeBinding noticeBinding : consumers) {
                    assert checkConsumer(noticeBinding.noticeName) == null : "AnalyticsEventMapper Not registed for: "
                            + checkConsumer(noticeBinding.noticeName);
                }
            }
        }
    }
}
