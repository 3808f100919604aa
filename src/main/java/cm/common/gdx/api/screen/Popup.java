/*
 * Popup group whose state moves between HIDE and SHOW, with PENDING also accepted as a state to
 * show from. show resets actions, touch, position and alpha and enters SHOW. hide makes sure _hide
 * runs on the render thread; _hide unregisters the popup from the ScreenApi fetched at
 * construction, removes it at once or after a fade-out, enters HIDE and then calls the hide
 * runnable. A dark translucent fade cell is created in the constructor, with the popup passed to
 * its builder.
 */
package cm.common.gdx.api.screen;

import cm.common.gdx.GdxState;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.text.ActorBuilder;
import cm.common.gdx.text.ActorBuilders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ActorTree;
import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;

public class Popup extends Group implements ActorHolder {

    public enum PopupState {
        HIDE, PENDING, SHOW
    }

    public float fadeInDuration;
    public float fadeOutDuration;
    public CCell fade;
    public boolean backButtonDisabled;
    protected PopupState state;
    private Runnable hideRunnable;
    public ScreenApi screenApi;

    public Popup() {
        // The cell spans -10000 to 10000 on both axes, far past any screen, and is tinted black at
        // alpha 150/255, about 0.59.
        ActorBuilder<CCell> builder = ActorBuilders.actor(this, new CCell())
                .position(-10000f, -10000f)
                .size(20000f, 20000f);
        builder.actor.setColor(0f, 0f, 0f, 150f / 255f);
        fade = builder.build();
        backButtonDisabled = false;
        state = PopupState.HIDE;
        screenApi = GameApplication.getService(ScreenApi.class);
    }


    final void _hide() {
        screenApi.removePopup(this);
        setTouchable(Touchable.disabled);
        // The hide runnable below runs right away, so with a fade-out it fires while the popup is
        // still fading and before removeActor executes.
        if (fadeOutDuration > 0) {
            addAction(Actions.sequence(Actions.fadeOut(fadeOutDuration, Interpolation.smooth), Actions.removeActor()));
        } else {
            remove();
        }
        assert state == PopupState.SHOW : "Popup lifecycle violation, it must be in {@link PopupState.SHOW} to be hided";
        state = PopupState.HIDE;
        if (hideRunnable != null) {
            hideRunnable.run();
        }
    }

    protected void blocked() {
    }

    public final boolean canClose() {
        return state == PopupState.SHOW;
    }


    public PopupState getState() {
        return state;
    }

    /**
     * Hide popup
     */
    public void hide() {
        if (GdxState.isRenderThread()) {
            _hide();
        } else {
            // Off the render thread, _hide is posted as a runnable and runs on a later frame.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    _hide();
                }
            });
        }
    }

    public void setHideRunnable(Runnable hideRunnable) {
        this.hideRunnable = hideRunnable;
    }

    public void setMessage(String s) {
    }

    protected void setupPosition() {
        ActorTree.setSize(this, 750, ScreenHelper.BUILD_SCREEN_HEIGHT);
        // Centres the 750-wide popup: with the default 750x480 build size and a scale of 1, x =
        // (750 - 750) * .5 = 0 and y = 480 * 0 * .5 = 0.
        setPosition((ScreenHelper.BUILD_SCREEN_WIDTH - 750f * ScreenHelper.BUILD_SCALE) * .5f, ScreenHelper.BUILD_SCREEN_HEIGHT * (1 - ScreenHelper.BUILD_SCALE) * .5f);
        ActorTree.fillParent(this);
        setTransform(true);
    }

    /**
     * Show popup
     */
    public void show() {
        // Clears any fade-out-and-remove sequence left from an earlier hide, which would otherwise
        // detach the popup just shown.
        clearActions();
        setTouchable(Touchable.childrenOnly);
        setupPosition();

        if (fadeInDuration > 0) {
            getColor().a = 0;
            addAction(Actions.fadeIn(fadeInDuration, Interpolation.smooth));
        } else {
            getColor().a = 1;
        }
        assert state == PopupState.HIDE || state == PopupState.PENDING : "Popup lifecycle violation, cant show already showing popup";
        state = PopupState.SHOW;
    }

    protected void unblocked() {
    }
}
