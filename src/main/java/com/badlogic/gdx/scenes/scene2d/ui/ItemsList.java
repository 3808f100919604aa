/*
 * A scrolling list that stacks its items as a column, or as a row in horizontal mode, inside a
 * PageScrollPane, with optional arrow actors that show whether more content lies in each
 * direction. Items go through addItem/addItems/setItems into both the items list and the inner
 * group, and each batch ends with alignActors, which refreshes the page count and repositions the
 * children. setSize, setBounds and setHorisontalMode also re-run the layout. Each frame, act
 * updates the arrow visibility from the pane's scroll percent. Direct addActor is refused, so the
 * internal actors are attached through super.addActor.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.AppConfig;
import cm.common.util.MathUtils;
import cm.common.util.Navigable;
import cm.common.util.b.CommonUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ActorTree;
import com.badlogic.gdx.scenes.scene2d.utils.CClickListener;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

/**
 * Scroll pane wrapper that without manual layouting arranges added items by
 * column or row. offset is the space between items.
 * The default setup is a vertical ItemsList.
 */
@SuppressWarnings("unchecked")
public class ItemsList<T extends Actor> extends Group implements Navigable {
	/**
	 * Items in insertion order; getMinScroll sums sizes in this order and setupPageScroll counts
	 * it for pages.
	 */
	protected final ArrayList<T> items = new ArrayList<>();
	/**
	 * Holds the item actors as the scroll pane's widget; in vertical mode its child order is the
	 * reverse of items.
	 */
	protected final Group group = new Group();
	protected final PageScrollPane scrollPane;

	/**
	 * Gap between neighbouring items; a new value applies only at the next alignActors.
	 */
	protected int offset = 10;
	private boolean showArrows = true;
	private Actor firstArrow, secondArrow;
	private float arrowOffsetX = 0, arrowOffsetY = 0;
	/**
	 * NULL stands for no alignment, so short vertical content keeps the scroll pane at y 0.
	 */
	private CreateHelper.CAlign contentAlign = CreateHelper.CAlign.NULL;
	protected boolean isPageScroll, horisontalMode;

	/**
	 * Page scrolling is on by default here, and only this constructor adds wheel scrolling on
	 * desktop.
	 */
	public ItemsList() {
		this(true);

		if (AppConfig.isDesktop())
			CClickListener.setupWheelScroll(this);
	}

	public ItemsList(boolean isPageScroll) {
		this.isPageScroll = isPageScroll;
		// The pane must exist before setHorisontalMode, because that call sets its scroll mode and
		// lays out the group inside it.
		scrollPane = new PageScrollPane(isPageScroll);
		scrollPane.setWidget(group);
		setHorisontalMode(false);
		// super.addActor is used because this class's own addActor throws.
		super.addActor(scrollPane);
	}

	/**
	 * Horizontal mode puts the first arrow on the left border and the second on the right;
	 * vertical mode puts the first at the bottom and the second at the top. The second arrow takes
	 * the mirrored offset on the scroll axis.
	 */
	private void alignArrows() {
		if (horisontalMode) {
			if (firstArrow != null)
				CreateHelper.alignToActor(ActorTree.screenX(arrowOffsetX), ActorTree.screenY(arrowOffsetY), firstArrow, scrollPane, CreateHelper.Align.BORDER_CENTER_LEFT);
			if (secondArrow != null)
				CreateHelper.alignToActor(ActorTree.screenX(-arrowOffsetX), ActorTree.screenY(arrowOffsetY), secondArrow, scrollPane, CreateHelper.Align.BORDER_CENTER_RIGHT);
		} else {
			if (firstArrow != null)
				CreateHelper.alignToActor(ActorTree.screenX(arrowOffsetX), ActorTree.screenY(arrowOffsetY), firstArrow, scrollPane, CreateHelper.Align.BORDER_CENTER_BOTTOM);
			if (secondArrow != null)
				CreateHelper.alignToActor(ActorTree.screenX(arrowOffsetX), ActorTree.screenY(-arrowOffsetY), secondArrow, scrollPane, CreateHelper.Align.BORDER_CENTER_TOP);
		}
	}

	/**
	 * @param actor target item
	 * @return summed sizes and offsets of the items before the target actor
	 */
	private float getMinScroll(final Actor actor) {
		// Example: heights 40 and 60, offset 10, target third: (40+10)+(60+10) = 120. An actor not
		// in the list gets the sum of all items.
		float result = 0;
		for (T i : items) {
			if (i == actor)
				break;
			result += (horisontalMode ? i.getWidth() : i.getHeight()) + offset;
		}
		return result;
	}

	private void setupPageScroll() {
		scrollPane.enablePageScroll(isPageScroll);
		// With page scrolling each item is one page, so 5 items give 5 pages; otherwise the whole
		// list is 1 page.
		scrollPane.setTotalPageNumber(isPageScroll ? items.size() : 1);
		scrollPane.layout();
	}

