package com.badlogic.gdx.scenes.scene2d;

import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.api.resources.AssetProvider;
import cm.common.gdx.app.GameApplication;
import cm.common.util.MathUtils;
import cm.common.util.FloatPairConsumer;
import cm.common.util.array.ArrayUtils;
import cm.common.util.c.Assigner;

import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;

import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

/**
 * Static helpers for sizing, arranging and aligning actors.
 */
public final class CreateHelper {
	/** Where an actor is placed against a rectangle; see {@link #computeAlignedPosition}. */
	public enum Align {
		NULL, CENTER, CENTER_BOTTOM, CENTER_TOP, CENTER_RIGHT, CENTER_LEFT, TOP_RIGHT, TOP_LEFT, BOTTOM_RIGHT, BOTTOM_LEFT,
		OUTSIDE_CENTER_RIGHT, OUTSIDE_RIGHT_BOTTOM, OUTSIDE_RIGHT_TOP, OUTSIDE_LEFT_TOP, OUTSIDE_LEFT_BOTTOM, OUTSIDE_CENTER_LEFT,
		OUTSIDE_CENTER_TOP, OUTSIDE_CENTER_BOTTOM, OUTSIDE_BOTTOM_LEFT, OUTSIDE_BOTTOM_RIGHT, OUTSIDE_TOP_LEFT, OUTSIDE_TOP_RIGHT,
		BORDER_CENTER_TOP, BORDER_CENTER_BOTTOM, BORDER_CENTER_LEFT, BORDER_CENTER_RIGHT, BORDER_TOP_RIGHT, BORDER_TOP_LEFT,
		CORNER_TOP_RIGHT
	}

	/** Content alignment of a label or list; {@link #align} holds the {@link com.badlogic.gdx.utils.Align} bits. */
	public enum CAlign {
		NULL(0), CENTER(com.badlogic.gdx.utils.Align.center), LEFT(com.badlogic.gdx.utils.Align.left),
		TOP(com.badlogic.gdx.utils.Align.top), BOTTOM(com.badlogic.gdx.utils.Align.bottom);

		public final int align;

		CAlign (int align) {
			this.align = align;
		}
	}

	public static final Assigner<Image, TextureAssetDescriptor> imageAssetSetter = new Assigner<Image, TextureAssetDescriptor>() {
		@Override
		public void accept (Image target, TextureAssetDescriptor assigment) {
			setImageFromAsset(target, assigment);
		}
	};
	public static final Group buildStage;

	static {
		// Created once at class load and passed with the build screen width and height to ActorTree.setGroupSize.
		buildStage = new Group();
		ActorTree.setGroupSize(buildStage, ScreenHelper.BUILD_SCREEN_WIDTH, ScreenHelper.BUILD_SCREEN_HEIGHT);
	}


	/** 
	* Float variant of {@link #arrangeRowCentered(int, int, int, int, Actor...)} starting at x = 0.
	*/
	public static int arrangeHorizontal(float availableWidth, float centerOther, float preferredWidth, Actor... layoutArray) {
		// Arguments shift position: availableWidth becomes alignY, centerOther the spacing,
		// preferredWidth the build width. Casts truncate, so 12.9 becomes 12.
		return CreateHelper.arrangeRowCentered(0, (int) availableWidth, (int) centerOther, (int) preferredWidth, layoutArray);
	}
	
	/**
	* Places the actors side by side, centered horizontally within buildWidth (or within their own total width when
	* buildWidth is negative), and centers them vertically on alignY.
	* @param spacingX gap between actors.
	* @return the total width of the row.
	*/
	public static int arrangeRowCentered (int alignX, int alignY, int spacingX, int buildWidth, Actor... layoutArray) {
		int arrangeWidth = 0;
		for (Actor a : layoutArray) {
			// The int accumulator truncates each step, since the compound assignment casts the
			// float sum back to int.
			arrangeWidth += spacingX + a.getWidth() * a.getScaleX();
		}
		// One gap too many was added in the loop. With widths 40 and 60 and spacing 10, the row is
		// 10+40+10+60-10 = 110. An empty array gives -spacingX.
		arrangeWidth -= spacingX;
		// Integer division. With buildWidth 200 and a row of 110, alignX moves right by 45.
		alignX += ((buildWidth >= 0 ? buildWidth : arrangeWidth) - arrangeWidth) / 2;
		
		spaceHorizontally(alignX, spacingX, layoutArray);

		for (Actor a : layoutArray)
			a.y = alignY - a.getHeight() * a.getScaleY() / 2;

		return (int) arrangeWidth;
	}
	/**
	* Places the actors side by side with a gap of offsetX, centered within placeWidth (or within their own total width
	* when placeWidth is negative), and centers them vertically on PlaceHeight.
	* @return the total width of the row.
	*/
	public static int arrangeRow (int PlaceHeight, int offsetX, int placeWidth, Array<Actor> parentBands) {
		int widthSum = CreateHelper.totalWidth(offsetX, parentBands);

		placeWidth = placeWidth >= 0 ? placeWidth : widthSum;
		// (placeWidth - widthSum) / 2 is integer division done before widening to float, so odd
		// remainders drop half a pixel.
		float nextX = (placeWidth - widthSum) / 2 + 0;
		float availableWidth = offsetX;

		// distribute
		for (Actor sa : parentBands) {
			sa.x = nextX;
			nextX += sa.width + availableWidth;
		}

		// y correction
		for (Actor a : parentBands) {
			a.y = PlaceHeight - (a.height / 2);
		}

		return widthSum;
	}
	
