/*
 * Serves atlas regions, fonts, label styles, sprites and nine-patch drawables from an AssetApi.
 * Objects built here are cached per class under a name. Each one is also recorded with the asset
 * name it was built from. When the AssetApi reports a load that is not new, every object built
 * from that name is dropped, and the next getter call rebuilds it from the reloaded asset.
 * Atlases, fonts and the skin are always fetched from the AssetApi rather than cached here.
 * Eviction matches asset names by reference, so callers must pass the same String instances.
 */
package cm.common.gdx.api.resources;

import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.api.assets.TextureAssetDescriptor;
import app.common.util.impl.ArrayMap;

import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.assets.AssetLoadListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledNinePatchDrawable;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectMap.Values;

public class CachedAssets implements AssetProvider, AssetLoadListener {

    /**
     * Per class, maps a name to the cached object. The name is the descriptor id for drawables and
     * patches and the asset name for label styles. One name may appear under several classes, as a
     * nine-patch and its drawable do.
     */
    ObjectMap<Class<?>, ObjectMap<String, Object>> typedCache = new ObjectMap<>();
    /**
     * Maps each cached object to the asset name it was built from. onAssetLoaded scans these names
     * to decide what to evict.
     */
    ArrayMap<Object, String> nameByResource = new ArrayMap<>(Object.class, String.class);

    /**
     * Built once by getWhiteSprite and kept outside typedCache, so onAssetLoaded never evicts it.
     */
    TextureRegionDrawable whiteSprite;

    AssetApi assets;

