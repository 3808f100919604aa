/*
 * Shows one tile of a texture region cut into a grid and can step through tiles over time.
 * splitRegion cuts the current region into Sprites stored row by row, and setTile swaps the
 * drawable's region to one of them. act advances a clock and asks getKeyFrame which tile to show.
 * The setAnimation variants start playback, stopAnimation ends it, and the listener hears about
 * frame changes, loop wraps and the end of a non-looping run.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * An image that shows one tile of a region split into a grid, and can animate through the tiles
 * with an optional AnimationListener callback.
 */
public class TiledImage extends Image {

    /**
     * Seconds since playback started, or since the last frame switch when showAllFrames is on.
     */
    private float animationTime = 0;
    private float frameDuration;
    /**
     * Per-frame durations indexed by position in keyFrames; when non-null they override
     * frameDuration.
     */
    private float[] frameDurations;
    /**
     * Tile indices in play order; frame numbers elsewhere are positions in this array.
     */
    private int[] keyFrames;
    private int prevFrame = 0;
    private int currentFrame = 0;
    private boolean isAnimationStarted;
    private boolean looping;
    /**
     * When on, at most one frame advances per tick once the current frame's duration has passed,
     * so a long delta cannot skip frames.
     */
    private boolean showAllFrames;
    private TextureRegion[] sprites;
    private AnimationListener animationListener;

    /**
     * Callbacks for the animation progress.
     */
    public interface AnimationListener {
        void finished(TiledImage image);
        void loopFinished();
        void frameChanged(int frameNumber);
    }

    public TiledImage () {
        super();
    }

    public TiledImage (TextureRegion region) {
        super(region);
    }

    public TiledImage (TextureRegion region, int columns, int rows, int spriteNum) {
        this(region);
        this.splitRegion(columns, rows);
        this.setTile(spriteNum);
    }

    public int getCurrentTile(){
    	return currentFrame;
    }
    
    /**
     * Example: with a fixed 0.1 s duration and time 0.25, frame 2 is chosen. With showAllFrames
     * on, time 0.12 advances one frame and resets the clock.
     */
    private int getKeyFrame(float time, boolean isLooping) {
        float length = frameDuration;
        if(frameDurations != null){
            length = frameDurations[prevFrame];
        }
        int frameNumber;

        if (!showAllFrames) {
            frameNumber = (int)(time / length);
        } else {
            if (time > length) {
                animationTime = 0;
                frameNumber = prevFrame + 1;
            } else {
                frameNumber = prevFrame;
            }
        }

        // without looping, the animation stops after the last key frame
        if (!isLooping) {
            // Past the end without looping, it stays on the last shown frame, stops, notifies
            // finished and returns without updating prevFrame.
            if (frameNumber > keyFrames.length - 1) {
                frameNumber = prevFrame;
                stopAnimation();
                if (animationListener != null) {
                    animationListener.finished(this);
                }
                return keyFrames[frameNumber];
            } else {
                frameNumber = Math.min(keyFrames.length - 1, frameNumber);
            }
        } else {
            // Example: with 4 key frames, position 4 wraps to 0, and loopFinished fires on the
            // step from the last position to 0.
            frameNumber = frameNumber % keyFrames.length;
            if (prevFrame == keyFrames.length - 1 && frameNumber == 0) {
                if (animationListener != null) {
                    animationListener.loopFinished();
                }
            }
        }

        // The listener receives the position in keyFrames, not the tile index.
        if (frameNumber != prevFrame) {
            if (animationListener != null) {
                animationListener.frameChanged(frameNumber);
            }

        }

        prevFrame = frameNumber;
        currentFrame = keyFrames[frameNumber];
        return keyFrames[frameNumber];
    }

    private void reset (boolean isLooping) {
        isAnimationStarted = true;
        animationTime = 0;
        prevFrame = 0;
        looping = isLooping;
    }

    /**
     * Reuses the existing TextureRegionDrawable when there is one, and relayouts only if the
     * preferred size changes.
     */
    private void setRegion (TextureRegion region) {

        if (getDrawable() instanceof TextureRegionDrawable) {
            TextureRegionDrawable tr = (TextureRegionDrawable)getDrawable();
            if (tr.getRegion() != region) {
                // If the region has a different size, the minimum size will change.
                if (getPrefWidth() != region.getRegionWidth() || getPrefHeight() != region.getRegionHeight()) {
                    invalidateHierarchy();
                }
                tr.setRegion(region);
            }
        } else {
            // If no region drawable was set, the minimum size will change.
            if (getPrefWidth() != 0 || getPrefHeight() != 0) {
                invalidateHierarchy();
            }
            setDrawable(new TextureRegionDrawable(region));
        }
    }

