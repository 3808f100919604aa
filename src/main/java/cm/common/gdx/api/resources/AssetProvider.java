package cm.common.gdx.api.resources;

import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.api.assets.TextureAssetDescriptor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Resources are looked up by name or by descriptor. Texture lookups take a TextureAssetDescriptor,
 * which names both the atlas and a region inside it.
 */
public interface AssetProvider {

    /**
     * @param name atlas name
     * @return atlas
     */
    public TextureAtlas getAtlas(String name);

    /**
     * @param descriptor descriptor
     * @return atlas region
     */
    public AtlasRegion getAtlasRegion(TextureAssetDescriptor descriptor);

    /**
     * @param parent atlas name
     * @param region region name
     * @return atlas region
     */
    public AtlasRegion getRegion(String parent, String region);

    /**
     * @param descriptor descriptor
     * @return label style
     */
    public LabelStyle getLabelStyle(AssetDescriptor descriptor);

    /**
     * @return UI skin
     */
    public Skin getSkin();

    /**
     * @param descriptor descriptor
     * @return font
     */
    public BitmapFont getFont(AssetDescriptor descriptor);

    /**
     * @return white sprite
     */
    public TextureRegionDrawable getWhiteSprite();

    /**
     * @param descriptor descriptor
     * @return sprite
     */
    public TextureRegionDrawable getSprite(TextureAssetDescriptor descriptor);

    /**
     * @param descriptor descriptor
     * @return scene2d drawable
     */
    public Drawable getDrawable(TextureAssetDescriptor descriptor);
}
