package cm.common.gdx.api.input;

import cm.common.gdx.app.GameApplication;

import com.badlogic.gdx.c_2;
import com.badlogic.gdx.h;

import java.io.PrintStream;

/**
 * Every input callback pushes the deadline to now plus timeout. An int timeout added to a long
 * time cannot overflow.
 */
public final class IdleTimeoutListener extends h implements Runnable {

    private long deadline;
    private int timeout;

    /**
     * Creates new timout listener.
     *
     * @param timeout millis of idle time between input
     */
    public IdleTimeoutListener(int timeout) {

        // The deadline starts at construction, so the countdown runs even before the first input.
        this.timeout = timeout;
        deadline = System.currentTimeMillis() + timeout;
        GameApplication.registerInstance(this);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean a(char character) {
        deadline = System.currentTimeMillis() + timeout;
        return super.a(character);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean a(int keycode) {
        deadline = System.currentTimeMillis() + timeout;
        return super.a(keycode);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean a(int screenX, int screenY) {
        deadline = System.currentTimeMillis() + timeout;
        return super.a(screenX, screenY);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean a(int screenX, int screenY, int pointer, int button) {
        deadline = System.currentTimeMillis() + timeout;
        return super.a(screenX, screenY, pointer, button);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean b(int keycode) {
        deadline = System.currentTimeMillis() + timeout;
        return super.b(keycode);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean c(int keycode) {
        deadline = System.currentTimeMillis() + timeout;
        return super.c(keycode);
    }

    /** {@inheritDoc} */
    @Override
    public final void run() {
        // The check is strict: the deadline must already be in the past. Until then, the listener
        // registers itself again the same way the constructor did.
        if (deadline < System.currentTimeMillis()) {
            PrintStream out = System.out;
            c_2.a.g();
        } else {
            GameApplication.registerInstance(this);
        }
    }
}
