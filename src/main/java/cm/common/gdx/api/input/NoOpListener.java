package cm.common.gdx.api.input;

import com.badlogic.gdx.g;

/**
 * The callback is empty, and any screen name passed in is ignored.
 */
public class NoOpListener implements g {

    @Override
    public void a(String screenName) {

    }
}