	/**
	 * Stacks the actors in a column at x, starting at offsetY, with a gap of availableHeight between them.
	 * @return the total height of the column.
	 */
	public static int stackColumn(int x, int offsetY, int availableHeight, Actor... parent) {
		final int height = sumHeightsWithGap(availableHeight, parent);
		// (height - height) is always zero, so fixY always equals offsetY.
		final int fixY = offsetY + (height - height)/2;
		
		ActorTree.setX(x, parent);
		placeVertically(fixY, availableHeight, parent);
		
		return height;
	}

	/** 
	* Stacks the actors in a column starting at y = 0 and centers each of them horizontally on availableFloat.
	* @return the total height of the column.
	*/
	public static int stackColumnCentered(int availableFloat, Actor... parent) {
		int offsetY = 0;

		final int height = sumHeightsWithGap(0, parent);
		final int fixY = offsetY + (height - height)/2;
		
		placeVertically(fixY, 0, parent);

		for (Actor a : parent)
			a.x = availableFloat - a.width / 2;

		return height;
	}
	
	/**
	 * Places the actors side by side with a 3 pixel gap, starting at x = 0.
	 * @return the total width of the row.
	 */
	public static int layoutLine (Actor... parent) {
		// The gap is fixed at 3 here and must match the spacing passed to spaceHorizontally below.
		int sumWidths = sumWidthsWithGap(3, parent);
		
		ActorTree.setX(0.0F, parent);
		spaceHorizontally(0, 3, parent);
		return sumWidths;
	}
	
	
	
	////
	
	/** 
	* Aligns an actor relative to another actor, then passes the given coordinates to it.
	* @param aligned to be aligned.
	* @param parent the align target.
	*/
	public static Actor alignToActor(float x, float y, Actor aligned, Actor parent, Align location) {
		alignToTarget(aligned, parent, location);
		
		ActorTree.moveActorBy(aligned, x, y);
		
		return aligned;
	}
	
	/** 
	* Aligns an actor to the point (bandWidth, bandHeight).
	*/
	public static Actor alignInBounds(Actor aligned, float bandWidth, float bandHeight, Align location) {
		// calculate dimensions and take care of scale sign
		float h = aligned.height;
		float newWidth = aligned.width*aligned.scaleX;
		float newHeight = h*aligned.scaleY;
		if (newWidth<0) newWidth = -newWidth;
		if (newHeight<0) newHeight = -newHeight;
		// The point is passed as a rectangle of zero size. CENTER with a 40x20 actor at (100, 50)
		// places it at (80, 40).
		applyAlignment(location, aligned, newWidth, newHeight, bandWidth, bandHeight, 0, 0);
		
		return aligned;
	}
	
	public static Actor alignToTarget(Actor aligned, Actor parent, Align location) {
		// calculate dimensions and take care of scale sign
		float h = aligned.height;
		
		// Absolute scaled sizes are used because a negative scale mirrors the actor around its
		// origin. applyAlignment corrects the origin afterwards.
		float newWidth = aligned.width*aligned.scaleX;
		float newHeight = h*aligned.scaleY;
		if (newWidth<0) newWidth = -newWidth;
		if (newHeight<0) newHeight = -newHeight;
		
		float bandWidth = parent.width*parent.scaleX;
		float bandHeight = parent.height*parent.scaleY;
		if (bandWidth<0) bandWidth = -bandWidth;
		if (bandHeight<0) bandHeight = -bandHeight;
		
		applyAlignment(location, aligned, newWidth, newHeight, parent.x, parent.y, bandWidth, bandHeight);
		
		return aligned;
	}

