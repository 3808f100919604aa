/*
 * Turns scene2d clicks into single actions: clicked ignores the event and its coordinates and
 * calls the abstract click, and each static factory returns an anonymous subclass whose click
 * works on the targets it captured. The attach helpers add these listeners to actors, sometimes
 * one shared instance for many actors and sometimes one instance per actor. Two static listeners,
 * for going back a screen and exiting the app, are singletons that any number of actors may share.
 * invokeClicks runs the click of each CClickListener on an actor with no input event. The
 * text-input helpers open a libGDX text dialog and pass the entered string on to callbacks.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import cm.common.gdx.app.GameApplication;
import cm.common.gdx.api.input.NoOpListener;
import cm.common.gdx.api.screen.Popup;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.text.TextProvider;
import cm.common.gdx.text.TextSetter;
import cm.common.gdx.text.TextSetters;
import cm.common.gdx.text.TextSuppliers;
import cm.common.util.Callback;
import cm.common.util.Navigable;
import cm.common.util.Nextable;
import cm.common.util.Prevable;
import cm.common.util.Refreshable;
import cm.common.util.Refreshables;
import cm.common.util.Selectable;
import cm.common.util.Selections;
import cm.common.util.Supplier;
import cm.common.util.b.CommonUtils;
import cm.common.util.c.HasModel;
import cm.common.util.c.Linkable;
import cm.common.util.c.LinkedModel;
import cm.common.util.reflect.PropertyParser;
import cm.common.util.reflect.ReflectUtil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ActorTree;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsList;

import java.lang.reflect.Field;
import java.util.List;

public abstract class CClickListener extends ClickListener{
	/**
	 * The dialog opens with m's current text, and the entered string is written back into m
	 * through its text consumer.
	 */
	public static final <M extends Actor & TextSetter & TextProvider> void addInputListener(M m, String title) {
		m.addListener(CClickListener.setTextInputClick(title, TextSuppliers.textSupplier(m), TextSetters.textConsumer(m)));
	}
	
	/**
	 * The entered string goes to m's text consumer first and then to listener, in the order the
	 * two-callback setTextInputClick uses.
	 */
	public static final <M extends Actor & TextSetter & TextProvider> void addInputListener(M m, String title, Callback<String> listener) {
		m.addListener(CClickListener.setTextInputClick(title, TextSuppliers.textSupplier(m), TextSetters.textConsumer(m), listener));
	}
	
	/**
	 * clazz itself is passed as the object argument of the Field-based overload, so the field is
	 * read and written with the Class instance as its target.
	 */
	public static final <M extends Actor & TextSetter & TextProvider> void addInputListener(M m, String title, Class<?> clazz) {
		Field field = ReflectUtil.findDeclaredField(clazz, title);
		addInputListener(m, field, clazz);
	}
	
	/**
	 * getField finds only public fields. Any exception, such as a missing name or a null object,
	 * is printed, and no listener is added.
	 */
	public static final <M extends Actor & TextSetter & TextProvider> void addInputListener(M m, String fieldName, Object object) {
		try {
			addInputListener(m, object.getClass().getField(fieldName), object);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * For a field speed holding 5, m shows "speed 5" and the dialog opens with that text. On input
	 * the text consumer first sets m to the raw string, then this callback runs: "speed 7" has
	 * every "speed" removed, giving " 7", which is trimmed to "7", parsed to the field's type and
	 * stored, and m is rewritten as "speed 7".
	 */
	public static final <M extends Actor & TextSetter & TextProvider> void addInputListener(final M m, 
		final Field field, final Object object) {
		m.setText(field.getName()+" " + ReflectUtil.getFieldValue(field, object));
		addInputListener(m, "Input variable "+field.getName()+" value "+field.getType().getSimpleName(), new Callback<String>() {
			@Override
			public void call(String value) {
				value = value.replace(field.getName(), "").trim();
				ReflectUtil.setFieldValue(field, PropertyParser.parseValue(value, field.getType()), object);
				m.setText(field.getName()+" " + ReflectUtil.getFieldValue(field, object));
			}
		});
	}
	
	/**
	 * The same listener instance is shared by every actor, and null entries are skipped.
	 */
	public static void addListener(ClickListener listener, List<? extends Actor> actors) {
		for (Actor a : actors) {
			if(a != null) a.addListener(listener);
		}
	}
	
	public static void addListener(ClickListener listener, Actor... actors) {
		for (Actor a : actors) {
			if(a != null){
				a.addListener(listener);
			}
		}
	}
	
	/**
	 * Each actor gets its own listener, which brings only that actor to the front.
	 */
	public static void addToFrontClick(Actor[] a) {
		for (final Actor actor : a) {
			actor.addListener(new CClickListener() {
				@Override
				public void click() {
					ActorTree.toFront(actor);
				}
			});
		}
	}
	
	/**
	 * Built when the class loads. ScreenApi is looked up only at click time, so no service is
	 * needed at that point.
	 */
	private static final CClickListener backScreenClick = gotoPrevScreen();
	
	public static CClickListener backScreenClick() {
		return backScreenClick;
	}
	
	/**
	 * Shared singleton, so any number of actors may hold the same instance.
	 */
	private static final CClickListener exitAppClick = new CClickListener(){
		@Override
		public final void click() {
			Gdx.app.exit();
		}
	};
	
	public static CClickListener exitAppClick() {
		return exitAppClick;
	};
	
	/**
	 * Runs for each completed click through clicked, or directly through invokeClicks.
	 */
	public abstract void click();
	
	/**
	 * The click does not run action at once. It hands a new Runnable to
	 * GameApplication.enqueueRunnableOnce, which later calls action.click().
	 */
	public static CClickListener gdxClick(final CClickListener action) {
		return new CClickListener(){
			@Override
			public void click() {
				GameApplication.enqueueRunnableOnce(new Runnable(){
					@Override
					public final void run() {
						action.click();
					}
				});
			}
		};
	}
	
	/**
	 * Meant to be shared by all selectables. It uses the listener actor, the one it is attached to
	 * rather than the child that was hit, so that actor must be a T. The selection is changed
	 * before the callback sees it.
	 */
	public static final <T extends Selectable> ClickListener getSelectedClick(final Callback<T> selectionCallback, final T... selectables) {
		return new ClickListener(){
			@SuppressWarnings("unchecked")
			@Override
			public final void clicked(final InputEvent event, final float x, final float y) {
				final T t =(T)event.getListenerActor();
				Selections.selectOnly(t, selectables);
				selectionCallback.call(t);
			}
		};
	}
	
	public static final CClickListener gotoNext(final Nextable nextable) {
		return new CClickListener() {
			@Override
			public final void click() {
				nextable.next();
			}
		};
	}
	
	/**
	 * Pages the list's scroll pane one page forward.
	 */
	public static final CClickListener gotoNextPage(final ItemsList<?> list) {
		return new CClickListener() {
			@Override
			public final void click() {
				list.getScrollPane().moveToNextPage();
			}
		};
	}
	
	public static final CClickListener gotoPrev(final Prevable prev) {
		return new CClickListener() {
			@Override
			public final void click() {
				prev.prev();
			}
		};
	}
	
	/**
	 * Pages the list's scroll pane one page back.
	 */
	public static final CClickListener gotoPrevPage(final ItemsList<?> list) {
		return new CClickListener() {
			@Override
			public final void click() {
				list.getScrollPane().moveToPreviousPage();
			}
		};
	}
	
	/**
	 * The ScreenApi service is looked up on every click, not when the listener is created.
	 */
	public static final CClickListener gotoPrevScreen() {
		return new CClickListener() {
			@Override
			public final void click() {
				GameApplication.getService(ScreenApi.class).goBack();
			}
		};
	}
	
	public static CClickListener hidePopupClick(final Popup popup) {
		return new CClickListener() {
			@Override
			public final void click() {
				popup.hide();
			}
		};
	}

	/**
	 * One hide listener is created and shared by all the given actors.
	 */
	public static void hidePopupClick(final Popup popup, final Actor... s) {
		final CClickListener hide = hidePopupClick(popup);
		for (final Actor a : s) {
			a.addListener(hide);
		}
	}
	
	public static CClickListener inverseVisible(final Actor actor) {
		return new CClickListener() {
			@Override
			public final void click() {
				actor.setVisible(!actor.isVisible());
			}
		};
	}

	/**
	 * Goes through the actor's listeners in order and runs click on each CClickListener. Plain
	 * ClickListeners, such as those from getSelectedClick and setupWheelScroll, are skipped.
	 */
	public static void invokeClicks(Actor actor) {
		for (EventListener eventListener : actor.getListeners()) {
			if(eventListener instanceof CClickListener) ((CClickListener) eventListener).click();
		}
	}
	
	public static CClickListener refreshClick(final Refreshable r) {
		return new CClickListener() {
			@Override
			public final void click() {
				r.refresh();
			}
		};
	}
	
	/**
	 * Refreshes all the given refreshables through Refreshables.refreshAll on each click.
	 */
	public static CClickListener refreshClick(final Refreshable... r) {
		return new CClickListener() {
			@Override
			public final void click() {
				Refreshables.refreshAll(r);
			}
		};
	}
	
	public static CClickListener runnableClick(final Runnable r) {
		return new CClickListener() {
			@Override
			public final void click() {
				r.run();
			}
		};
	}

	/**
	 * getModel is called at click time, so a model set after the listener was attached is the one
	 * reported.
	 */
	public static <V, T extends Actor & HasModel<V>> void setCallableClick(final Callback<V> callback, final T... test) {
		for (final Actor t : test) {
			t.addListener(new CClickListener() {
				@Override
				public final void click() {
					callback.call(((HasModel<V>)t).getModel());
				}
			});
		}
	}
	
	/**
	 * Each actor gets its own listener, which passes that actor to the callback.
	 */
	public static <V, T extends Actor & HasModel<V>> void setClick(final Callback<Actor> callback, final List<? extends Actor> test) {
		for (final Actor t : test) {
			t.addListener(new CClickListener() {
				@Override
				public final void click() {
					callback.call(t);
				}
			});
		}
	}
	
	public static <V, T extends Actor & HasModel<V>> void setClick(final Callback<T> callback, final T... test) {
		for (final Actor t : test) {
			t.addListener(new CClickListener() {
				@SuppressWarnings("unchecked")
				@Override
				public final void click() {
					callback.call((T)t);
				}
			});
		}
	}
	
	public static final <T extends Actor & Selectable> void setInverseSelectionClick(final T a){
		a.addListener(new CClickListener(){
			@Override
			public final void click() {
				Selections.toggle(a);
			}
		});
	}
	
	public static void setInverseSelectionClick(Actor s, final Selectable t) {
		s.addListener(new CClickListener(){
			@Override
			public final void click() {
				Selections.toggle(t);
			}
		});
	}

	public static <T extends Actor & Selectable> void setInverseSelectionClick(final T... test) {
		for (final T t : test) setInverseSelectionClick(t);
	}
	
	/**
	 * Each element is cast to Actor while the listeners are attached, so a non-Actor element
	 * throws before any click happens.
	 */
	public static final <T extends Actor> void setItemsClickCallable(final Callback<T> callable, final List<?> items) {
		int n = items.size();
		for (int i = 0; i < n; i++) {
			final Actor actor = (Actor)items.get(i);
			actor.addListener(new CClickListener() {
				@SuppressWarnings("unchecked")
				@Override
				public final void click() {
					callable.call((T)actor);
				}
			});
		}
	}
	
	public static <T extends Actor> void setItemsClickCallable(final Callback<T> callback, final T... test) {
		for (final Actor t : test) {
			t.addListener(new CClickListener() {
				@SuppressWarnings("unchecked")
				@Override
				public final void click() {
					callback.call((T)t);
				}
			});
		}
	}
	
	/**
	 * The value t is fixed when the listener is made, and is linked no matter which actor is
	 * clicked.
	 */
	public static final <T> void setItemsLinkClick(final Linkable<T> link, final Actor actor, final T t) {
		actor.addListener(new CClickListener() {
			@Override
			public final void click() {
				link.link(t);
			}
		});
	}
	
	/**
	 * Each actor gets a listener that links that actor itself.
	 */
	public static final <T extends Actor> void setItemsLinkClick(final Linkable<T> link, final T... items) {
		for (final Actor actor : items) {
			actor.addListener(new CClickListener() {
				@SuppressWarnings("unchecked")
				@Override
				public final void click() {
					link.link((T)actor);
				}
			});
		}
	}
	
	/**
	 * T here is not Selectable, so the call resolves to the model-only setSelectedModelClick:
	 * clicks report the model and change no selection.
	 */
	public static <M, T extends Actor & LinkedModel<M>> void setModelClick(final Callback<M> callback, T... t) {
		for (final T t2 : t) {
			t2.addListener(setSelectedModelClick(t2, callback, t));
		}
	}

	/**
	 * Each click runs Selections.selectSingle for actor against the list, which is read when the
	 * click happens.
	 */
	public static CClickListener setSelectedClick(final Selectable actor, final List<? extends Selectable> others) {
		return new CClickListener(){
			@Override
			public final void click() {
				Selections.selectSingle(actor, others);
			}
		};
	}
	
	/**
	 * Each click runs Selections.selectOnly for actor against the array of others.
	 */
	public static CClickListener setSelectedClick(final Selectable actor, final Selectable... others) {
		return new CClickListener(){
			@Override
			public final void click() {
				Selections.selectOnly(actor, others);
			}
		};
	}
	
	/**
	 * A single shared listener from getSelectedClick serves every selectable.
	 */
	public static final <T extends Actor & Selectable> void setSelectedClick(final Callback<T> selectionCallback, final T... selectables) {
		final ClickListener click = getSelectedClick(selectionCallback, selectables);
		for (final T t : selectables) {
			t.addListener(click);
		}
	}

	/**
	 * T is Selectable, so each listener selects before it calls the callback. The initial
	 * selection is then set by model, and the callback is not passed to that call.
	 */
	public static <M, T extends Actor & Selectable & LinkedModel<M>> void setSelectedClick(M selectedModel, final Callback<M> callback, final T... selectables) {
		for (final T t : selectables) {
			t.addListener(setSelectedModelClick(t, callback, selectables));
		}
		Selections.selectByModel(selectedModel, selectables);
	}
	
	/**
	 * Attaches selection-only listeners through the varargs overload, so no callback is involved,
	 * then preselects the actor that matches selectedModel.
	 */
	public static final <M, T extends Actor & Selectable & LinkedModel<M>> void setSelectedClick(M selectedModel, final T... selectables) {
		setSelectedClick(selectables);
		Selections.selectByModel(selectedModel, selectables);
	}
	
	/**
	 * Each actor gets its own listener, and all of them share the same list of others.
	 */
	public static final <T extends Actor & Selectable> void setSelectedClick(final List<T> selectables) {
		Actor actor;
		int n = selectables.size();
		for (int i = 0; i < n; i++) {
			actor = (Actor)selectables.get(i);
			actor.addListener(setSelectedClick((Selectable)actor, selectables));
		}
	}
	
	/**
	 * Each selectable gets its own listener, with the whole array as the group it selects within.
	 */
	public static final <T extends Actor & Selectable> void setSelectedClick(final T... selectables) {
		for (final T t : selectables) {
			t.addListener(setSelectedClick(t, (Selectable[])selectables));
		}
	}
	
	/**
	 * Selection happens first, so the callback runs with the clicked actor already selected.
	 */
	public static <M, T extends Selectable & LinkedModel<M>> CClickListener setSelectedModelClick(
		final T actor, final Callback<M> callback, final T... others) {
		return new CClickListener(){
			@Override
			public final void click() {
				Selections.selectOnly(actor, others);
				callback.call(actor.getModel());
			}
		};
	}
	
	/**
	 * others is ignored. This overload only reports the actor's model.
	 */
	public static <M, T extends LinkedModel<M>> CClickListener setSelectedModelClick(
		final T actor, final Callback<M> callback, final T... others) {
		return new CClickListener(){
			@Override
			public final void click() {
				callback.call(actor.getModel());
			}
		};
	}
	
	/**
	 * Each selectable gets its own listener, which selects it and reports its model.
	 */
	public static <M, T extends Actor & Selectable & LinkedModel<M>> void setSelectedModelClick(final Callback<M> callback, final T... selectables) {
		for (final T t : selectables) {
			t.addListener(setSelectedModelClick(t, callback, selectables));
		}
	}
	
	/**
	 * value is called on every click, so the dialog opens with the current text. The last argument
	 * is the hint, left empty.
	 */
	public static final CClickListener setTextInputClick(final String title, final Supplier<String> value, final NoOpListener noOp) {
		return new CClickListener() {
			@Override
			public final void click() {
				Gdx.input.getTextInput(noOp, title, value.call(), "");
			}
		};
	}
	
	public static final CClickListener setTextInputClick(final String title, final Supplier<String> value, final Callback<String> callback) {
		return setTextInputClick(title, value, new NoOpListener() {
			@Override
			public void input(String string) {
				callback.call(string);
			}
		});
	}
	
	/**
	 * On input, a gets the string before b.
	 */
	public static final CClickListener setTextInputClick(final String title, final Supplier<String> value,
		final Callback<String> a, final Callback<String> b) {
		return setTextInputClick(title, value, new NoOpListener() {
			@Override
			public void input(String string) {
				a.call(string);
				b.call(string);
			}
		});
	}
	
	/**
	 * The initial text is fixed when the listener is created.
	 */
	public static final CClickListener setTextInputClick(final String title, final String value, final NoOpListener noOp) {
		return new CClickListener() {
			@Override
			public final void click() {
				Gdx.input.getTextInput(noOp, title, value, "");
			}
		};
	}
	
	public static CClickListener setTextInputClick(final String title, final String value, final Callback<String> callback) {
		return setTextInputClick(title, value, new NoOpListener(){
			@Override
			public final void input(String value) {
				callback.call(value);
			}
		});
	}

	/**
	 * Sets the captured Touchable on each click.
	 */
	public static CClickListener setTouchable(final Touchable touchable, final Actor actor) {
		return new CClickListener() {
			@Override
			public final void click() {
				actor.setTouchable(touchable);
			}
		};
	}

	public static CClickListener setVisible(final Actor actor, final boolean visible) {
		return new CClickListener() {
			@Override
			public final void click() {
				actor.setVisible(visible);
			}
		};
	}

	/**
	 * Applies the same visibility to every actor in arr on each click.
	 */
	public static CClickListener setVisible(final boolean visible, final Actor... arr) {
		return new CClickListener() {
			@Override
			public final void click() {
				for (final Actor actor : arr) {
					actor.setVisible(visible);
				}
			}
		};
	}

	/**
	 * A click on left calls prev and a click on right calls next.
	 */
	public static void setupArrowScroll(Actor left, Actor right, final Navigable navigable) {
		left.addListener(new CClickListener() {
			@Override
			public final void click() {
				navigable.prev();
			}
		});
		right.addListener(new CClickListener() {
			@Override
			public final void click() {
				navigable.next();
			}
		});
	}

	public static <A extends Actor & Navigable> void setupWheelScroll(final A actor) {
		setupWheelScroll(actor, actor);
	}
	
	/**
	 * A null actor gets no listener. A wheel amount below zero calls next, above zero calls prev,
	 * and zero does nothing. touchDown gives the actor the stage's scroll focus so that later
	 * wheel events reach it.
	 */
	public static void setupWheelScroll(final Actor actor, final Navigable navigable) {
		if (actor != null) {
			actor.addListener(new ClickListener() {
				@Override
				public final boolean scrolled(InputEvent event, float x, float y, float amountX, float amount) {
					if (amount < 0) navigable.next();
					if (amount > 0) navigable.prev();
					return super.scrolled(event, x, y, amountX, amount);
				}

				@Override
				public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					actor.getStage().setScrollFocus(actor);
					return super.touchDown(event, x, y, pointer, button);
				}
			});
		}
	}
	
	/**
	 * Each actor is its own Navigable.
	 */
	public static <A extends Actor & Navigable> void setupWheelScroll(final A... actors) {
		for (final A actor : actors) {
			setupWheelScroll(actor);
		}
	}

	/**
	 * The same popup instance is shown on every click, and ScreenApi is looked up at click time.
	 */
	public static void showPopupClick(final Popup popup, final Actor... s) {
		for (final Actor a : s) {
			a.addListener(new CClickListener() {
				@Override
				public final void click() {
					GameApplication.getService(ScreenApi.class).showPopup(popup);
				}
			});
		}
	}
	
	/**
	 * The assert runs only when assertions are enabled, and it builds a throwaway instance. Each
	 * click builds a new popup and shows it only if it is not null.
	 */
	public static void showPopupClick(final Class<? extends Popup> clazz, final Actor... s) {
		assert CommonUtils.newInstance(clazz) != null : "Cannot instantinate "+clazz;
		for (final Actor a : s) {
			a.addListener(new CClickListener() {
				@Override
				public final void click() {
					Popup popup = CommonUtils.newInstance(clazz);
					if(popup != null) {
						GameApplication.getService(ScreenApi.class).showPopup(popup);
					}
				}
			});
		}
	}

	/**
	 * Event and coordinates are dropped, so click cannot tell where or how the actor was clicked.
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {
		click();
	}
}
