/*
 * Group wrapping one label that shows "fps:" followed by the current frame rate, refreshed on
 * every act and coloured by thresholds. The whole group is not touchable.
 */
package cm.common.gdx.api.screen.debug;

import cm.common.gdx.app.GameApplication;
import cm.common.gdx.api.resources.AssetProvider;
import cm.common.gdx.text.ActorBuilders;
import cm.common.util.b.StringUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

public final class FpsLabel extends com.badlogic.gdx.scenes.scene2d.CGroup {
	Label label;

	final StringBuilder msg = new StringBuilder("fps:");

	{
		{
			AssetProvider assets = GameApplication.getService(AssetProvider.class);
			// The label starts as "fps:100" and copies this group's size when built with a parent.
			label = ActorBuilders.labelWithStyle(this, assets.getSkin().get( LabelStyle.class), "fps:100").copyDimensionSet().build();
		}
	}
	
	public FpsLabel() {
		super();
		setTouchable(Touchable.disabled);
	}

	@Override
	public void act(float dt) {
		super.act(dt);

		// Length 4 keeps just the "fps:" prefix, so the buffer is reused each frame.
		msg.setLength(4);
		int fps = Gdx.graphics.getFramesPerSecond();
		msg.append(StringUtils.intToString( fps ));
		label.setText( msg );
		// Example: 25 fps is above 20 but not above 30, so it shows "fps:25" in yellow.
		label.setColor( fps > 30 ? Color.GREEN : (fps > 20 ? Color.YELLOW : Color.RED) );
	}
}