	/**
	 * Simply places all actors side by side with a gap of offsetX pixels.
	 * @param x x of the first actor.
	 * @param offsetX
	 * @param actors
	 */

	private static void spaceHorizontally(float x, float offsetX, Actor... actors) {
		for (Actor a : actors) {
			a.x = x;
			x += a.width + offsetX;
		}
	}
	
	/**
	 * Moves all actors up by y.
	 */
	public static void placeHorizontally(float y, Actor... parent) {

		for (int s_i = 0, s = parent.length; s_i < s; s_i++) {
			parent[s_i].y += y;
		}

	}


	/**
	 * Returns the width of the widest actor.
	 */
	public static int maxWidth(Array<Actor> boit) {
		float maxWidth = 0;
		for (Actor a : boit) {
			float maxV = MathUtils.max(maxWidth, a.width);
			maxWidth = maxV;
		}
		// The result is truncated to int, and an empty array gives 0.
		return (int) maxWidth;
	}
	
	/**
	 * Returns the width of the widest actor.
	 */
	public static int maxWidthVarargs(Actor...boit) {
		float maxWidth = 0;
		for (Actor a : boit) {
			float maxV = MathUtils.max(maxWidth, a.width);
			maxWidth = maxV;
		}
		return (int) maxWidth;
	}

	/**
	 * Sums the widths of all actors plus a gap of extraSpace between each two of them.
	*/
	public static int totalWidth(int extraSpace, Array<Actor> boi) {
		int ih = 0;
		for (Actor a : boi) {
			ih += a.width + extraSpace;
		}
		// Removes the trailing gap; an empty array returns -extraSpace.
		return ih - extraSpace;
	}
	
	public static int sumWidthsWithGap (int extraSpace, Actor...boit) {
		int z = boit.length;
		int ih = 0;
		for (int i = 0; i < z; i++) {
			ih += boit[i].width + extraSpace;
		}
		return ih - extraSpace;
	}
	
	private static void placeVertically(float offsetY, float extraSpace, Actor... actors) {
		for (Actor a : actors) {
			a.y = offsetY;
			offsetY += a.height + extraSpace;
		}
	}
	
	public static int sumHeightsWithGap (int extraSpace, Actor...actors) {
		int ih = 0;
		for (int i = 0, n = actors.length; i < n; i++) {
			ih += actors[i].height + extraSpace;
		}
		return ih - extraSpace;
	}
	
	/**
	 * Returns the height of the tallest actor.
	 */
	public static int maxHeight (Actor...actors) {
		float maxHeight = 0;
		for (int i = 0, n = actors.length; i < n; i++) {
			maxHeight = MathUtils.max(maxHeight, actors[i].height);
		}
		return (int) maxHeight;
	}

	
	/**
	 * Stacks the actors in a column at x with a gap of offsetY, centered within availableHeight (or within their own
	 * total height when availableHeight is negative).
	 * @return the total height of the column.
	 */
	public static int arrangeColumnArray(int x, int offsetY, int availableHeight, Array<? extends Actor> a) {
		int height = totalHeight(offsetY, a);

		availableHeight = availableHeight >= 0 ? availableHeight : height;
		ActorTree.setXOfAll(x, a);
		// Integer division. A negative availableHeight falls back to height, so the column starts
		// at 0.
		final float fixY = (availableHeight - height) / 2 + 0;

		float nextY = fixY;
		float gapOffsetY = offsetY;
		for (Actor sa : a) {
			sa.y = nextY;
			nextY += sa.height + gapOffsetY;
		}

		return height;
	}

	/**
	 * Sums the heights of all actors plus a gap between each two of them.
	 * @param gap
	 * @param a
	 * @return
	 */
	public static <T extends Actor> int totalHeight(int gap, Array<T> a) {
		int ih = 0;
		for (T sa : a) {
			ih += sa.height + gap;
		}
		return ih - gap;
	}
	
