/*
 * Loads the scene renderer's atlases, animation atlases and FreeType-generated bitmap fonts
 * through an AssetProvider. prepareAssetsToLoad walks each prepared scene's composite and every
 * library item to fill the to-load sets. While collecting label fonts it records, for each font
 * size pair, whether only short characters are needed, and it maps each Fonts enum value to its
 * pair. loadFont reads both maps when it builds the loader parameters, so flags and configs take
 * effect only for fonts loaded after prepareAssetsToLoad has filled them. All generated fonts pack
 * their glyphs into one static packer.
 */
package com.cm.road.api.helpers;

import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.api.resources.AssetProvider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.cm.road.gen.Fonts;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.data.CompositeVO;
import com.uwsoft.editor.renderer.data.LabelVO;
import com.uwsoft.editor.renderer.data.SceneVO;
import com.uwsoft.editor.renderer.resources.FontSizePair;
import com.uwsoft.editor.renderer.resources.ResourceManager;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

/**
 * resource manager that loads atlases and generated ttf fonts through the asset provider
 */
final public class GameResourceManager extends ResourceManager {
    /**
     * per font size pair: true if only short chars are needed
     */
    HashMap<FontSizePair, Boolean> shortFontFlags = new HashMap<FontSizePair, Boolean>();
    /**
     * font config per font size pair
     */
    HashMap<FontSizePair, Fonts> fontsByPair = new HashMap<FontSizePair, Fonts>();
    
    private AssetProvider assetLoader;
    /**
     * packer shared by all generated fonts
     */
    static PixmapPacker sharedFontAtlas;

    public GameResourceManager(AssetProvider assetLoader) {
        this.assetLoader = assetLoader;
        initAllResources();
    }
    
    
    /**
     * Walks a composite and its nested composites depth first and returns each distinct font size
     * pair once; duplicates are dropped through FontSizePair's equals and hashCode.
     */
    private FontSizePair[] collectFontPairs(CompositeVO iterComposite) {
        HashSet<FontSizePair> l = new HashSet<FontSizePair>();
        for (LabelVO labelItem : iterComposite.sLabels) {
            String itemIdentifier = labelItem.itemIdentifier;
            // An empty style falls back to arial and a size of 0 to 12, so an unstyled label maps
            // to the pair arial/12.
            FontSizePair p = new FontSizePair(labelItem.style.isEmpty() ? "arial" : labelItem.style
                    , labelItem.size == 0 ? 12
                            : labelItem.size);
            // A pair stays short only while every label using it has an identifier starting with
            // lShort. Any other label stores FALSE, which a later lShort label never overwrites,
            // e.g. labels lShortScore and title both on arial/12 leave FALSE in either order. The
            // map is never cleared, so a FALSE persists into later preparations.
            if (itemIdentifier.isEmpty() || !itemIdentifier.startsWith("lShort")) {
                shortFontFlags.put(p, Boolean.FALSE);
            } else {
                if (shortFontFlags.get(p) == null)
                    shortFontFlags.put(p, Boolean.TRUE);
            }
            l.add(p);
        }

        for (CompositeItemVO item : iterComposite.sComposites)
            Collections.addAll(l, collectFontPairs(item.composite));

        FontSizePair[] arr = new FontSizePair[l.size()];
        l.toArray(arr);
        return arr;
    }

    @Override
    public final void loadAtlasPack() {
        // Resolves the main pack inside the current resolution folder, e.g. a folder named hd
        // gives hd/pack.atlas where the separator is a slash.
        String atlasIname = packResolutionName + File.separator + "pack.atlas";
        mainPack = assetLoader.getAtlas(atlasIname);
    }

    @Override
    public final void loadFont(final FontSizePair pair) {
        // Created on the first font and then shared by every instance, since the field is static:
        // 1024 by 1024 RGBA4444 pages with 1 pixel padding, no duplicated border and guillotine
        // packing.
        if (sharedFontAtlas == null) {
            PixmapPacker.GuillotineStrategy tpg = new PixmapPacker.GuillotineStrategy();
            sharedFontAtlas = new PixmapPacker(1024, 1024, Pixmap.Format.RGBA4444, 1, false, tpg);
        }
        AssetDescriptor descriptor = new AssetDescriptor() {
            private FreetypeFontLoader.FreeTypeFontLoaderParameter parameter = new FreetypeFontLoader.FreeTypeFontLoaderParameter();

            @Override
            public AssetLoaderParameters param() {
                parameter.fontFileName = "fonts/" + pair.fontName + ".ttf";
                parameter.fontParameters.packer = sharedFontAtlas;
                Fonts fontConfig = fontsByPair.get(pair);
                String chars = null;
                // With a Fonts config, its own characters are used unless a short flag exists for
                // the pair, in which case the flag picks the short or the full set. Without a
                // config, only a TRUE flag picks the short set, and a FALSE or missing flag gives
                // the full set.
                if (fontConfig != null) {
                    chars = fontConfig.getChars();
                    if (shortFontFlags.get(pair) != null) {
                        chars = shortFontFlags.get(pair) == Boolean.TRUE ? Fonts.shortChars
                                : "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*\u00a5\u00a3\u20ac\u00bf\u00a1";
                    }
                } else {
                    chars = shortFontFlags.get(pair) == Boolean.TRUE ? Fonts.shortChars
                            : "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*\u00a5\u00a3\u20ac\u00bf\u00a1";
                }

                parameter.fontParameters.characters = chars;
                // Size scales with the resolution multiplier and is rounded, e.g. size 12 with
                // resMultiplier 1.5 gives 18.
                parameter.fontParameters.size = Math.round(pair.fontSize
                        * resMultiplier);
                parameter.fontParameters.kerning = false;
                // Every generated font gets a 2 pixel shadow at 40 percent alpha, with kerning off
                // and linear filtering for both magnification and minification.
                parameter.fontParameters.shadowOffsetX = 2;
                parameter.fontParameters.shadowOffsetY = 2;
                parameter.fontParameters.shadowColor.a = 0.4f;
                parameter.fontParameters.magFilter = parameter.fontParameters.minFilter = Texture.TextureFilter.Linear;
                return parameter;
            }

            @Override
            public String get() {
                // The asset key combines the name with the unscaled size, e.g. arial_12, so the
                // key does not change with resMultiplier.
                return pair.fontName + "_" + pair.fontSize;
            }

            @Override
            public Class<?> type() {
                return BitmapFont.class;
            }
        };
        Fonts fontConfig = fontsByPair.get(pair);
        // The Fonts config receives the descriptor before the font is fetched.
        if (fontConfig != null)
            fontConfig.setAssetData(descriptor);
        BitmapFont font = assetLoader.getFont(descriptor);
        bitmapFonts.put(pair, font);
    }

