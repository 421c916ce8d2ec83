/*
 * Robolectric tests of the sport shop, run against a local download server. In each test,
 * SoftDownloader is pointed at the server through a system property, and the billing stub's paid
 * flags are reset afterwards. openShop reaches the shop as a user would: main screen, shop button,
 * then the started ShopActivity. The tests then select gallery entries, press the purchase button
 * and confirm the dialog. They check three things: the purchase record in the "PurchaseState"
 * preferences, the button label, and the package files handed to the installer.
 */
package com.selvitor.coachbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.selvitor.coachbase.IAB.IabResult;
import com.selvitor.coachbase.IAB.Purchase;
import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.data.SoftDownloader;

import downloads.DownloadServer;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The shop: its list, buying unpaid and paid, an owned sport without its package, the trial nag. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	/**
	 * Holds the files the download server offers. Each test gets a new folder.
	 */
	@Rule
	public TemporaryFolder served = new TemporaryFolder();
	private DownloadServer server;

	@Before
	public void startServer() throws Exception {
		server = new DownloadServer(served.getRoot(), 0);
		// From here on, sport packages are fetched from this test's own server.
		System.setProperty(SoftDownloader.SERVER_PROPERTY, server.url());
	}

	@After
	public void stopServer() {
		server.stop();
		// The paid flags on InAppBillingService outlive each test, so every sport is reset to
		// unpaid.
		for (String sku : AppConfig.sportKeys) {
			InAppBillingService.setPaid(sku, false);
		}
	}

	/** The shop as the menu's shop button opens it from the main screen. */
	static ShopActivity openShop() {
		MainActivity main = Screens.startMain();
		Screens.tap(main.findViewById(R.id.shop_btn));
		return Screens.next(main, ShopActivity.class);
	}

	static void select(ShopActivity shop, int position) {
		((Gallery) shop.findViewById(R.id.gallery1)).setSelection(position);
		Screens.idle();
	}

	static void answerYes() {
		Screens.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
	}

	static int purchaseState(String sku) {
		// -1 is returned when no record exists. An owned sport is stored as 0.
		return RuntimeEnvironment.getApplication().getSharedPreferences("PurchaseState", 0).getInt(sku, -1);
	}

	static String buttonText(ShopActivity shop) {
		return ((Button) shop.findViewById(R.id.purchaseBtn)).getText().toString();
	}

	@Test
	public void theShopListsEverySportWithItsStorePrice() {
		ShopActivity shop = openShop();

		assertEquals(View.GONE, shop.findViewById(R.id.screen_wait).getVisibility());
		assertEquals(18, ((Gallery) shop.findViewById(R.id.gallery1)).getAdapter().getCount());
		// Every one of the 18 sports gets the price the billing stub reports.
		assertEquals(Collections.nCopies(18, "$1.00"), shop.prices);
		assertEquals("Basketball", ((TextView) shop.findViewById(R.id.labelTxv)).getText().toString());
		assertEquals("$1.00", buttonText(shop));
		// Position 5 holds "3x3 Basketball", which shows the label follows the gallery selection.
		select(shop, 5);
		assertEquals("3x3 Basketball", ((TextView) shop.findViewById(R.id.labelTxv)).getText().toString());
	}

	@Test
	public void nothingUnlocksWithoutAPaidPurchaseOfThisFlow() {
		ShopActivity shop = openShop();

		// Basketball was never marked paid, so buying and confirming leaves neither a record nor a
		// changed button.
		Screens.tap(shop.findViewById(R.id.purchaseBtn));
		answerYes();
		assertEquals(-1, purchaseState("basketball"));
		assertEquals("$1.00", buttonText(shop));

		// a purchase that does not carry this flow's developer payload is not taken
		shop.purchaseListener.onPurchaseFinished(new IabResult(InAppBillingService.RESULT_OK),
				new Purchase("basketball", "another payload"));
		assertEquals(-1, purchaseState("basketball"));
		// Nothing was recorded, so the app still counts as being on its first run.
		assertTrue(AppConfig.isFirstRun);
	}

	@Test
	public void aPaidPurchaseIsRecordedAndItsSportPackageDownloaded() throws Exception {
		SportPackageTest.serve(served, "soccer", 400);
		ShopActivity shop = openShop();
		select(shop, 1);
		// The sport is marked paid before the buy, so the billing stub completes the purchase.
		InAppBillingService.setPaid("soccer", true);

		Screens.tap(shop.findViewById(R.id.purchaseBtn));
		answerYes();

		assertEquals(0, purchaseState("soccer"));
		// The label includes the surrounding spaces.
		assertEquals(" Open ", buttonText(shop));
		// One download follows the purchase. soccer.apk is the file offered to the installer.
		List<File> offered = SportPackageTest.offeredAfter(shop, 1);
		assertEquals("soccer.apk", offered.get(0).getName());
	}

	@Test
	public void anOwnedSportWithoutItsPackageIsOfferedForDownload() throws Exception {
		SportPackageTest.serve(served, "soccer", 400);
		// Here the sport is owned before the shop opens, so the shop already shows it as bought.
		InAppBillingService.setPaid("soccer", true);
		ShopActivity shop = openShop();
		select(shop, 1);
		assertEquals(0, purchaseState("soccer"));
		assertEquals(" Open ", buttonText(shop));

		Screens.tap(shop.findViewById(R.id.purchaseBtn));
		// The package was never installed, so the Open button asks to download it.
		assertEquals("You need to download soccer!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answerYes();

		List<File> offered = SportPackageTest.offeredAfter(shop, 1);
		assertEquals("soccer.apk", offered.get(0).getName());
	}

	@Test
	public void theFifthSaveOfTheTrialSportLeadsToTheShop() {
		MainActivity main = Screens.startMain();
		// Each round saves a play through the popup's new-play button, which raises the stored
		// "times" counter by one.
		for (int i = 0; i < 5; i++) {
			Screens.tap(main.findViewById(R.id.save_play_btn));
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			Screens.tap(popup.getContentView().findViewById(R.id.newplayButton));
		}
		assertEquals(5, main.getSharedPreferences("Config", 0).getInt("times", 0));

		// The sixth save brings up the trial-preview dialog. Confirming it starts the shop for a
		// result.
		Screens.tap(main.findViewById(R.id.save_play_btn));
		AlertDialog nag = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.title_preview), shadowOf(nag).getTitle().toString());
		answerYes();

		ShadowActivity.IntentForResult shop = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(ShopActivity.class.getName(), shop.intent.getComponent().getClassName());
		// This asserts the request code the main screen uses to start the shop.
		assertEquals(3, shop.requestCode);
	}
}
