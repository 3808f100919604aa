/*
 * On setup, fills three parallel structures for six achievement entries: the save keys in saves, a
 * progress image per entry in images, and eight looked-up child actors per entry in cells. Index i
 * in all three refers to the same entry, because the save list and the tag name list are written
 * in the same order. The cells array is sized up front to six rows of eight columns, and setup
 * only fills it.
 */
package com.cm.road.component;

import cm.common.gdx.app.SetupListener;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ShaderClipCImage;
import com.cm.road.UiHelper;
import com.cm.road.api.AchievementApi;
import com.cm.road.api.helpers.ActorLookup;
import com.cm.road.api.helpers.ScreenModelGroup;
import com.cm.road.gen.Scenes;

public class O2DAchievmentsScrollComponent extends ScreenModelGroup<Scenes.AchievmentsScrollComponent, Object> implements SetupListener {
    public ShaderClipCImage[] images;
    public AchievementApi.AchievementSave[] saves;
    // one row per achievement, one column per looked-up child actor
    public Actor[][] cells = new Actor[6][8];

    @Override
    public void setup() {
        // Keep this order in step with the names array below, since position i pairs each save
        // with the scene group found for names[i].
        saves = new AchievementApi.AchievementSave[]{
                AchievementApi.AchievementSave.ProfessionalDriver,
                AchievementApi.AchievementSave.RoadWarior,
                AchievementApi.AchievementSave.Globetrotter,
                AchievementApi.AchievementSave.TheCollector,
                AchievementApi.AchievementSave.DefensiveDriving,
                AchievementApi.AchievementSave.FilmCritic
        };
        // If the container lookup returns null, images keeps six null slots and cells keeps all
        // nulls, but saves is still filled.
        images = new ShaderClipCImage[6];
        CGroup container = (CGroup) ActorLookup.findChild(this, Scenes.AllTags.container.getText());
        if (container != null) {
            String[] names = new String[]{
                    Scenes.AllTags.pDriver.getText(),
                    Scenes.AllTags.pWarrior.getText(),
                    Scenes.AllTags.pGlobetrotter.getText(),
                    Scenes.AllTags.pCollector.getText(),
                    Scenes.AllTags.pDriving.getText(),
                    Scenes.AllTags.pFilm.getText()
            };
            for (int i = 0; i < names.length; i++) {
                // The cast fails with ClassCastException if the found child is not a CGroup, while
                // a null result passes the cast.
                CGroup achievement = (CGroup) ActorLookup.findChild(container, names[i]);
                images[i] = UiHelper.createProgressImage(achievement);
                // Column meanings are fixed: 0 description, 1 price, 2 to 4 the three stars, 5
                // progress background, 6 reward header, 7 gem.
                cells[i][0] = ActorLookup.findChild(achievement, Scenes.AllTags.lDescription.getText());
                cells[i][1] = ActorLookup.findChild(achievement, Scenes.AllTags.lPrice.getText());
                cells[i][2] = ActorLookup.findChild(achievement, Scenes.AllTags.hStar1.getText());
                cells[i][3] = ActorLookup.findChild(achievement, Scenes.AllTags.hStar2.getText());
                cells[i][4] = ActorLookup.findChild(achievement, Scenes.AllTags.hStar3.getText());
                cells[i][5] = ActorLookup.findChild(achievement, Scenes.AllTags.iProgressBg.getText());
                cells[i][6] = ActorLookup.findChild(achievement, Scenes.AllTags.lRewardHeader.getText());
                cells[i][7] = ActorLookup.findChild(achievement, Scenes.AllTags.iGem.getText());
            }
        }
    }
}