	/**
	 * Returns the largest scaled height of the actors.
	 * @param actors
	 * @return
	 */
	private static int computeScaledHeight (Actor...actors) {
		float ih = 0;
		for (Actor a : actors)
			ih = MathUtils.max(ih, a.getScaleY() * a.height);
		return (int) ih;
	}
	
	
	/**
	 * Distributes the actors in centered rows over as many pages as needed.
	 * 
	 * @param width of each page
	 * @param height of each page
	 * @param actorsx amount of actors on a single row
	 * @param actorsy amount of rows on a single page
	 * @param hgap horizontal gap
	 * @param vgap vertical gap
	 * @return the created pages
	 */
	public static Group[] paginate(int width, int height, int actorsx, int actorsy, int hgap, int vgap, Actor... actors) {
		
		// This local shadows the static buildStage, so the shared instance is never touched here.
		CGroup buildStage = null;
		ArrayList<CGroup> list = new ArrayList<CGroup>();
		int totalActors = actors.length;
		int offsetX = 0;
		// Starting below 1 forces a new page on the first iteration.
		int uloY = -1;
		int baseHeight = computeScaledHeight(actors);
		
		// height of all rows of a page including gaps
		// top | 0 +baseHeight| gap | 1 +baseHeigh | gap | 2 +baseHeigh ..
		int totalPageHeight = ((baseHeight + vgap+ 0) * actorsy) - vgap;
		
		// center of the first (top) row, later rows go downwards
		int topMargin = (height-totalPageHeight)/2;
		// With height 400, topMargin is 115 and groupHeight is 170+115-25 = 260. The rows are
		// centered at 260, 200 and 140, and the lowest row's bottom edge sits at 115.
		int groupHeight = totalPageHeight + topMargin - baseHeight/2;
		
		int offsetY = 0;

		while (totalActors > 0) {
			// start a new page once all rows of the current one are used
			if (uloY <= 0) {
				buildStage = new CGroup();
				ActorTree.setGroupSize(buildStage, width, height);
				list.add(buildStage);
				offsetY = groupHeight;
				uloY = actorsy;
			}
			
			// Only the last row can be shorter than actorsx.
			int realX = totalActors >= actorsx ? actorsx : totalActors;

			// take from array, depends on amount left
			Actor[] take = ArrayUtils.copyRange(Actor.class, actors, offsetX, realX);
			offsetX += actorsx;
			// May go negative on the last row, which ends the loop.
			totalActors -= actorsx;

			// Passing the page width as buildWidth centers each row on the page, and offsetY is
			// the row's vertical center.
			arrangeRowCentered(0/*margin*/, offsetY, hgap, width, take);
			uloY--;

			ActorTree.addAll((ActorHolder) buildStage, take);
			
			// decrease for next group
			offsetY -= baseHeight + vgap;
		}
		
		CGroup[] array = new CGroup[list.size()];
		// An empty actors array yields an empty array, since no page is ever created.
		array = (CGroup[]) list.toArray(array);
		return array;
	}
	
	/**
	 * Places an actor relative to a bounding rectangle.
	 * 
	 * @param loc the desired alignment; {@code NULL} leaves the actor untouched.
	 * @param aligned the actor to position.
	 * @param aw absolute scaled width of the actor
	 * @param ah absolute scaled height of the actor
	 * @param bx x of the bounding rectangle
	 * @param by y of the bounding rectangle
	 * @param bw width of the bounding rectangle
	 * @param bh height of the bounding rectangle
	 */
	private static void applyAlignment(Align loc, Actor aligned, float aw, float ah, float bx, float by, float bw, float bh) {
		// Align.NULL returns here, so the Long.MAX_VALUE marker is never unpacked into a position.
		if (loc == Align.NULL) return;

		long coords = computeAlignedPosition(loc, aw, ah, bx, by, bw, bh);
		float x=MathUtils.bitsToFloat(coords, true);
		float y=MathUtils.bitsToFloat(coords, false);
		
		aligned.x = x;
		aligned.y = y;
		
		// fix the position to actor origin instead of bandbox origin (fix for negative scaling)
		if (aligned.scaleX<0) aligned.x+=-aligned.scaleX*aw;
		if (aligned.scaleY<0) aligned.y+=-aligned.scaleY*ah;
	}

	/***
	 * Computes the aligned position and passes it to the given consumer. Does nothing when loc is null.
	 */
	public static void applyAlignmentTo (Align loc, FloatPairConsumer consumer, float aw, float ah, float bx, float by, float bw, float bh) {
		// Java null and Align.NULL both return here, so the Long.MAX_VALUE marker never
		// reaches the consumer.
		if (loc == null || loc == Align.NULL) return;
		long coords = computeAlignedPosition(loc, aw, ah, bx, by, bw, bh);
		float x=MathUtils.bitsToFloat(coords, true);
		float y=MathUtils.bitsToFloat(coords, false);
		consumer.accept(x, y);
	}
	
