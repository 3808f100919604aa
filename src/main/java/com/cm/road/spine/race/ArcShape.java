package com.cm.road.spine.race;

import cm.common.gdx.ColorUtils;
import cm.common.gdx.text.ActorProperties;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.t;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;

/**
 * Draws a circle outline, or an arc of sweep degrees, centred at (radius, radius) from the actor's
 * position.
 */
public final class ArcShape extends Actor implements CActor {
    /**
     * One renderer is shared by all instances.
     */
    protected static final ShapeRenderer shapeRenderer = new ShapeRenderer();
    protected float radius = 0;
    protected float sweep = 0;
    protected ActorProperties properties;

    public void setSweepToMinimum() {
        sweep = 5;
    }

    @Override
    public void draw(a_2 batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.b();
        shapeRenderer.a(batch.f());
        shapeRenderer.b(batch.g());
        // translate the renderer to the actor position
        shapeRenderer.c.b(getX(), getY(), 0);
        shapeRenderer.b = true;
        shapeRenderer.a(getColor());
        shapeRenderer.a(ShapeType.Line);
        float x = radius;
        float y = radius;
        // A sweep outside (0, 360) draws a full circle, so the default 0 means a full circle.
        // setSweepToMinimum gives a 5-degree arc.
        if ((sweep >= 360) || (sweep <= 0)) {
            shapeRenderer.a(x, y, radius);
        } else {
            // arc starting at the top, turned by the actor's rotation
            final float start = 90 - getRotation();
            final ShapeRenderer painter = shapeRenderer;
            // The sweep is negated so the arc runs clockwise from the start point.
            final float sweep = -this.sweep;
            final float radius = this.radius;
            final int segments = Math.max(1, (int) (6 * (float) Math.cbrt(radius) * (sweep / 360.0f)));
            if (segments <= 0) {
                throw new IllegalArgumentException("segments must be > 0.");
            }
            float colorBits = painter.e.toFloatBits();

            // Angle per segment in radians (6.2831855 is 2π). A sweep of -90 over 1 segment gives
            // about -1.5708.
            float theta = sweep / 360.0f * 6.2831855f / segments;
            float cos = t.b(theta);
            float sin = t.a(theta);
            // 0.017453292 is π/180, converting degrees to radians.
            float cx = t.b(0.017453292f * start) * radius;
            float cy = radius * t.a(start * 0.017453292f);

            if (painter.f == ShapeType.Line) {
                int vertexNum = segments * 2 + 2;
                painter.a(ShapeType.Line, ShapeType.Filled, vertexNum);
                // origin is the circle center
                painter.a.a(colorBits);
                painter.a.a(x, y);
                painter.a.a(colorBits);
                painter.a.a(x + cx, y + cy);
                for (int i = 0; i < segments; i++) {
                    painter.a.a(colorBits);
                    painter.a.a(x + cx, y + cy);
                    // rotate (cx, cy) by theta
                    float temp = cx;
                    // Rotates the point around the centre by theta; temp holds the old cx for the
                    // cy line.
                    cx = cos * cx - sin * cy;
                    cy = sin * temp + cos * cy;
                    painter.a.a(colorBits);
                    painter.a.a(x + cx, y + cy);
                }
                painter.a.a(colorBits);
                painter.a.a(cx + x, cy + y);
            } else {
                int vertexNum = segments * 3 + 3;
                painter.a(ShapeType.Line, ShapeType.Filled, vertexNum);
                for (int i = 0; i < segments; i++) {
                    painter.a.a(colorBits);
                    painter.a.a(x, y);
                    painter.a.a(colorBits);
                    painter.a.a(x + cx, y + cy);
                    float temp = cx;
                    cx = cos * cx - sin * cy;
                    cy = sin * temp + cos * cy;
                    painter.a.a(colorBits);
                    painter.a.a(x + cx, y + cy);
                }
                painter.a.a(colorBits);
                painter.a.a(x, y);
                painter.a.a(colorBits);
                painter.a.a(cx + x, cy + y);
            }
            painter.a.a(colorBits);
            painter.a.a(x + 0, y + 0);
        }
        shapeRenderer.a();
        batch.a();
    }

    @Override
    public ActorProperties getProperties() {
        return properties;
    }

    @Override
    public void setColor(int colorInt) {
        ColorUtils.applyColor(this, colorInt);
    }

    @Override
    public void setPosition(Actor who) {
        setPosition(who.getX(), who.getY());
    }

    @Override
    public void setProperties(ActorProperties properties) {
        this.properties = properties;
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // Radius is half the smaller side: 100x60 gives 30, so the shape touches the left and
        // bottom edges.
        radius = Math.min(getWidth(), getHeight()) / 2;
    }
}