	@Override
	public void act(final float delta) {
		super.act(delta);

		if (scrollPane.getWidget() != null)
			if (horisontalMode) {
				// Horizontal: the left arrow shows once scrolled past the start, and the right one
				// until the end is reached.
				setFirstArrowVisible(showArrows && scrollPane.getScrollPercent() > 0);
				setSecondArrowVisible(showArrows && scrollPane.getScrollPercent() < 1);
			} else {
				// Vertical: the bottom (first) arrow shows while the percent is below 1, and the
				// top (second) one while it is above 0.
				setFirstArrowVisible(showArrows && scrollPane.getScrollPercent() < 1);
				setSecondArrowVisible(showArrows && scrollPane.getScrollPercent() > 0);
			}
	}

	@Override
	public void addActor(Actor actor) {
		CommonUtils.throwNotAllowed();
	}

	protected void addInternal(T actor) {
		// Vertical items go in at index 0, so the group's children run newest-first while items
		// keeps insertion order.
		if (horisontalMode)
			group.addActor(actor);
		else
			group.addActorAt(0, actor);

		items.add(actor);
	}

	public void addItem(final T actor) {
		addInternal(actor);
		alignActors();
	}

	public void addItem(java.util.List<T> actors) {
		for (T a : actors)
			addInternal(a);
		alignActors();
	}

	public void addItems(final T... uiSelectors) {
		for (T a : uiSelectors)
			addInternal(a);
		alignActors();
	}

	/**
	 * Lays out the items as a column or a row.
	 */
	public void alignActors() {
		// The page count is updated first, so it matches the current item count before the
		// children are placed.
		setupPageScroll();

		float height = getHeight();
		ActorTree.setActorSize(group, getWidth(), height);

		Array<Actor> cc = group.getChildren();
		// default
		ActorTree.setPosition(scrollPane, 0, 0);

		if (!horisontalMode) {
			int totalHeight = CreateHelper.totalHeight(offset, cc);
			if (totalHeight > 0)
				switch (contentAlign) {
				case TOP:
					if (totalHeight < height)
						ActorTree.setPosition(scrollPane, 0, (height - totalHeight) / 2);
					break;
				case BOTTOM:
					if (totalHeight < height)
						ActorTree.setPosition(scrollPane, 0, -(height - totalHeight) / 2);
					break;
				default:
					break;
				}

			// The group is at least as tall as the list, so short content still fills the viewport
			// and overflow becomes scrollable.
			group.setHeight(MathUtils.max(height, totalHeight));
			int totalWidth = CreateHelper.maxWidth(cc);

			// Centres the widest child: pane width 300 and widest item 200 give x = 50.
			final int parX = (int) ((scrollPane.getWidth() - totalWidth) / 2);
			CreateHelper.arrangeColumnArray(parX, offset, (int) group.getHeight(), cc);
		} else {
			float width = getWidth();
			group.setWidth(MathUtils.max(width, CreateHelper.totalWidth(offset, cc)));

			// The row is arranged around the pane's vertical centre, then moved so every child
			// shares the lowest child's y, which aligns the bottoms.
			CreateHelper.arrangeRow((int) (scrollPane.getHeight() / 2), offset, (int) group.getWidth(), cc);

			// find vertically low child, positioning : bottom
			float minY = Integer.MAX_VALUE;
			for (Actor c : cc)
				minY = c.getY() < minY ? c.getY() : minY;

			for (Actor c : cc)
				c.setY(minY);
		}
	}

	/**
	 * Clears the items and scroll position only; the page count and layout are refreshed by a
	 * later alignActors, as setItems does through addItems.
	 */
	public void clearListItems() {
		group.clear();
		items.clear();
		scrollPane.setScrollY(0);
		scrollPane.setScrollX(0);
	}

	/**
	 * Returns the backing list itself, so changes made through it bypass the group and the layout.
	 */
	public java.util.List<T> getItems() {
		return items;
	}

	@Deprecated
	public int getPage() {
		return scrollPane.getPageNumber();
	}

	public int getPagesCount() {
		return scrollPane.getTotalPageNumber();
	}

	public PageScrollPane getScrollPane() {
		return scrollPane;
	}

	public float getScrollX() {
		return scrollPane.getScrollX();
	}

	public float getScrollY() {
		return scrollPane.getScrollY();
	}

	/**
	 * One less than getPage: page 3 gives 2.
	 */
	public int getSelectedPage() {
		return getPage() - 1;
	}

	public boolean isPageScroll() {
		return isPageScroll;
	}

	@Override
	public void next() {
		// Without paging, each step moves a fifth of the visible size: a height of 500 scrolls Y
		// by -100.
		if (isPageScroll())
			setPage(scrollPane.currentPage + 1);
		else if (horisontalMode)
			scrollX((int) -(getWidth() / 5.0f));
		else
			scrollY((int) -(getHeight() / 5.0f));
	}

