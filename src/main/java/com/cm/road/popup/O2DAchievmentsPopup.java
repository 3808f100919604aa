/*
 * Builds the popup's scrolling list and refreshes its rows. setup stores the scroll component and
 * creates a ModelItemList. It sizes and top-centre aligns that list to the placeholder node, hides
 * the placeholder, and fills the list with header, six entries and footer found by tag. update
 * walks six rows of the stored component, writing each row's description, price, level markers and
 * progress bar. It does nothing until setup has stored a non-null component.
 */
package com.cm.road.popup;

import cm.common.gdx.text.ActorBuilders;
import cm.common.util.reflect.KeepClass;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.cm.road.api.helpers.ActorLookup;
import com.cm.road.api.helpers.O2DPopup;
import com.cm.road.component.O2DAchievmentsScrollComponent;
import com.cm.road.UiHelper;
import com.cm.road.gen.Scenes;

@KeepClass
public class O2DAchievmentsPopup extends O2DPopup<Scenes.AchievmentsPopup> {

	private O2DAchievmentsScrollComponent items;
	
	public void setup(O2DAchievmentsScrollComponent items) {
		this.items = items;

		ModelItemList modelItemList = (ModelItemList) ActorBuilders.actor(this, new ModelItemList()).build();
		Actor componentNode = ActorLookup.findChild(this, Scenes.AchievmentsPopup.hAchievmentsComponent.getText());
		// If the builder returns null nothing is added; if only the placeholder is missing, the
		// list keeps its built size and position.
		if (modelItemList != null) {
			if (componentNode != null) {
				modelItemList.setSize(componentNode.getWidth(), componentNode.getHeight());
				CreateHelper.alignToTarget(modelItemList, componentNode, Align.CENTER_TOP);
				componentNode.setVisible(false);
			}
			
			String[] itemTags = new String[] {
				Scenes.AllTags.lShortHeader.getText(),
				Scenes.AllTags.pDriver.getText(),
				Scenes.AllTags.pWarrior.getText(),
				Scenes.AllTags.pGlobetrotter.getText(),
				Scenes.AllTags.pCollector.getText(),
				Scenes.AllTags.pDriving.getText(),
				Scenes.AllTags.pFilm.getText(),
				Scenes.AllTags.lShortFooter.getText(),
			};
			
			for (String tag : itemTags) {
				Actor item = ActorLookup.findChild(items, tag);
				modelItemList.addItem(item);
			}
		}
	}
	
	public void update() {
		if (items != null) {
			O2DAchievmentsScrollComponent c = items;
			for (int i = 0; i < 6; i++) {
				// The reward is cast to int, so a reward such as 0.5 truncates to 0 and is not
				// consumed.
				if ((int)c.saves[i].getReward() > 0) {
					c.saves[i].consumeReward();
				}
				
				UiHelper.setLabelText((CLabel)c.cells[i][0], c.saves[i].getDescription());
				UiHelper.setLabelText((CLabel)c.cells[i][1], c.saves[i].getPrice());
				
				int level = c.saves[i].getLevel();
				Actor[] ch = c.cells[i];
				// cells 2..4 show one marker per reached level
				for (int j = 0; j < 3; j++) {
                    // With level 2, j=0 and j=1 show cells 2 and 3 while cell 4 stays hidden; any
                    // level of 3 or more shows all three.
                    ch[j + 2].setVisible(j < level);
                }
				
				// The bar start is reset to 0 on every call and its end follows the current
				// percent.
				c.images[i].setXStart(0f);
				c.images[i].setXEnd(c.saves[i].getPercent());
				
				// progress elements are hidden once the maximum level is reached
				boolean isVisible = level < 3;
				
				// Cell 1 holds the price, so the price is hidden together with cells 5, 6, 7 and
				// the bar once the level reaches 3.
				ch[1].setVisible(isVisible);
				ch[6].setVisible(isVisible);
				ch[7].setVisible(isVisible);
				ch[5].setVisible(isVisible);
				c.images[i].setVisible(isVisible);
			}
		}
	}
}
