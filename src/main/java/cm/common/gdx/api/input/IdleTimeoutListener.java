/*
 * Exits the application once no input has arrived for the given number of milliseconds. Each input
 * callback moves the shared deadline to now plus timeout, and run is a self-rescheduling check. It
 * queues itself through GameApplication.enqueueRunnableLater until the deadline has passed, then
 * calls Gdx.app.exit. The listener sees input only once it is added to an input processor chain
 * such as InputDispatcher.
 */
package cm.common.gdx.api.input;

import cm.common.gdx.app.GameApplication;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;

import java.io.PrintStream;

public final class IdleTimeoutListener extends InputAdapter implements Runnable {

    /**
     * Absolute wall-clock time in milliseconds that run compares against. It is a long, so adding
     * the int timeout to the current time cannot overflow.
     */
    private long deadline;
    private int timeout;

    /**
     * Creates new timout listener.
     *
     * @param timeout millis of idle time between input
     */
    public IdleTimeoutListener(int timeout) {

        this.timeout = timeout;
        // The first deadline counts from construction, so the application exits even if no input
        // ever arrives.
        deadline = System.currentTimeMillis() + timeout;
        GameApplication.enqueueRunnableLater(this);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean keyTyped(char character) {
        // Every overridden callback moves the deadline the same way and then returns the
        // InputAdapter result, which is false. The event is therefore never consumed and still
        // reaches later processors.
        deadline = System.currentTimeMillis() + timeout;
        return super.keyTyped(character);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean keyDown(int keycode) {
        deadline = System.currentTimeMillis() + timeout;
        return super.keyDown(keycode);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean mouseMoved(int screenX, int screenY) {
        deadline = System.currentTimeMillis() + timeout;
        return super.mouseMoved(screenX, screenY);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        deadline = System.currentTimeMillis() + timeout;
        return super.touchDown(screenX, screenY, pointer, button);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        deadline = System.currentTimeMillis() + timeout;
        return super.touchUp(screenX, screenY, pointer, button);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        deadline = System.currentTimeMillis() + timeout;
        return super.touchDragged(screenX, screenY, pointer);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean keyUp(int keycode) {
        deadline = System.currentTimeMillis() + timeout;
        return super.keyUp(keycode);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean scrolled(float amountX, float amountY) {
        deadline = System.currentTimeMillis() + timeout;
        return super.scrolled(amountX, amountY);
    }

    /** {@inheritDoc} */
    @Override
    public final void run() {
        // The comparison is strict. With timeout 30000 and a last event at 1000 the deadline is
        // 31000, so a check at 31000 keeps waiting and one at 31001 exits.
        if (deadline < System.currentTimeMillis()) {
            PrintStream out = System.out;
            Gdx.app.exit();
        } else {
            // After exit the runnable is not queued again.
            GameApplication.enqueueRunnableLater(this);
        }
    }
}