	@Override
	public void prev() {
		if (isPageScroll())
			setPage(scrollPane.currentPage - 1);
		else if (horisontalMode)
			scrollX((int) (getWidth() / 5.0f));
		else
			scrollY((int) (getHeight() / 5.0f));
	}

	public void scrollTo(final Actor actor) {
		// The item counts as visible when its leading edge, min, lies inside [scroll, scroll +
		// size]; otherwise the scroll is set from clampFloat over that window.
		float scroll = horisontalMode ? getScrollX() : getScrollY();
		float min = getMinScroll(actor);
		if (horisontalMode) {
			if (!MathUtils.isFloatInRange(min, scroll, scroll + getWidth()))
				setScrollX(MathUtils.clampFloat(scroll, min, min + getWidth()));
		} else {
			if (!MathUtils.isFloatInRange(min, scroll, scroll + getHeight()))
				setScrollY(MathUtils.clampFloat(scroll, min, min + getHeight()));
		}
	}

	public void scrollToEnd() {
		// Layout first, so getMaxX/getMaxY reflect the current content size.
		scrollPane.layout();
		if (horisontalMode)
			scrollPane.setScrollX(scrollPane.getMaxX());
		else
			scrollPane.setScrollY(scrollPane.getMaxY());
	}

	public void scrollX(final int x) {
		scrollPane.layout();
		// Relative move from the current scroll, after a layout so the limits are current.
		scrollPane.setScrollX(scrollPane.getScrollX() + x);
	}

	public void scrollY(final int y) {
		scrollPane.layout();
		scrollPane.setScrollY(scrollPane.getScrollY() + y);
	}

	public void setActionCompleteListener(Runnable runnable) {
		scrollPane.setActionCompletedListener(runnable);
	}

	public void setArrows(float offsetX, float offsetY, Actor firestArrow, Actor secondArrow) {
		arrowOffsetX = offsetX;
		arrowOffsetY = offsetY;
		// Old arrows are detached before the new ones are stored, so repeated calls do not leave
		// stale arrows on screen.
		ActorTree.removeAll(this.firstArrow, this.secondArrow);

		this.firstArrow = firestArrow;
		this.secondArrow = secondArrow;
		if (firestArrow != null)
			super.addActor(firestArrow);
		if (secondArrow != null)
			super.addActor(secondArrow);

		alignArrows();
	}

	public void setArrows(Actor firestArrow, Actor secondArrow) {
		setArrows(0, 0, firestArrow, secondArrow);
	}

	@Override
	public void setBounds(float x, float y, float w, float h) {
		super.setBounds(x, y, w, h);
		// Routed through the overridden setSize so the pane and group are resized and the items
		// laid out again.
		setSize(w, h);
	}

	/**
	 * Alignment of a vertical content shorter than the list; null means none.
	 */
	public void setContentAlign(CreateHelper.CAlign align) {
		contentAlign = align == null ? CreateHelper.CAlign.NULL : align;
	}

	public void setFirstArrowVisible(boolean visible) {
		if (firstArrow != null)
			firstArrow.setVisible(visible);
	}

	/** Switches between row and column layout **/
	public void setHorisontalMode(boolean enabled) {
		horisontalMode = enabled;
		scrollPane.setScrollMode(enabled);

		alignArrows();
		alignActors();
	}

	public void setItems(T... items) {
		clearListItems();
		addItems(items);
	}

	/** The space between items **/
	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setPage(int page) {
		scrollPane.moveToPage(page);
	}

	/**
	 * Enables page scrolling with one page per item
	 **/
	public void setPageScroll(boolean isPageScroll) {
		this.isPageScroll = isPageScroll;
		setupPageScroll();
	}

	public void setScrollX(float scrollX) {
		scrollPane.layout();
		scrollPane.setScrollX(scrollX);
		// Sets the visual scroll as well as the target, so the new position is shown at once
		// instead of being approached.
		scrollPane.visualScrollX(scrollX);
	}

	public void setScrollY(float scrollY) {
		scrollPane.layout();
		scrollPane.setScrollY(scrollY);
		scrollPane.visualScrollY(scrollY);
	}

	protected void setSecondArrowVisible(boolean visible) {
		if (secondArrow != null)
			secondArrow.setVisible(visible);
	}

	@Override
	public void setSize(float w, float h) {
		// The pane and group get their new size before alignActors, which reads these sizes for
		// centring and for the group's minimum length.
		ActorTree.setActorSize(scrollPane, w, h);
		ActorTree.setActorSize(group, w, h);
		super.setSize(w, h);
		alignActors();
	}

	public void setSmoothScroll(boolean smooth) {
		scrollPane.setSmoothScrolling(smooth);
	}

	public void showArrows(boolean showArrows) {
		// Read by act, so the change shows from the next frame.
		this.showArrows = showArrows;
	}
}
