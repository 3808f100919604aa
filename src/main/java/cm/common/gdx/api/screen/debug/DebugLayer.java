/*
 * Overlay screen holding a Debug button and an FPS label pinned to the top left. Its root takes no
 * touches itself, only its children do. Clicking the button opens the screen class held in target
 * through the screen API, and does nothing while target is null.
 */
package cm.common.gdx.api.screen.debug;

import cm.common.gdx.app.GameApplication;
import cm.common.gdx.api.resources.AssetProvider;
import cm.common.gdx.api.screen.BaseScreen;
import cm.common.gdx.api.screen.Screen;
import cm.common.gdx.text.ActorBuilders;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class DebugLayer extends BaseScreen {
	
	public TextButton debugButton;
	
	public FpsLabel fpsOverlay;
	
	public Class<? extends Screen> target;
	
	public DebugLayer() {
		debugButton = ActorBuilders.actor(this, new TextButton("Debug", GameApplication.getService(AssetProvider.class).getSkin())).build();

		// top left corner
		fpsOverlay = ActorBuilders.actor(this, new FpsLabel()).align(CreateHelper.Align.TOP_LEFT).build();
	
		
		// childrenOnly keeps the root group itself from being hit; the button and label stay
		// touchable as children.
		root.setTouchable(Touchable.childrenOnly);
		debugButton.addListener( new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// target is public and may be set at any time; a click reads its current value.
				if (target != null)
					screenApi.openScreen(target);
			}
		});
	}

}
