/*
 * Draws the outline of a circle or an arc sized to the actor, using one static ShapeRenderer set
 * to the batch's projection and transform. draw ends the sprite batch, draws in the actor's local
 * space shifted to its position, and then begins the batch again, so it has to run between the
 * batch's begin and end. sweep is in degrees: 0 or less, and 360 or more, give a full circle, and
 * anything in between gives a clockwise pie-slice outline that starts at the top and turns with
 * the actor's rotation. sizeChanged keeps the radius at half of the smaller side.
 */
package com.cm.road.spine.race;

import cm.common.gdx.ColorUtils;
import cm.common.gdx.text.ActorProperties;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;

public final class ArcShape extends Actor implements CActor {
    /**
     * Static and shared by every instance, so one arc's begin and end must not overlap another's.
     */
    protected static final ShapeRenderer shapeRenderer = new ShapeRenderer();
    protected float radius = 0;
    protected float sweep = 0;
    protected ActorProperties properties;

    public void setSweepToMinimum() {
        // Five degrees gives a small visible wedge, whereas a sweep of 0 would draw the full
        // circle.
        sweep = 5;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.end();
        // The shape renderer takes the batch's matrices so the arc lines up with sprites drawn in
        // the same stage.
        shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
        shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
        // translate the renderer to the actor position
        shapeRenderer.getTransformMatrix().translate(getX(), getY(), 0);
        shapeRenderer.updateMatrices();
        shapeRenderer.setColor(getColor());
        shapeRenderer.begin(ShapeType.Line);
        // The centre is at (radius, radius), so the circle fills the bottom-left square of the
        // actor's bounds.
        float x = radius;
        float y = radius;
        if ((sweep >= 360) || (sweep <= 0)) {
            shapeRenderer.circle(x, y, radius);
        } else {
            // arc starting at the top, turned by the actor's rotation
            final float start = 90 - getRotation();
            final ShapeRenderer painter = shapeRenderer;
            final float sweep = -this.sweep;
            final float radius = this.radius;
            // Segment count grows with the cube root of the radius and with the swept fraction:
            // radius 8 and a sweep of 90 give 6 * 2 * 0.25 = 3, and radius 27 and a sweep of 360
            // give 18, with at least 1.
            final int segments = Math.max(1, (int) (6 * (float) Math.cbrt(radius) * (this.sweep / 360.0f)));
            if (segments <= 0) {
                throw new IllegalArgumentException("segments must be > 0.");
            }
            float colorBits = painter.getColor().toFloatBits();

            // Angle per segment in radians. A sweep of -90 over 1 segment gives
            // about -1.5708.
            float theta = sweep / 360.0f * MathUtils.PI2 / segments;
            // Precomputing one rotation step lets the loop turn the point with a 2x2 rotation
            // instead of calling trig for each segment.
            float cos = MathUtils.cos(theta);
            float sin = MathUtils.sin(theta);
            // Start point on the circle relative to the centre; at 90 degrees this is (0, radius).
            float cx = MathUtils.cos(MathUtils.degreesToRadians * start) * radius;
            float cy = radius * MathUtils.sin(start * MathUtils.degreesToRadians);

            // The renderer was begun in Line type above, so this branch runs here and the other
            // handles a filled type.
            if (painter.getCurrentType() == ShapeType.Line) {
                int vertexNum = segments * 2 + 2;
                painter.flush(); // check(Line, Filled, vertexNum) is protected; a flush frees the room it checks for
                // origin is the circle center
                painter.getRenderer().color(colorBits);
                painter.getRenderer().vertex(x, y, 0);
                painter.getRenderer().color(colorBits);
                painter.getRenderer().vertex(x + cx, y + cy, 0);
                for (int i = 0; i < segments; i++) {
                    painter.getRenderer().color(colorBits);
                    painter.getRenderer().vertex(x + cx, y + cy, 0);
                    // rotate (cx, cy) by theta
                    float temp = cx;
                    cx = cos * cx - sin * cy;
                    cy = sin * temp + cos * cy;
                    painter.getRenderer().color(colorBits);
                    painter.getRenderer().vertex(x + cx, y + cy, 0);
                }
                painter.getRenderer().color(colorBits);
                painter.getRenderer().vertex(cx + x, cy + y, 0);
            } else {
                int vertexNum = segments * 3 + 3;
                painter.flush(); // check(Line, Filled, vertexNum) is protected; a flush frees the room it checks for
                // In filled mode each segment is one triangle of centre, current point and next
                // point.
                for (int i = 0; i < segments; i++) {
                    painter.getRenderer().color(colorBits);
                    painter.getRenderer().vertex(x, y, 0);
                    painter.getRenderer().color(colorBits);
                    painter.getRenderer().vertex(x + cx, y + cy, 0);
                    float temp = cx;
                    cx = cos * cx - sin * cy;
                    cy = sin * temp + cos * cy;
                    painter.getRenderer().color(colorBits);
                    painter.getRenderer().vertex(x + cx, y + cy, 0);
                }
                // This centre, end point and the final centre below form a zero-area triangle,
                // keeping the vertex count a multiple of three.
                painter.getRenderer().color(colorBits);
                painter.getRenderer().vertex(x, y, 0);
                painter.getRenderer().color(colorBits);
                painter.getRenderer().vertex(cx + x, cy + y, 0);
            }
            painter.getRenderer().color(colorBits);
            painter.getRenderer().vertex(x + 0, y + 0, 0);
        }
        // Ending the shape renderer flushes the arc before the batch resumes.
        shapeRenderer.end();
        batch.begin();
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
        // Copies only the other actor's x and y, not its size or rotation.
        setPosition(who.getX(), who.getY());
    }

    @Override
    public void setProperties(ActorProperties properties) {
        this.properties = properties;
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // Radius is half the smaller side, so a 100 by 60 actor gets a radius of 30.
        radius = Math.min(getWidth(), getHeight()) / 2;
    }
}