    private void setRegions (TextureRegion[][] regions) {
        // Sized from the first row; rows from TextureRegion.split are equal in length.
        sprites = new Sprite[regions.length * regions[0].length];
        int index = 0;
        for (int i = 0; i < regions.length; i++) {
            for (int ii = 0; ii < regions[i].length; ii++) {
                sprites[index++] = new Sprite(regions[i][ii]);
            }
        }
    }

    public void act (float delta) {
        super.act(delta);

        if (isAnimationStarted) {
            // The tile for the current clock is shown before delta is added, so the first tick
            // shows position 0.
            setTile(getKeyFrame(animationTime, looping));
            animationTime += delta;
        }	
    }

    public boolean isAnimationPlaying() {
        return isAnimationStarted;
    } 

    public TextureRegion getRegion() {
        return ((TextureRegionDrawable)getDrawable()).getRegion();
    }

    public void setAnimation(float frameDuration, boolean isLooping, int ... keyFrames) {
        this.frameDuration = frameDuration;
        this.frameDurations = null;
        this.keyFrames = keyFrames;
        reset(isLooping);
    }

    /**
     * Example: start 3 and end 6 give {3, 4, 5, 6}.
     */
    public void setAnimationFromTo(float frameDuration, boolean isLooping, int start, int end) {
        this.frameDuration = frameDuration;
        this.frameDurations = null;

        keyFrames = new int[end - start + 1];
        int id = 0;

        for (int frame = start; frame <= end; frame++) {
            keyFrames[id++] = frame;
        }
        reset(isLooping);
    }

    /**
     * showAllFrames keeps whatever mode was set before.
     */
    public void setAnimation (float frameDuration, int ... keyFrames) {
        setAnimation(frameDuration, false, keyFrames);
    }

    /**
     * isFrameAddOnly becomes the looping flag. This plays tiles 0 to count-1, each for its own
     * duration.
     */
    public void setAnimation(boolean isFrameAddOnly, int count, float ... frameDurations) {
        this.frameDurations = frameDurations;
        keyFrames = new int [count];
        for (int i=0; i<count;i++) {
            keyFrames[i] = i;
        }
        reset(isFrameAddOnly);
        showAllFrames = true;
    }


    public void setAnimation(float[] frameDurations, int[] keyFrames){
        assert frameDurations.length == keyFrames.length;
        this.frameDurations = frameDurations;
        this.keyFrames = keyFrames;
        reset (false);
        showAllFrames = true;
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void setDrawable (Drawable drawable) {
        assert drawable instanceof TextureRegionDrawable : "TiledImage supports only TextureRegionDrawables";
        super.setDrawable(drawable);
    }

    public boolean isShowAllFrames() {
        return showAllFrames;
    }

    public void setShowAllFrames(boolean showAllFrames) {
        this.showAllFrames = showAllFrames;
    }

    /**
     * Indexes at or beyond the tile count are ignored, and the current region is returned
     * unchanged.
     */
    public TextureRegion setTile (int spriteNum) {
        if (sprites != null && spriteNum < sprites.length) {
            setRegion(sprites[spriteNum]);
            currentFrame = spriteNum;
        }
        return this.getRegion();
    }

    public final void splitRegion(int tilesPerRow, int tilesPerColl) {
        TextureRegion region = this.getRegion();
        // The tile size is the preferred size divided by the counts, truncated. Example: a 256×128
        // region split 4 by 2 gives 64×64 tiles, 8 sprites in row order, so tile 5 is row 1,
        // column 1. A second call splits the first tile, because the region then shown is that
        // tile.
        int regW = (int)(this.getPrefWidth() / tilesPerRow);
        int regH = (int)(this.getPrefHeight() / tilesPerColl);
        this.setRegions(region.split(regW, regH));
        setRegion(sprites[0]);
        // Resizes the actor to one tile.
        this.setSize(getPrefWidth(), getPrefHeight());

    }

    public void splitRegion(int tilesPerRow, int tilesPerColl, float width, float height) {
        TextureRegion region = this.getRegion();
        int regW = (int)(this.getPrefWidth() / tilesPerRow);
        int regH = (int)(this.getPrefHeight() / tilesPerColl);
        this.setRegions(region.split(regW, regH));
        setRegion(sprites[0]);
        this.setSize(width, height);
    }

    public final void splitRegionX(int tilesPerRow) {
        splitRegion(tilesPerRow, 1);
    }

    public final void splitRegionY(int tilesPerColl) {
        splitRegion(1, tilesPerColl);
    }

    /**
     * The tile shown and currentFrame remain as they were.
     */
    public void stopAnimation() {
        isAnimationStarted = false;
        animationTime = 0;
        prevFrame = 0;
    }

}
