/*
 * Shows or hides two arrow actors depending on whether the linked list's scroll-pane content
 * extends past the visible area on either side. The check runs every frame in act and again on
 * every resize, reading the pane's orientation, its size, and the widget's size and position. A
 * hidden background cell is kept at the component's size and takes the same color.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.text.ActorBuilders;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorTree;

public class ArrowComponent extends LinkModelGroup<ItemsList> {

    /**
     * Never shown; it only mirrors this component's size and color.
     */
    CCell background = (CCell)ActorBuilders.actor(this, new CCell()).visible(false).build();
    private Actor down;
    private Actor up;

    @Override
    public void act(float delta) {
        super.act(delta);
        alignComponents();
    }

    /**
     * Both setDown and setUp must be called before this runs with a model on a visible component,
     * because both actors are used without null checks.
     */
    void alignComponents() {
        if (model != null)
            if (isVisible()) {
                PageScrollPane list = model.getScrollPane();
                Actor widget = list.getWidget();
                if (widget != null) {
                    if (list.isHorisontalMode()) {
                        float areaW = list.getWidth();
                        float widgetW = widget.getWidth();
                        float widgetX = widget.getX();

                        // Down shows once the widget has scrolled to a negative offset. Up shows
                        // while widgetX > areaW - widgetW + 10. With an area of 100 and a widget
                        // of 300, up is visible until widgetX drops to -190, within 10 units of
                        // the end.
                        down.setVisible(widgetX < 0);
                        up.setVisible(areaW - widgetW < widgetX -10);
                    } else {
                        float areaH = list.getHeight();
                        float widgetH = widget.getHeight();
                        float widgetY = widget.getY();

                        down.setVisible(widgetY < 0);
                        up.setVisible(areaH - widgetH < widgetY -10);
                    }

                }
            }
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        super.setColor(r, g, b, a);
        background.setColor(r, g, b, a);
    }

    /**
     * Returns this cast to the caller's chosen subtype for chaining. A wrong type fails with
     * ClassCastException at the call site.
     */
    public <T extends ArrowComponent> T setDown(Actor down) {
        this.down = down;
        return (T)this;
    }

    public <T extends ArrowComponent> T setUp(Actor up) {
        this.up = up;
        return (T)this;
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        ActorTree.copySizeToWidget((Widget)background, (Actor)this);
        alignComponents();
    }
}
