/*
 * Base popup whose buttons stand for constants of the enum type argument T: a click listener from
 * O2DSceneScreen reports the clicked constant to call(), which forwards it to every callback added
 * with addCallback. show() slips a full-screen backdrop under the popup that hides it on touch
 * unless backButtonDisabled is set, and hide() fades or removes that backdrop. On PlayerApi data
 * updates the popup writes money, gems and keys into labels that refresh() must look up first.
 */
package com.cm.road.api.helpers;

import cm.common.gdx.api.screen.Popup;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.api.resources.AssetProvider;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeConsumer;
import cm.common.gdx.notice.NoticeProducer;
import cm.common.gdx.notice.NoticeReceiver;
import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;
import cm.common.util.Callback;
import cm.common.util.Constants;
import cm.common.util.Refreshable;
import cm.common.util.Supplier;
import cm.common.util.array.ArrayUtils;
import cm.common.util.c.Assigner;
import cm.common.util.reflect.ReflectUtil;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.cm.road.api.PlayerApi;
import com.cm.road.gen.Region;
import com.cm.road.gen.Scenes;
import com.cm.road.screen.O2DSceneScreen;

import java.lang.reflect.Type;

public class O2DPopup<T extends Enum<T> & TextProvider & TextGetter>
        extends Popup //
        implements NoticeConsumer, Callback<T>, Refreshable {

    /**
     * Tries type-argument indexes 0 to 39 of the runtime class and stops at the first one that is
     * an enum; its constants, with this popup as the callback, go to
     * O2DSceneScreen.getEnumConstantsClick.
     */
    public O2DPopup() {
        super();

        //
        // Получим константы
        //
        for (int i = 0; i < 40; i++) {
            Class<T> enumConstants = ReflectUtil.resolveTypeArgument((Type) getClass(), i);

            if (enumConstants.isEnum()) {
                enumConstantsClick = O2DSceneScreen.getEnumConstantsClick((T[]) enumConstants.getEnumConstants(), this);
                break;
            }
        }

        assert enumConstantsClick != null;

        fade.setVisible(false);
        consumeEventsFor(PlayerApi.class);
    }


    /** Задний фон окна */
    public CImage popupBG;
    private CLabel iMoneyInfo;
    private CLabel lPermInfo;
    private CLabel lKeyInfo;


    /**
     * Starts as Constants.EMPTY_CALLBACKS; addCallback replaces the reference with the array that
     * ArrayUtils.append3 returns.
     */
    Callback<T>[] calls = Constants.EMPTY_CALLBACKS;
    private com.badlogic.gdx.scenes.scene2d.utils.CClickListener enumConstantsClick;


    public final void addCallback(Callback<T> callback) {
        calls = ArrayUtils.append3(Callback.class, calls, callback);
    }

    @Override
    public void call(T arg) {

        for (Callback<T> callback : calls) {
            callback.call(arg);
        }
    }

    public final void consumeEventsFor(Class<? extends NoticeProducer> klass) {
        NoticeReceiver.consumeEventsFor(this, klass);
    }

    @SafeVarargs
    protected final void consumeEventsFor(Class<? extends NoticeProducer>... classes) {
        NoticeReceiver.consumeEventsFor(this, classes);
    }

    @Override
    public void consumeNotice(Notice notice) {

        //
        // Обновление данных игрока
        //
        if (notice.matchesId(PlayerApi.PLAYER_DATA_UPDATE_EVENT)) {
            // Обновить глобальные компоненты
            updateGlobalComponents();
        }
    }

    @SuppressWarnings("unchecked")
    public final <A extends Actor> A find(Supplier<String[]> supplier) {
        return find(supplier.call());
    }

    @SuppressWarnings("unchecked")
    public final <A extends Actor> A find(String... path) {
        Actor actor = ActorLookup.findPath(this, path);

        return (A) (actor == null ? null : actor);
    }

    @Override
    public void hide() {
        super.hide();

        if (fadeOutDuration > 0) {
            popupBG.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(fadeOutDuration,
                    com.badlogic.gdx.math.Interpolation.smooth), com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor()));
        } else {
            popupBG.remove();
        }
    }

    public final <M, A extends Actor> A link(Supplier<String[]> supplier, Assigner<A, M> assigner, M model) {
        Actor actor = find(supplier);
        assigner.accept((A) actor, model);

        return (A) actor;
    }

    @SuppressWarnings("unchecked")
    protected final <M, A extends LinkModelGroup<M>> A link(Supplier<String[]> supplier, M model) {
        LinkModelGroup<M> actor = find(supplier);
        actor.link(model);

        return (A) actor;
    }

    @SuppressWarnings("unused")
    public final <A extends Actor> A place(Supplier<String[]> supplier, A actor) {
        Actor please = find(supplier);
        assert actor.getClass() != please.getClass();

        O2DSceneScreen.place(actor, please);
        return actor;
    }

    @Override
    public void refresh() {

        //
        // Должны настроить переменные
        //
        iMoneyInfo = find(Scenes.AllTags.lShortMoneyInfo.getText());
        lPermInfo = find(Scenes.AllTags.lShortPremInfo.getText());
        lKeyInfo = find(Scenes.AllTags.lShortKeyInfo.getText());
    }

    @Override
    public void show() {
        //
        // Применим параметры к заднему плану
        //
        if (popupBG == null) {
            popupBG = new CImage();

            popupBG.setPosition(0, 0);
            popupBG.setImage(GameApplication.getService(AssetProvider.class).getSprite(Region.ui.popupbg));
            popupBG.setSize(ScreenHelper.BUILD_SCREEN_WIDTH, ScreenHelper.BUILD_SCREEN_HEIGHT);
            popupBG.setTouchable(Touchable.enabled);
        }

        //
        // Установим обработчик нажатия назад
        //
        if (backButtonDisabled) {
            popupBG.removeListener(popupBGListener);
        } else {
            // Adding on every show does not stack copies, since libGDX addListener skips a
            // listener the actor already holds.
            popupBG.addListener(popupBGListener);
        }

        // The background is pushed before super.show(), so it is in place when the popup itself is
        // shown.
        // Cancels a fade-out still running from an earlier hide and shows the backdrop whole again.
        popupBG.clearActions();
        popupBG.getColor().a = 1;
        screenApi.handleInput(4, popupBG);
        super.show();

        //
        // Установим обработчики нажатий
        //
        O2DSceneScreen.setupButtonsClick(this, enumConstantsClick);

    }


    /**
     * Writes the current PlayerMoney, PlayerGems and PlayerKeys values into the three labels
     * through setupCenterText.
     */
    public void updateGlobalComponents() {

        O2DSceneScreen.setupCenterText.accept(iMoneyInfo, PlayerApi.PlayerSave.PlayerMoney.get());
        O2DSceneScreen.setupCenterText.accept(lPermInfo, PlayerApi.PlayerSave.PlayerGems.get());
        O2DSceneScreen.setupCenterText.accept(lKeyInfo, PlayerApi.PlayerSave.PlayerKeys.get());

    }


    /**
     * Returns true, marking the event handled, only for a touch-down, which also hides the popup;
     * other events pass on unhandled.
     */
    private EventListener popupBGListener = new EventListener() {
        @Override
        public final boolean handle(Event event) {

            boolean touchDown = event instanceof InputEvent && ((InputEvent) event).getType() == InputEvent.Type.touchDown;

            if (touchDown) {
                hide();
            }

            return touchDown;
        }
    };

}