	/**
	 * Computes the position of an actor of size aw x ah aligned to the rectangle (bx, by, bw, bh) and returns x and y packed
	 * into a long, or {@link Long#MAX_VALUE} for {@code NULL}.
	 */
	private static long computeAlignedPosition (Align loc, float aw, float ah, float bx, float by, float bw, float bh) {

		// Starting at the rectangle origin lets each case set only the axis it changes; bottom and
		// left edges need no change.
		float x=bx;
		float y=by;
		// tweak the positioning along a compass
		switch (loc) {
		case NULL:
			return Long.MAX_VALUE;
		case CENTER:
			y = by + bh / 2-ah/2;
			x = bx + bw / 2-aw/2;
			break;
		case CENTER_BOTTOM:
			x = bx + bw / 2-aw/2;
			break;
		case CENTER_TOP:
			x = bx + bw / 2-aw/2;
			y = by + bh-ah;
			break;
		case CENTER_RIGHT:
			y = by + bh / 2-ah/2;
			x = bx + bw-aw;
			break;
		case TOP_RIGHT:
			y = by + bh-ah;
			x = bx + bw-aw;
			break;
		case TOP_LEFT:
			y = by + bh-ah;
			break;
		case CENTER_LEFT:
			// Unlike the other centered cases, the center line is truncated to int before the half
			// height is subtracted.
			y = (int) (by + bh / 2)-ah/2;
			break;
		case BOTTOM_RIGHT:
			x = bx + bw-aw;
			break;
		case BOTTOM_LEFT:
			break;
		// OUTSIDE cases place the actor next to the edge without overlapping the rectangle.
		case OUTSIDE_CENTER_RIGHT:
			y = by + bh / 2-ah/2;
			x = bx+bw;
			break;
		case OUTSIDE_RIGHT_BOTTOM:
			x = bx+bw;
			break;
		case OUTSIDE_RIGHT_TOP:
			y = by + bh-ah;
			x = bx + bw;
			break;
		case OUTSIDE_LEFT_TOP:
			y = by + bh-ah;
			x = bx-aw;
			break;
		case OUTSIDE_LEFT_BOTTOM:
			x = bx-aw;
			break;
		case OUTSIDE_CENTER_LEFT:
			y = by + bh / 2 - ah / 2;
			x = bx-aw;
			break;
		case OUTSIDE_CENTER_TOP:
			y = by + bh;
			x = bx + bw / 2 - aw / 2;
			break;
		case OUTSIDE_CENTER_BOTTOM:
			y = by-ah;
			x = bx + bw / 2 - aw / 2;
			break;
		case OUTSIDE_BOTTOM_LEFT:
			y = by-ah;
			break;
		case OUTSIDE_BOTTOM_RIGHT:
			y = by-ah;
			x = bx + bw-aw;
			break;
		case OUTSIDE_TOP_LEFT:
			y = by + bh;
			break;
		case OUTSIDE_TOP_RIGHT:
			y = by + bh;
			x = bx + bw-aw;
			break;
		// BORDER cases center the actor on the edge, so half of it lies outside.
		case BORDER_CENTER_TOP:
			y = by + bh-ah/2;
			x = bx + bw / 2 - aw / 2;
			break;
		case BORDER_CENTER_BOTTOM:
			y = by-ah/2;
			x = bx + bw / 2 - aw / 2;
			break;
		case BORDER_CENTER_LEFT:
			y = by + bh / 2 - ah / 2;
			x = bx-aw/2;
			break;
		case BORDER_CENTER_RIGHT:
			y = by + bh / 2 - ah / 2;
			x = bx + bw-aw/2;
			break;
		case BORDER_TOP_RIGHT:
			y = by + bh-ah/2;
			x = bx + bw-aw;
			break;
		case BORDER_TOP_LEFT:
			y = by + bh-ah/2;
			break;
		case CORNER_TOP_RIGHT:
			x = bx + bw-aw/2;
			y = by + bh-ah/2;
			break;
		default:
			// Any other value places the actor at 0, 0, regardless of the rectangle.
			y = 0;
			x = 0;
			break;
		}
		
		// x and y are packed into one long; MathUtils.bitsToFloat with true and false reads them
		// back.
		return MathUtils.packFloats(x, y);
	}
	
	/**
	 * Gives dest the size of src.
	 */
	public static void setSizeFrom(Actor dest, Actor src) {
		ActorTree.setActorSize(dest, src.width, src.height);
	}

	public static void setImageFromAsset(Image image, TextureAssetDescriptor desc) {
		// Looks up the AssetProvider service on every call.
		ActorTree.setDrawable(image, GameApplication.getService(AssetProvider.class).getDrawable(desc));
	}

	public static <T extends Widget> void setWidgetSize(T widget, Actor parent) {
		ActorTree.setWidgetSize(widget, parent.width, parent.height);
	}
}