    /**
     * Finds the resource by identity among the values cached for its class and removes it through
     * the iterator. Returns null when the class has no map or the resource is not found, and the
     * latter also trips the assert.
     */
    @SuppressWarnings("unchecked")
    private <T> T removeCached(Class<T> type, Object resource) {

        ObjectMap<String, Object> cacheForType = typedCache.get(type);
        if (cacheForType != null) {
            Object resourceInCache;
            Values<Object> iterator = cacheForType.values();
            while (iterator.hasNext()) {
                resourceInCache = iterator.next();
                if (resourceInCache == resource) {
                    iterator.remove();
                    return (T) resourceInCache;
                }
            }
            assert false : "asset must be in cache: " + type.getSimpleName();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private <T> T getCached(Class<T> type, String name) {

        ObjectMap<String, Object> assetCache = typedCache.get(type);
        return assetCache == null ? null : (T) assetCache.get(name);
    }

    /**
     * The initial capacity is 1024 for TextureRegionDrawable and 16 for other classes. Asserts reject a null name or
     * resource, an object cached twice, and a name reused within one class. The same id may still
     * be used under different classes.
     */
    private void addCached(String name, Object resource, Class type, String sourceFile) {

        assert name != null : "name cannot be null.";
        assert resource != null : "resource cannot be null.";

        ObjectMap<String, Object> assetCache = typedCache.get(type);
        if (assetCache == null) {
            assetCache = new ObjectMap<String, Object>(type == TextureRegionDrawable.class ? 1024 : 16);
            typedCache.put(type, assetCache);
        }
        assert !nameByResource.containsKey(resource) : "Dublicate caching: " + name;
        // The source name recorded here is what a later reload of that asset is matched against.
        nameByResource.addEntry(resource, sourceFile);

        Object exist = assetCache.put(name, resource);
        assert exist == null : "Resource name already used: " + name;
    }

    public CachedAssets(AssetApi assets) {
        this.assets = assets;
        // Registering makes the AssetApi report loads through onAssetLoaded, which drives
        // eviction.
        assets.addLoadListener(this);
    }

    /** {@inheritDoc} */
    @Override
    public final void onAssetLoaded(String assetName, Class<?> assetType, boolean newAsset) {

        // Only a load reported as not new evicts anything.
        if (!newAsset) {
            // Walks from the end so that removing index i leaves the indexes still to visit in
            // place.
            for (int i = nameByResource.size - 1; i >= 0; i--) {
                // Names are compared by reference. The assert catches an equal but distinct
                // String, which would otherwise be skipped without eviction.
                assert nameByResource.values[i] == assetName || !nameByResource.values[i].equals(assetName) : "Use asset names from constants!";
                if (nameByResource.values[i] == assetName) {
                    Object resource = nameByResource.removeAt(i);
                    // The runtime class is used as the typedCache key. It matches the class given
                    // to addCached, since each cached object is built as exactly that class.
                    removeCached(resource.getClass(), resource);
                }
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public final BitmapFont getFont(AssetDescriptor descriptor) {

        // The descriptor's load parameter is passed only while isLoaded is false. Once the asset
        // is loaded, null is passed instead.
        return assets.loadAsset(descriptor.get(), BitmapFont.class, assets.isLoaded(descriptor.get()) ? null : descriptor.param());
    }

    @Override
    public final TextureRegionDrawable getWhiteSprite() {

        if (whiteSprite == null) {
            // A 4x4 solid white pixmap backs the sprite, so every part of it samples white.
            Pixmap whitePixmap = new Pixmap(4, 4, Format.RGB565);
            whitePixmap.setColor(Color.WHITE);
            whitePixmap.fill();
            TextureParameter p = new TextureParameter();
            // No mipmaps, the pixmap is not disposed, and the texture is managed, so its data can
            // be rebuilt from the pixmap after a context loss.
            p.textureData = new com.badlogic.gdx.graphics.glutils.PixmapTextureData(whitePixmap, Format.RGB565, false, false, true);
            Texture texture = assets.loadAsset("generateTextureRegion", Texture.class, p);
            whiteSprite = new TextureRegionDrawable(new TextureRegion(texture));
        }
        return whiteSprite;
    }

    @Override
    public final TextureRegionDrawable getSprite(TextureAssetDescriptor descriptor) {

        // Cached by descriptor id. The eviction source is the atlas name from descriptor.get().
        TextureRegionDrawable sprite = getCached(TextureRegionDrawable.class, descriptor.id());

        if (sprite == null) {

            AtlasRegion region = getRegion(descriptor.get(), descriptor.region());
            assert region != null : "Null Atlas Region " + descriptor;
            sprite = new TextureRegionDrawable(region);
            addCached(descriptor.id(), sprite, TextureRegionDrawable.class, descriptor.get());
        }

        return sprite;
    }

    /**
     * The region name suffix picks the drawable: "button-9" gives a NinePatchDrawable, "frame-t9" gives
     * an r tiled patch, and anything else gives the sprite. The name must be non-empty, and if it
     * ends in '9' it must be at least two characters long.
     */
    @Override
    public final Drawable getDrawable(TextureAssetDescriptor descriptor) {

        String regionName = descriptor.region();
        Drawable d;

        // A name ending in '9' whose previous character is neither '-' nor 't', such as "panel9",
        // also falls through to getSprite.
        if (regionName.charAt(regionName.length() - 1) == '9') {

            if (regionName.charAt(regionName.length() - 2) == '-') { //Nine Patch

                NinePatchDrawable mp = getCached(NinePatchDrawable.class, descriptor.id());

                if (mp == null) {

                    String mpKey = descriptor.id();
                    // The patch and its drawable are cached under the same id in different
                    // classes. If only the drawable is missing, a new drawable is wrapped around
                    // the cached patch.
                    com.badlogic.gdx.graphics.g2d.NinePatch ninePatch = getCached(com.badlogic.gdx.graphics.g2d.NinePatch.class, descriptor.id());

                    if (ninePatch == null) {

                        AtlasRegion region = getAtlasRegion(descriptor);

                        assert descriptor.region().indexOf('{') == -1 : "Wrong NinePatch region naming, atlas region must use split values";
                        if (region instanceof AtlasRegion) {
                            // Split values give the left, right, top and bottom borders. Without
                            // them the single-region constructor is used, and the whole region
                            // stretches.
                            int[] split = ((AtlasRegion) region).findValue("split");
                            if (split != null) {
                                ninePatch = new com.badlogic.gdx.graphics.g2d.NinePatch(region, split[0], split[1], split[2], split[3]);
                            }
                        }
                        if (ninePatch == null) {
                            ninePatch = new com.badlogic.gdx.graphics.g2d.NinePatch(region);
                        }
                        // Recorded with the atlas name as source, so reloading that atlas evicts
                        // both the patch and its drawable.
                        addCached(descriptor.id(), ninePatch, com.badlogic.gdx.graphics.g2d.NinePatch.class, descriptor.get());
                    }

                    // Checks that the patch cached under this id uses a texture of the requested
                    // atlas.
                    assert getAtlas(descriptor.get()).getTextures().contains(ninePatch.getTexture()) : "New nine patch name overlaps already existing patch name";

                    mp = new NinePatchDrawable(ninePatch);
                    addCached(mpKey, mp, NinePatchDrawable.class, descriptor.get());
                }
                return mp;
            }

            // Mirrors the nine-patch branch with TiledNinePatch types, again caching the patch and
            // the drawable separately under one id.
            if (regionName.charAt(regionName.length() - 2) == 't') { // Tiled Ninepatch

                assert regionName.charAt(regionName.length() - 3) == '-' : "Wrong TiledNinePatch naming convention for region: " + descriptor.get() + descriptor.region();

                TiledNinePatchDrawable mp = getCached(TiledNinePatchDrawable.class, descriptor.id());

                if (mp == null) {

                    String mpKey = descriptor.id();
                    com.badlogic.gdx.graphics.g2d.TiledNinePatch ninePatch = getCached(com.badlogic.gdx.graphics.g2d.TiledNinePatch.class, descriptor.id());

                    if (ninePatch == null) {

                        AtlasRegion region = getAtlasRegion(descriptor);

                        assert descriptor.region().indexOf('{') == -1 : "Wrong TiledPatch region naming, atlas region must use split values";
                        if (region instanceof AtlasRegion) {
                            int[] split = ((AtlasRegion) region).findValue("split");
                            if (split != null) {
                                ninePatch = new com.badlogic.gdx.graphics.g2d.TiledNinePatch(region, split[0], split[1], split[2], split[3]);
                            }
                        }
                        if (ninePatch == null) {
                            ninePatch = new com.badlogic.gdx.graphics.g2d.TiledNinePatch(region);
                        }
                        addCached(descriptor.id(), ninePatch, com.badlogic.gdx.graphics.g2d.TiledNinePatch.class, descriptor.get());
                    }

                    assert getAtlas(descriptor.get()).getTextures().contains(ninePatch.texture) : "New nine patch name overlaps already existing patch name";

                    mp = new TiledNinePatchDrawable(ninePatch);
                    addCached(mpKey, mp, TiledNinePatchDrawable.class, descriptor.get());
                }
                return mp;
            }
        }

        // Any name without a patch suffix is served as a plain sprite, which getSprite caches.
        d = getSprite(descriptor);
        return d;
    }

    /** {@inheritDoc} */
    @Override
    public final TextureAtlas getAtlas(String name) {

        (new String[1])[0] = name;
        return assets.getAsset(name, TextureAtlas.class);
    }

    /** {@inheritDoc} */
    @Override
    public final AtlasRegion getAtlasRegion(TextureAssetDescriptor descriptor) {

        return getRegion(descriptor.get(), descriptor.region());
    }

    /** {@inheritDoc} */
    @Override
    public final AtlasRegion getRegion(String atlasName, String region) {

        // Returns null when the atlas has no region of that name.
        return getAtlas(atlasName).findRegion(region);
    }

    /** {@inheritDoc} */
    @Override
    public final LabelStyle getLabelStyle(AssetDescriptor descriptor) {

        // Keyed by the font asset name rather than the id, so descriptors with the same
        // descriptor.get() share one style whose font colour is null.
        LabelStyle ls = getCached(LabelStyle.class, descriptor.get());
        if (ls == null) {
            ls = new LabelStyle(getFont(descriptor), null);
            addCached(descriptor.get(), ls, LabelStyle.class, descriptor.get());
        }
        return ls;
    }

    /** {@inheritDoc} */
    @Override
    public final Skin getSkin() {

        return assets.getAsset("skins/system.skin", Skin.class);
    }
}