    @Override
    public final void loadSpineAnimation(String itemsIname) {
        String inamePath = packResolutionName + File.separator
                + spineAnimationsPath + File.separator + itemsIname
                + File.separator + itemsIname + ".atlas";
        TextureAtlas spAtlas = assetLoader.getAtlas(inamePath);
        skeletonAtlases.put(itemsIname, spAtlas);
        // The skeleton JSON is read from the internal orig folder, not from the resolution folder
        // that the atlas comes from.
        skeletonJSON.put(itemsIname, Gdx.files
                .internal("orig" + File.separator
                        + spineAnimationsPath + File.separator
                        + itemsIname + File.separator + itemsIname + ".json"));
    }

    @Override
    public final void loadSpriteAnimations() {
        // Drops cached animations that are no longer requested, then fetches every requested one,
        // replacing entries already present.
        for (String prevLoadedInameName : spriteAnimations.keySet()) {
            if (!spriteAnimNamesToLoad.contains(prevLoadedInameName)) {
                spriteAnimations.remove(prevLoadedInameName);
            }
        }
        for (String spriteAnimIname : spriteAnimNamesToLoad) {
            String animPath = packResolutionName + File.separator
                    + spriteAnimationsPath + File.separator
                    + spriteAnimIname + File.separator + spriteAnimIname + ".atlas";
            TextureAtlas animAtlas = assetLoader.getAtlas(animPath);
            spriteAnimations.put(spriteAnimIname, animAtlas);
        }
    }

    @Override
    public final void prepareAssetsToLoad() {
        // Only the to-load sets are cleared; shortFontFlags and fontsByPair keep their entries
        // from earlier calls.
        particleEffectNamesToLoad.clear();
        spineAnimNamesToLoad.clear();
        spriteAnimNamesToLoad.clear();
        spriterAnimNamesToLoad.clear();
        fontsToLoad.clear();
        shaderNamesToLoad.clear();

        for (String currentSceneName : preparedSceneNames) {
            SceneVO curSceneVO = loadedSceneVOs.get(currentSceneName);
            CompositeVO compositeVO = curSceneVO.composite;
            // A scene without a composite is skipped entirely, including the library items and the
            // Fonts registration below. If no prepared scene has a composite, the Fonts enum pairs
            // are never queued.
            if (compositeVO == null)
                continue;
            String[] particleEffectsList = compositeVO
                    .getRecursiveParticleEffectsList();
            String[] spineAnimationsList = compositeVO
                    .getRecursiveSpineAnimationList();
            String[] spriteAnimationsList = compositeVO
                    .getRecursiveSpriteAnimationList();
            String[] spriterAnimationsList = compositeVO
            		.getRecursiveSpriterAnimationList();
            String[] shaderList = compositeVO.getRecursiveShaderList();
            FontSizePair[] fonts = collectFontPairs(compositeVO);

            // Library items are scanned inside the scene loop, so they are collected again for
            // each prepared scene.
            for (CompositeItemVO item : projectVO.libraryItems.values()) {
                FontSizePair[] libFonts = collectFontPairs(item.composite);
                Collections.addAll(fontsToLoad, libFonts);
                String[] itemEffects = item.composite
                        .getRecursiveParticleEffectsList();
                Collections.addAll(particleEffectNamesToLoad, itemEffects);
            }

            Collections.addAll(particleEffectNamesToLoad, particleEffectsList);
            Collections.addAll(spineAnimNamesToLoad, spineAnimationsList);
            Collections.addAll(spriteAnimNamesToLoad, spriteAnimationsList);
            Collections.addAll(spriterAnimNamesToLoad, spriterAnimationsList);
            Collections.addAll(fontsToLoad, fonts);
            Collections.addAll(shaderNamesToLoad, shaderList);

            Fonts[] fontsValues = Fonts.values();
            // Registers every Fonts enum value under its file name and size so that loadFont can
            // find its config, and queues that pair even when no label uses it.
            for (int i = 0; i < fontsValues.length; i++) {
                FontSizePair pair = new FontSizePair(
                        fontsValues[i].getFontFileName(), fontsValues[i]
                                .getSize());
                fontsByPair.put(pair, fontsValues[i]);
                if (!fontsToLoad.contains(pair))
                    fontsToLoad.add(pair);
            }
        }
    }

}
