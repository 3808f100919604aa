package cm.common.gdx.api.resources;

import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.api.assets.TextureAssetDescriptor;
import app.common.util.impl.ArrayMap;

import com.badlogic.gdx.a.a.ai;
import com.badlogic.gdx.a.h;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ak;
import com.badlogic.gdx.graphics.g2d.al;
import com.badlogic.gdx.graphics.g2d.aq;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.i;
import com.badlogic.gdx.scenes.scene2d.utils.k;
import com.badlogic.gdx.scenes.scene2d.utils.p;
import com.badlogic.gdx.scenes.scene2d.utils.r;
import com.badlogic.gdx.utils.am;
import com.badlogic.gdx.utils.ar;

/**
 * Two maps are kept: typedCache holds objects by class, then by name, and nameByResource holds
 * each cached object with the asset name it was built from. Every object stored through addCached
 * is in both maps.
 */
public class CachedAssets implements AssetProvider, h {

    am<Class<?>, am<String, Object>> typedCache = new am<>();
    ArrayMap<Object, String> nameByResource = new ArrayMap<>(Object.class, String.class);

    p whiteSprite;

    AssetApi assets;

    /**
     * The class key must be the runtime class of the object, because the load callback removes
     * entries by getClass(). Matching is by identity, not equals.
     */
    @SuppressWarnings("unchecked")
    private <T> T removeCached(Class<T> type, Object resource) {

        am<String, Object> cacheForType = typedCache.a(type);
        if (cacheForType != null) {
            Object resourceInCache;
            ar<Object> iterator = cacheForType.d();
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

        am<String, Object> assetCache = typedCache.a(type);
        return assetCache == null ? null : (T) assetCache.a(name);
    }

    /**
     * The initial capacity is 1024 for p and 16 for other classes. Asserts reject a null name or
     * resource, an object cached twice, and a name reused within one class. The same id may still
     * be used under different classes.
     */
    private void addCached(String name, Object resource, Class type, String sourceFile) {

        assert name != null : "name cannot be null.";
        assert resource != null : "resource cannot be null.";

        am<String, Object> assetCache = typedCache.a(type);
        if (assetCache == null) {
            assetCache = new am<String, Object>(type == p.class ? 1024 : 16);
            typedCache.a(type, assetCache);
        }
        assert !nameByResource.containsKey(resource) : "Dublicate caching: " + name;
        nameByResource.addEntry(resource, sourceFile);

        Object exist = assetCache.a(name, resource);
        assert exist == null : "Resource name already used: " + name;
    }

    public CachedAssets(AssetApi assets) {
        this.assets = assets;
        assets.addLoadListener(this);
    }

    /** {@inheritDoc} */
    @Override
    public final void a(String assetName, Class<?> assetType, boolean exception) {

        if (!exception) {
            // This runs backwards because removeAt shifts the later entries down.
            for (int i = nameByResource.size - 1; i >= 0; i--) {
                // Names are compared by identity, so callers must pass the same String instance
                // that was cached, such as a shared constant.
                assert nameByResource.values[i] == assetName || !nameByResource.values[i].equals(assetName) : "Use asset names from constants!";
                if (nameByResource.values[i] == assetName) {
                    Object notLoaded = nameByResource.removeAt(i);
                    removeCached(notLoaded.getClass(), notLoaded);
                }
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public final BitmapFont getFont(AssetDescriptor descriptor) {

        // Descriptor params are passed only while the asset is not loaded yet. After that, null is
        // passed.
        return assets.loadAsset(descriptor.get(), BitmapFont.class, assets.isLoaded(descriptor.get()) ? null : descriptor.param());
    }

    @Override
    public final p getWhiteSprite() {

        // This is created once and kept in the field. It is a 4x4 RGB565 pixmap filled with white,
        // loaded under the fixed name "generateTextureRegion".
        if (whiteSprite == null) {
            Pixmap whitePixmap = new Pixmap(4, 4, Format.RGB565);
            whitePixmap.a(Color.WHITE);
            whitePixmap.b();
            ai p = new ai();
            p.e = new com.badlogic.gdx.graphics.glutils.p(whitePixmap, Format.RGB565, false, false, true);
            Texture texture = assets.loadAsset("generateTextureRegion", Texture.class, p);
            whiteSprite = new p(new aq(texture));
        }
        return whiteSprite;
    }

    @Override
    public final p getSprite(TextureAssetDescriptor descriptor) {

        // Cached under descriptor.id() and tied to the atlas name descriptor.get(), so the load
        // callback for that atlas drops it.
        p sprite = getCached(p.class, descriptor.id());

        if (sprite == null) {

            al region = getRegion(descriptor.get(), descriptor.region());
            assert region != null : "Null Atlas Region " + descriptor;
            sprite = new p(region);
            addCached(descriptor.id(), sprite, p.class, descriptor.get());
        }

        return sprite;
    }

    /**
     * The region name suffix picks the drawable: "button-9" gives a k nine patch, "frame-t9" gives
     * an r tiled patch, and anything else gives the sprite. The name must be non-empty, and if it
     * ends in '9' it must be at least two characters long.
     */
    @Override
    public final i getDrawable(TextureAssetDescriptor descriptor) {

        String regionName = descriptor.region();
        i d;

        if (regionName.charAt(regionName.length() - 1) == '9') {

            if (regionName.charAt(regionName.length() - 2) == '-') { //Nine Patch

                // Two levels are cached under the same id but different class keys: the patch
                // built from the region, and the wrapper around it.
                k mp = getCached(k.class, descriptor.id());

                if (mp == null) {

                    String mpKey = descriptor.id();
                    com.badlogic.gdx.graphics.g2d.k ninePatch = getCached(com.badlogic.gdx.graphics.g2d.k.class, descriptor.id());

                    if (ninePatch == null) {

                        al region = getAtlasRegion(descriptor);

                        // Split values come from the atlas region, not the name, so names
                        // containing '{' are rejected.
                        assert descriptor.region().indexOf('{') == -1 : "Wrong NinePatch region naming, atlas region must use split values";
                        if (region instanceof al) {
                            int[] split = ((al) region).j;
                            // The four split values are passed in order 0 to 3. When the region
                            // has no split, the patch is built from the region alone.
                            if (split != null) {
                                ninePatch = new com.badlogic.gdx.graphics.g2d.k(region, split[0], split[1], split[2], split[3]);
                            }
                        }
                        if (ninePatch == null) {
                            ninePatch = new com.badlogic.gdx.graphics.g2d.k(region);
                        }
                        addCached(descriptor.id(), ninePatch, com.badlogic.gdx.graphics.g2d.k.class, descriptor.get());
                    }

                    assert getAtlas(descriptor.get()).b.c(ninePatch.a) : "New nine patch name overlaps already existing patch name";

                    mp = new k(ninePatch);
                    addCached(mpKey, mp, k.class, descriptor.get());
                }
                return mp;
            }

            if (regionName.charAt(regionName.length() - 2) == 't') { // Tiled Ninepatch

                // The suffix must be exactly "-t9"; a bare "t9" ending fails this assert.
                assert regionName.charAt(regionName.length() - 3) == '-' : "Wrong TiledNinePatch naming convention for region: " + descriptor.get() + descriptor.region();

                r mp = getCached(r.class, descriptor.id());

                if (mp == null) {

                    String mpKey = descriptor.id();
                    com.badlogic.gdx.graphics.g2d.ar ninePatch = getCached(com.badlogic.gdx.graphics.g2d.ar.class, descriptor.id());

                    if (ninePatch == null) {

                        al region = getAtlasRegion(descriptor);

                        assert descriptor.region().indexOf('{') == -1 : "Wrong TiledPatch region naming, atlas region must use split values";
                        if (region instanceof al) {
                            int[] split = ((al) region).j;
                            if (split != null) {
                                ninePatch = new com.badlogic.gdx.graphics.g2d.ar(region, split[0], split[1], split[2], split[3]);
                            }
                        }
                        if (ninePatch == null) {
                            ninePatch = new com.badlogic.gdx.graphics.g2d.ar(region);
                        }
                        addCached(descriptor.id(), ninePatch, com.badlogic.gdx.graphics.g2d.ar.class, descriptor.get());
                    }

                    assert getAtlas(descriptor.get()).b.c(ninePatch.a) : "New nine patch name overlaps already existing patch name";

                    mp = new r(ninePatch);
                    addCached(mpKey, mp, r.class, descriptor.get());
                }
                return mp;
            }
        }

        // Names ending in '9' that match neither suffix also fall through to a plain sprite.
        d = getSprite(descriptor);
        return d;
    }

    /** {@inheritDoc} */
    @Override
    public final ak getAtlas(String name) {

        (new String[1])[0] = name;
        return assets.getAsset(name, ak.class);
    }

    /** {@inheritDoc} */
    @Override
    public final al getAtlasRegion(TextureAssetDescriptor descriptor) {

        return getRegion(descriptor.get(), descriptor.region());
    }

    /** {@inheritDoc} */
    @Override
    public final al getRegion(String atlasName, String region) {

        return getAtlas(atlasName).a(region);
    }

    /** {@inheritDoc} */
    @Override
    public final LabelStyle getLabelStyle(AssetDescriptor descriptor) {

        // Keyed by descriptor.get(), not id(), so there is one style per font asset.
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

        // The skin path is fixed. No descriptor is involved.
        return assets.getAsset("skins/system.skin", Skin.class);
    }
}
