/*
 * Makes a scroll pane that snaps to whole pages along one axis, horizontal or vertical. Its own
 * gesture listener replaces the inherited one: pans move the scroll amount directly, and a fast
 * fling either jumps exactly one page or starts a timed free fling. When a touch ends without a
 * fling, or on the frame a fling timer runs out, the pane snaps to the nearest page, derived from
 * the current scroll percent relative to currentPage. Page p maps to scroll percent p /
 * (totalPages - 1), and every page move goes through autoScrollTo, which also runs the optional
 * completion listener. Callers can move pages through call with a page index.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.util.Callback;
import cm.common.util.MathUtils;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;

public class PageScrollPane extends ScrollPane implements Callback<Integer> {
	/**
	 * Paging gesture listener; a touch down resets flingTimer so an earlier fling cannot trigger a
	 * snap in act.
	 */
	private ActorGestureListener newflickScrollListener = new ActorGestureListener() {

		@Override
		public boolean handle(Event event) {
			if (super.handle(event)) {
				if (((InputEvent) event).getType() == InputEvent.Type.touchDown)
					flingTimer = 0;
				return true;
			} else {
				return false;
			}
		}

		@Override
		public void fling(InputEvent event, float x, float y, int pointer) {
			// Only flings faster than 150 along the active axis count; in horizontal mode a
			// negative x (swipe left) goes to the next page.
			if (Math.abs(x) > 150 && horisontalMode) {
				if (onlyOnePageFling && pageScrollEnabled) {
					if (x < 0)
						moveToNextPage();
					else
						moveToPreviousPage();
				} else {
					// Free fling: the inherited scrolling consumes velocity while flingTimer
					// counts down, and act snaps to a page when it expires.
					flingTimer = (float) flingTime;
					velocityX = x;
				}

				cancelTouchFocusedChild(event);

			}
			if (Math.abs(y) > 150 && !horisontalMode) {
				if (onlyOnePageFling && pageScrollEnabled) {
					// In vertical mode a positive y fling advances to the next page.
					if (y > 0)
						moveToNextPage();
					else
						moveToPreviousPage();
				} else {
					flingTimer = (float) flingTime;
					velocityY = -y;
				}

				cancelTouchFocusedChild(event);

			}
		}

		@Override
		public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
			PageScrollPane.this.setScrollbarsVisible(true);

			// X subtracts and Y adds the delta, since stage y grows upward while the vertical
			// scroll amount grows downward.
			amountX -= deltaX;
			amountY += deltaY;
			clamp();

			cancelTouchFocusedChild(event);
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			// Snap only when no fling is running. Example: 5 pages, currentPage 1, scroll 0.4
			// gives page width 0.25 and (0.4 - 0.25) / 0.25 = 0.6, which rounds to 1, so the
			// target is page 2.
			if (pageScrollEnabled && flingTimer <= 0)
				moveToPage(MathUtils.clampToMax((int) Math.rint(getPageScrollPercent()) + currentPage, totalPages));

		}

	};

	/**
	 * When false, touches and flings never trigger a snap; paging works only through the move
	 * methods.
	 */
	boolean pageScrollEnabled;
	/**
	 * When false, autoScrollTo also updates the visual scroll so the jump is immediate instead of
	 * animated.
	 */
	private boolean flingPageScroll = true;
	/**
	 * Runs after every autoScrollTo, including snaps triggered by gestures.
	 */
	private Runnable actionCompletedListener = null;

	boolean onlyOnePageFling = true;
	boolean horisontalMode = true;

	public int currentPage;
	int totalPages;

	public PageScrollPane() {
		this(true);
	}

	public PageScrollPane(boolean b) {
		super(null);

		// When b is false, the inherited listeners stay in place and the paging fields keep their
		// defaults.
		if (b) {
			currentPage = 0;
			totalPages = 1;

			getCaptureListeners().clear();

			setCancelTouchFocus(true);

			// replace the default gesture listener with the paging one
			Array<EventListener> listeners = getListeners();
			// Scans from the end and removes only the first gesture listener found before adding
			// the paging one.
			for (int i = listeners.size - 1; i >= 0; i--) {
				EventListener listener = listeners.get(i);
				if (listener instanceof ActorGestureListener) {
					listeners.removeIndex(i);
					break;
				}
			}

			addListener(newflickScrollListener);
		}
	}

	/**
	 * Lays out first so the scroll percent is applied against the current content size.
	 */
	private void autoScrollTo(float valueTo) {
		if (needsLayout())
			layout();

		if (horisontalMode)
			setScrollPercentX(valueTo);
		else
			setScrollPercentY(valueTo);

		if (!flingPageScroll)
			updateVisualScroll();

		if (actionCompletedListener != null)
			actionCompletedListener.run();
	}

	@Override
	public void act(float delta) {
		// flingTimer is read before super.act runs down the timer, so the snap fires only on the
		// frame it crosses from positive to zero.
		float h = flingTimer;

		super.act(delta);

		if (pageScrollEnabled && h > 0 && flingTimer <= 0)
			moveToPage(MathUtils.clampToMax((int) Math.rint(getPageScrollPercent()) + currentPage, totalPages));
	}

	@Override
	public void call(Integer c) {
		if (c != null) {
			moveToPage(c);
		}
	}

	void cancelTouchFocusedChild(InputEvent event) {
		if (cancelTouchFocus) {
			Stage stage = getStage();
			if (stage != null)
				stage.cancelTouchFocusExcept(newflickScrollListener, this);
		}
	}

	public void enablePageScroll(boolean b) {
		pageScrollEnabled = b;
	}

	public int getPageNumber() {
		// Gives a one-based page number. Example: 4 pages at 0.5 gives ceil(2.0) = 2; a 0 result
		// is shown as page 1.
		int i = (int) Math.ceil((getScrollPercent() * totalPages));
		if (i > totalPages)
			i = totalPages;
		return i == 0 ? 1 : i;
	}

	public float getPageScrollPercent() {
		float scroll = (horisontalMode ? super.getScrollPercentX() : super.getScrollPercentY());
		// Scroll percent covered by one page; with a single page the divisor is 1 instead of 0.
		float i = 1f / (totalPages == 1 ? totalPages : totalPages - 1);
		return (scroll - (currentPage * i)) / i;
	}

	public float getScrollPercent() {
		return horisontalMode ? getScrollPercentX() : getScrollPercentY();
	}

	public int getTotalPageNumber() {
		return totalPages;
	}

	public boolean isHorisontalMode() {
		return horisontalMode;
	}

	/**
	 * True while the visual scroll still lags behind the target amount.
	 */
	public boolean isScrolling() {
		return visualAmountX != amountX || visualAmountY != amountY;
	}

	public void moveToNextPage() {
		if (currentPage < totalPages - 1)
			currentPage++;
		// Example: 3 pages, moving from page 0 to page 1 scrolls to 1 / 2 = 0.5.
		autoScrollTo(currentPage / (float)(totalPages == 1 ? totalPages : totalPages  - 1));
	}

	public void moveToPage(int x) {
		x = MathUtils.clampToMax(x, totalPages);
		// This equals x; the clamped target page.
		float pageNumberTo = currentPage + (x - currentPage);
		float valueTo = pageNumberTo / (totalPages == 1 ? totalPages : totalPages  - 1);
		currentPage = x;
		// Clearing the timer stops act from starting a second snap after this move.
		flingTimer = 0;

		autoScrollTo(valueTo);
	}

	public void moveToPreviousPage() {
		if (currentPage > 0)
			currentPage--;
		autoScrollTo(currentPage / (float)(totalPages == 1 ? totalPages : totalPages  - 1));
	}

	public void setActionCompletedListener(Runnable actionCompletedListener) {
		this.actionCompletedListener = actionCompletedListener;
	}

	public void setFlingPageScroll(boolean flingPageScroll) {
		this.flingPageScroll = flingPageScroll;
	}

	public void setOnePageFling(boolean b) {
		onlyOnePageFling = b;
	}

	public void setScrollMode(boolean value) {
		horisontalMode = value;
		// Horizontal mode disables vertical scrolling and vertical mode disables horizontal
		// scrolling.
		setScrollingDisabled(!value, value);
	}

	public void setTotalPageNumber(int x) {
		// Layout runs before the scroll reset so the zero position is computed against the new
		// content size; the page count changes after the reset.
		invalidateHierarchy();
		layout();
		setScrollY(0);
		setScrollX(0);
		updateVisualScroll();

		currentPage = 0;
		totalPages = x;
	}

}
