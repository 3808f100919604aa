/*
 * An image actor that can draw with its own shader and uniforms, load its drawable from a texture
 * descriptor through the AssetProvider service, hold an ActorProperties object and report size
 * changes. draw swaps the shader into the batch, pushes each uniform by its value count, draws,
 * then restores the default shader. setImage remembers the last descriptor, so repeating the same
 * one does nothing, and null clears the drawable. On each resize it refreshes the parent's
 * children through ActorBuilders, then calls the size-change listener.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.ColorUtils;
import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.api.resources.AssetProvider;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.text.ActorBuilders;
import cm.common.gdx.text.ActorProperties;
import cm.common.gdx.text.ImageSetter;
import cm.common.util.Callback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ShaderUniform;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorTree;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class CImage extends Image implements ImageSetter, CActor {
    /**
     * Called with this actor after every size change.
     */
    private Callback<CActor> call;
    /**
     * The last descriptor applied, compared by identity to skip repeated loads.
     */
    private TextureAssetDescriptor data;

    /**
     * Pushed before every draw, but only while a shader is set.
     */
    private ShaderUniform[] uniforms;
    protected ActorProperties props;

    private ShaderProgram shader;

    @Override
    public void draw(Batch b, float parentAlpha) {
        // Switching the batch shader flushes pending sprites, so sprites drawn earlier keep the
        // previous shader.
        if (shader != null) {
            b.setShader(shader);
            if (uniforms != null) {
                for (ShaderUniform uniform : uniforms) {
                    if (uniform == null)
                        continue;
                    // The value count picks the uniform setter. Null entries and counts outside 1
                    // to 4 are skipped without error.
                    switch (uniform.values.length) {
                        case 1:
                            shader.setUniformf(uniform.name, uniform.values[0]);
                            break;
                        case 2:
                            shader.setUniformf(uniform.name, uniform.values[0], uniform.values[1]);
                            break;
                        // The shader is bound first because glUniform3f writes to the currently
                        // bound program, at the location looked up by name.
                        case 3: {
                            String name = uniform.name;
                            float x = uniform.values[0];
                            float y = uniform.values[1];
                            float z = uniform.values[2];
                            GL20 gl = Gdx.gl20;
                            shader.bind();
                            gl.glUniform3f(shader.getUniformLocation(name), x, y, z);
                            break;
                        }
                        case 4:
                            shader.setUniformf(uniform.name, uniform.values[0], uniform.values[1], uniform.values[2], uniform.values[3]);
                            break;
                    }
                }
            }

            super.draw(b, parentAlpha);

            // Null restores the batch's default shader so later actors draw normally.
            b.setShader((ShaderProgram)null);
        } else
            super.draw(b, parentAlpha);
    }

    public float getCenterX() {
        return getX() + getWidth() / 2;
    }

    public float getCenterY() {
        return getY() + getHeight() / 2;
    }

    @Override
    public ActorProperties getProperties() {
        return props;
    }

    public TextureAssetDescriptor getRegionData() {
        return data;
    }

    public ShaderProgram getShader() {
        return shader;
    }

    /**
     * Throws ClassCastException if the drawable is of another type, for example one set through
     * setImage(Drawable), and throws NullPointerException if it is null.
     */
    public final TextureRegion getTextureRegion() {
        return ((TextureRegionDrawable)getDrawable()).getRegion();
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        return super.hit(x, y, touchable);
    }

    @Override
    public final void setColor(int color) {
        ColorUtils.applyColor(this, color);
    }

    @Override
    public void setImage(TextureAssetDescriptor d) {
        // Clearing also forgets the descriptor, so a later call with any descriptor loads again.
        if (d == null) {
            ActorTree.setDrawable((Image)this, (Drawable)null);
            data = d;
            return;
        }
        // This is an identity check, so an equal but distinct descriptor object triggers a reload.
        if (data == d)
            return;

        data = d;

        // Checked only when assertions are enabled.
        assert d.region() != null && d.region().length() > 0 : " image must not be empty string";
        AssetProvider assetProvider = (AssetProvider)GameApplication.getService(AssetProvider.class);
        // Without a provider the descriptor is still recorded but the drawable is unchanged. A
        // later call with the same descriptor then returns early and never loads, even once a
        // provider exists.
        if (assetProvider != null) {
            Drawable drawable = assetProvider.getDrawable(d);
            ActorTree.setDrawable(this, drawable);
        }
    }

    public void setImage(Drawable e) {
        ActorTree.setDrawable(this, e);
    }

    @Override
    public void setPosition(Actor other) {
        // Copies only x and y; size, scale and rotation are unchanged.
        setPosition(other.getX(), other.getY());
    }

    @Override
    public void setProperties(ActorProperties p) {
        props = p;
    }

    public void setShader(ShaderProgram shader) {
        this.shader = shader;
    }

    public void setSizeChangeListener(Callback<CActor> c) {
        this.call = c;
    }

    /**
     * Keeps the varargs array itself, so later edits to it show up at the next draw.
     */
    public void setUniform(ShaderUniform... uniform) {
        this.uniforms = uniform;
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // The parent's children are refreshed before the listener runs.
        ActorBuilders.refreshChildren(getParent());
        if (call != null)
            call.call(this);
    }

    @Override
    public String toString() {
        return "CImage name=" + getName() + " " + hashCode() + " , x=" + getX() + ", y=" + getY() + ", w=" + getWidth() + ", h=" + getHeight() + "] sX " + getScaleX() + " sY " + getScaleY() + " angle " + getRotation() +
                " " + getTouchable() + " " + getListeners().size;
    }

    /**
     * Same as setImage(null): clears the drawable and forgets the descriptor.
     */
    public final void unsetImage() {
        setImage((TextureAssetDescriptor)null);
    }
}
