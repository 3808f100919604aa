package com.telrilin.dragracing.payment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cm.common.gdx.android.GdxHost;
import cm.common.gdx.android.ShadowAndroidGraphics;
import cm.common.gdx.android.ShadowInlineGLSurfaceView;
import cm.common.gdx.api.common.DebugAnalyticsApi;
import cm.common.gdx.api.screen.BaseScreen;
import cm.common.gdx.app.GameApplication;

import com.android.vending.billing.IInAppBillingService;
import com.cm.road.RoadActivity;
import com.cm.road.api.PlayerApi.PlayerSave;
import com.cm.road.api.ShopApi;
import com.cm.road.api.ShopApi.GemsShopItems;
import com.telrilin.dragracing.api.paymnt.PaymentApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A gem slot bought from the started game, through PaymentApi.billing, the Google provider and the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ShadowAndroidGraphics.class, ShadowInlineGLSurfaceView.class })
public class GooglePaymentProviderTest {

	// Given as the first screen through the screenClass property, so the host starts on a screen
	// with no content of its own.
	public static class TargetScreen extends BaseScreen {
	}

	GdxHost host;
	GooglePaymentProvider provider;
	// Filled by the consumers registered in start. JUnit 4 makes a new instance for each test, so
	// each test starts with empty lists.
	final List<String> notices = new ArrayList<String>();
	final List<Object> tracked = new ArrayList<Object>();

	@Before
	public void start() {
		System.setProperty("screenClass", TargetScreen.class.getName());
		host = new GdxHost(RoadActivity.class, null);
		// The cast fails the test if PaymentApi picked a provider other than
		// GooglePaymentProvider.
		provider = (GooglePaymentProvider) GameApplication.getService(PaymentApi.class).provider;
		GameApplication.getService(PaymentApi.class).addNoticeConsumer(notice -> notices.add(notice.noticeId));
		DebugAnalyticsApi.INSTANCE.addNoticeConsumer(notice -> tracked.add(notice.args[0]));
		// The baseline the assertions count from: 10 + 200 for bSlot2 gives 210.
		PlayerSave.PlayerGems.put(10);
	}

	@After
	public void stop() {
		host.dispose();
		System.clearProperty("screenClass");
	}

	/** The player taps a gem slot; a paid answer comes back through the activity's result. */
	private void buy(GemsShopItems slot, String paidOrderId) {
		if (paidOrderId != null) IInAppBillingService.payNextPurchase(paidOrderId);
		ShopApi.purchaseGemsItem(slot);
		if (paidOrderId != null) ((RoadActivity) provider.activity).onActivityResult(GooglePaymentProvider.REQUEST_CODE,
				Activity.RESULT_OK, IInAppBillingService.paidResult);
	}

	@Test
	public void anUnpaidAnswerCreditsNothingAndSaysSo() {
		buy(GemsShopItems.bSlot1, null);
		// Still 10: nothing was credited.
		assertEquals(10, PlayerSave.PlayerGems.getInt());
		assertEquals(Arrays.asList(PaymentApi.eventPurchaseFailed), notices);
	}

	@Test
	public void aPaidPurchaseIsCreditedOnceEvenWhenItArrivesAgain() {
		buy(GemsShopItems.bSlot2, "order-1");
		assertEquals(210, PlayerSave.PlayerGems.getInt());
		assertEquals(Arrays.asList(PaymentApi.eventPurchased), notices);
		// The analytics notice's first argument names the 200 gems of bSlot2.
		assertEquals(Arrays.asList("buy gems 200"), tracked);
		PurchaseRecord record = provider.records.getOrDefault("order-1", null);
		assertEquals(GooglePaymentProvider.State.STATE_CONSUMED, record.state);

		// The second answer carries the same order id, order-1.
		buy(GemsShopItems.bSlot2, "order-1"); // the store reports the same order again
		assertEquals(210, PlayerSave.PlayerGems.getInt());
		// Still one notice, so the repeat raised no event of any kind.
		assertEquals(1, notices.size());
	}

	@Test
	public void aPaidPurchaseWhosePayloadDoesNotVerifyIsNotCredited() {
		IInAppBillingService.payNextPurchase("order-2");
		ShopApi.purchaseGemsItem(GemsShopItems.bSlot3);
		// Runs after the buy request was issued and before its answer arrives. The
		// developerPayload echoed in the purchase data is then no longer among the generator's
		// nonces.
		provider.payloadGenerator.nonces.clear(); // a payload this game never issued
		((RoadActivity) provider.activity).onActivityResult(GooglePaymentProvider.REQUEST_CODE, Activity.RESULT_OK,
				IInAppBillingService.paidResult);
		assertEquals(10, PlayerSave.PlayerGems.getInt());
		assertEquals(Arrays.asList(PaymentApi.eventPurchaseFailed), notices);
	}
}
