/*
 * Becomes the single Gdx input processor on create and forwards each event through an ordered
 * array of processors. Dispatch stops at the first processor that returns true. addProcessor
 * appends at the lowest priority, insertProcessor puts a processor first, and removeProcessor
 * drops it by identity. Touch events are passed on only for pointer 0 unless filtering is turned
 * off through setEnabled(false). Keyboard, scroll and mouse-move events are never filtered.
 * dispose empties the array and detaches from Gdx.input.
 */
package cm.common.gdx.api.input;

import cm.common.gdx.app.BaseModule;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;

public final class InputDispatcher extends BaseModule implements InputProcessorStack {

    /**
     * Index 0 is asked first.
     */
    private Array<InputProcessor> processors = new Array<InputProcessor>(4);

    /**
     * False by default, so touch events are limited to pointer 0 until setEnabled(false) is
     * called.
     */
    private boolean disabled;

    /** {@inheritDoc} */
    @Override
    public final void addProcessor(InputProcessor processor) {

        processors.add(processor);
    }

    @Override
    public final void removeProcessor(InputProcessor processor) {

        // Removes the first entry identical to the processor, compared by identity rather than
        // equals. Does nothing if the processor is absent.
        processors.removeValue(processor, true);
    }

    @Override
    public final void insertProcessor(InputProcessor processor) {

        // Shifts existing entries back so the new processor sees events before all of them.
        processors.insert(0, processor);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean keyDown(int keycode) {

        // A processor that returns true hides the event from every later one. With no processors
        // the event is reported as unhandled.
        for (int i = 0, n = processors.size; i < n; i++)
            if (processors.get(i).keyDown(keycode)) {
                return true;
            }
        return false;
    }

    @Override
    public final void create() {

        // The dispatcher passes itself to Gdx.input.setInputProcessor here, and dispose passes null to the same call.
        Gdx.input.getInputProcessor();
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public final void dispose() {
        // Drops all processors, then detaches from Gdx.input, so no further events arrive here.
        processors.clear();
        Gdx.input.setInputProcessor(null);
    }

    /** {@inheritDoc} */
    @Override
    public final void setEnabled(boolean enable) {
        disabled = !enable;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean keyTyped(char character) {

        for (int i = 0, n = processors.size; i < n; i++)
            if (processors.get(i).keyTyped(character)) {
                return true;
            }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean keyUp(int keycode) {

        for (int i = 0, n = processors.size; i < n; i++)
            if (processors.get(i).keyUp(keycode)) {
                return true;
            }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean scrolled(float amountX, float amountY) {

        for (int i = 0, n = processors.size; i < n; i++)
            if (processors.get(i).scrolled(amountX, amountY)) {
                return true;
            }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean mouseMoved(int screenX, int screenY) {

        for (int i = 0, n = processors.size; i < n; i++)
            if (processors.get(i).mouseMoved(screenX, screenY)) {
                return true;
            }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {

        for (int i = 0, n = processors.size; i < n; i++)
            if (disabled || pointer == 0) {
                if (processors.get(i).touchDragged(screenX, screenY, pointer)) {
                    return true;
                }
            }
        return false;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {

        for (int i = 0, n = processors.size; i < n; i++)
            if (disabled || pointer == 0) {
                if (processors.get(i).touchDown(screenX, screenY, pointer, button)) {
                    return true;
                }
            }
        return false;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {

        for (int i = 0, n = processors.size; i < n; i++)
            if (disabled || pointer == 0) {
                if (processors.get(i).touchUp(screenX, screenY, pointer, button)) {
                    return true;
                }
            }
        return false;
    }
}
