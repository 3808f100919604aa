/*
 * Text input listener whose input and canceled callbacks both do nothing.
 */
package cm.common.gdx.api.input;

import com.badlogic.gdx.Input.TextInputListener;

public class NoOpListener implements TextInputListener {

    @Override
    public void input(String screenName) {

    }

    @Override
    public void canceled() {
    }
}
