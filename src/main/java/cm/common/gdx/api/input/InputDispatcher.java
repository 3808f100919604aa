package cm.common.gdx.api.input;

import cm.common.gdx.app.ApplicationComponent;

import com.badlogic.gdx.c_2;
import com.badlogic.gdx.i;
import com.badlogic.gdx.utils.a_2;

/**
 * Events go to the processors in list order. The first one that returns true consumes the event,
 * and the rest never see it.
 */
public final class InputDispatcher extends ApplicationComponent implements InputProcessorStack {

    private a_2<i> processors = new a_2<i>(4);

    private boolean disabled;

    /** {@inheritDoc} */
    @Override
    public final void addProcessor(i processor) {

        processors.a(processor);
    }

    @Override
    public final void removeProcessor(i processor) {

        processors.c(processor, true);
    }

    @Override
    public final void insertProcessor(i processor) {

        // Index 0 gives the new processor first chance at every event.
        processors.b(0, processor);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean a(int keycode) {

        for (int i = 0, n = processors.b; i < n; i++)
            if (processors.a(i).a(keycode)) {
                return true;
            }
        return false;
    }

    @Override
    public final void create() {

        // The dispatcher passes itself to c_2.d.a here, and dispose passes null to the same call.
        c_2.d.f();
        c_2.d.a(this);
    }

    @Override
    public final void dispose() {
        // The list is emptied on dispose, so processors must be added again after a new create.
        processors.b();
        c_2.d.a(null);
    }

    /** {@inheritDoc} */
    @Override
    public final void setEnabled(boolean enable) {
        // The field is stored inverted. Enabled means only pointer 0 passes, and disabled lets
        // every pointer through.
        disabled = !enable;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean a(char character) {

        for (int i = 0, n = processors.b; i < n; i++)
            if (processors.a(i).a(character)) {
                return true;
            }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean b(int keycode) {

        for (int i = 0, n = processors.b; i < n; i++)
            if (processors.a(i).b(keycode)) {
                return true;
            }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean c(int keycode) {

        for (int i = 0, n = processors.b; i < n; i++)
            if (processors.a(i).c(keycode)) {
                return true;
            }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean a(int screenX, int screenY) {

        for (int i = 0, n = processors.b; i < n; i++)
            if (processors.a(i).a(screenX, screenY)) {
                return true;
            }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean a(int screenX, int screenY, int pointer) {

        // Only pointer events are filtered. Key and character events always reach every processor
        // in order.
        for (int i = 0, n = processors.b; i < n; i++)
            if (disabled || pointer == 0) {
                if (processors.a(i).a(screenX, screenY, pointer)) {
                    return true;
                }
            }
        return false;
    }

    @Override
    public final boolean a(int screenX, int screenY, int pointer, int button) {

        for (int i = 0, n = processors.b; i < n; i++)
            if (disabled || pointer == 0) {
                if (processors.a(i).a(screenX, screenY, pointer, button)) {
                    return true;
                }
            }
        return false;
    }

    @Override
    public final boolean b(int screenX, int screenY, int pointer, int button) {

        for (int i = 0, n = processors.b; i < n; i++)
            if (disabled || pointer == 0) {
                if (processors.a(i).b(screenX, screenY, pointer, button)) {
                    return true;
                }
            }
        return false;
    }
}
