/*
 * Shop screen that shows 18 sport products in a gallery with a matching row of dots and lets the
 * user unlock one. onCreate wires the views, then either calls setupShop at once for a signed-in
 * user or shows the wait view and starts in-app billing setup through BillingHelper and
 * SetupResultListener. Selecting a gallery item sets selectedIndex, the description and the
 * purchase button label from the PurchaseState preferences. The button leads through
 * SportConfirmListener and confirmPurchase to purchaseProduct, which stores state 0 for the SKU.
 * onActivityResult passes results to the helper, and onDestroy disposes of it.
 */
package com.selvitor.coachbase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazonaws.c.a;
import com.selvitor.coachbase.IAB.BillingHelper;
import com.selvitor.coachbase.IAB.InventoryListener;
import com.selvitor.coachbase.IAB.Purchase;
import com.selvitor.coachbase.IAB.PurchaseFinishedListener;
import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.data.NetworkChecker;
import com.selvitor.coachbase.data.SoftDownloader;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * The ShopActivity class description: view sport products, enable sport and
 * related features
 * 
 */
public class ShopActivity extends Activity implements AdapterView.OnItemSelectedListener {
  // billing helper object
  BillingHelper billingHelper;
  /**
   * isCurrentPurchase compares this value with a purchase's developer payload.
   */
  String currentSku;
  PackageInfo packageInfo;
  boolean billingReady = false;
  /**
   * Prices by gallery index. onItemSelected reads them when the user is not signed in, so by then
   * there must be an entry for every index from 0 to 17.
   */
  List<String> prices = new ArrayList<String>();
  /**
   * SKUs whose stored state setupShop seeds; for a signed-in user it receives all 18 sportKeys.
   */
  List<String> ownedSkus = new ArrayList<String>();
  /**
   * State read from the PurchaseState preferences for the selected SKU: 0 means unlocked and shows
   * Open, and -1 means nothing is stored.
   */
  int purchaseState;
  private Gallery productGallery;
  private ImageView backButton;
  private ImageView dot1;
  private ImageView dot2;
  private ImageView dot3;
  private ImageView dot4;
  private ImageView dot5;
  private ImageView dot6;
  private ImageView dot7;
  private ImageView dot8;
  private ImageView dot9;
  private ImageView dot10;
  private ImageView dot11;
  private ImageView dot12;
  private ImageView dot13;
  private ImageView dot14;
  private ImageView dot15;
  private ImageView dot16;
  private ImageView dot17;
  private ImageView dot18;
  private TextView labelText;
  private TextView detailsText;
  Resources resources;
  private Button purchaseButton;
  private String description;

  /** Called when the activity is first created. */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (MainActivity.isTablet) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    setContentView(R.layout.shopview);
    a client = MainActivity.awsClient;
    // Everything below runs only when this check returns true; otherwise the layout appears with
    // no views found and no listeners attached.
    if (com.amazonaws.c.b.a().b()) {
      resources = getResources();
      backButton = (ImageView) findViewById(R.id.backup);
      dot1 = (ImageView) findViewById(R.id.dot_1);
      dot2 = (ImageView) findViewById(R.id.dot_2);
      dot3 = (ImageView) findViewById(R.id.dot_3);
      dot4 = (ImageView) findViewById(R.id.dot_4);
      dot5 = (ImageView) findViewById(R.id.dot_5);
      dot6 = (ImageView) findViewById(R.id.dot_6);
      dot7 = (ImageView) findViewById(R.id.dot_7);
      dot8 = (ImageView) findViewById(R.id.dot_8);
      dot9 = (ImageView) findViewById(R.id.dot_9);
      dot10 = (ImageView) findViewById(R.id.dot_10);
      dot11 = (ImageView) findViewById(R.id.dot_11);
      dot12 = (ImageView) findViewById(R.id.dot_12);
      dot13 = (ImageView) findViewById(R.id.dot_13);
      dot14 = (ImageView) findViewById(R.id.dot_14);
      dot15 = (ImageView) findViewById(R.id.dot_15);
      dot16 = (ImageView) findViewById(R.id.dot_16);
      dot17 = (ImageView) findViewById(R.id.dot_17);
      dot18 = (ImageView) findViewById(R.id.dot_18);
      // shows the label text for the current item
      labelText = (TextView) findViewById(R.id.labelTxv);
      // will show the detail text for the current item here
      detailsText = (TextView) findViewById(R.id.detailsTxv);
      purchaseButton = (Button) findViewById(R.id.purchaseBtn);
      productGallery = (Gallery) findViewById(R.id.gallery1);
      backButton.setOnClickListener(new CancelClickListener(this));
      purchaseButton.setOnClickListener(purchaseClickListener);
      // Signed-in users skip billing setup entirely, so billingHelper stays null on this path.
      if (AppConfig.hasSignedIn) {
        setupShop();
      } else {
        // The gallery, description and dots stay hidden behind the wait view until billing setup
        // moves things on.
        showLoading(true);
        String base64EncodedPublicKey = getString(R.string.base64EncodedPublicKey);
        // Create the helper, passing it our context and the public key
        Log.d("ShopActivity", "Creating IAB helper.");
        billingHelper = new BillingHelper(this,
            base64EncodedPublicKey);

        // enable debug logging
        billingHelper.enableDebugLogging();

        // Start setup; the listener is called once setup completes.
        Log.d("ShopActivity", "Starting setup.");
        // Setup completes asynchronously, and SetupResultListener receives the outcome.
        billingHelper.startSetup(new SetupResultListener(this));
      }
    }
  }

  InventoryListener setupListener = new InventoryQueryListener(this);

  /**
   * Matches only a purchase that was started with currentSku as its developer payload.
   */
  final boolean isCurrentPurchase(Purchase purchase) {

    return purchase.getDeveloperPayload().equals(currentSku);
  }

  /**
   * true shows only the wait view; false hides it and shows the gallery, the description and the
   * dots.
   */
  final void showLoading(boolean show) {
    findViewById(R.id.screen_wait).setVisibility(show ? View.VISIBLE : View.GONE);
    findViewById(R.id.gallery1).setVisibility(show ? View.GONE : View.VISIBLE);
    findViewById(R.id.description_linearlayout).setVisibility(show ? View.GONE : View.VISIBLE);
    findViewById(R.id.dot_linearlayout).setVisibility(show ? View.GONE : View.VISIBLE);
  }

  /**
   * The dialog cannot be cancelled, and its OK button goes to DownloadClickListener.
   */
  static void showAlert(ShopActivity activity, String message) {
    new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_DARK).setMessage(message).setCancelable(false)
        .setPositiveButton(activity.resources.getString(R.string.ok), new DownloadClickListener(activity)).show();
  }

  // Callback for when a purchase is finished
  PurchaseFinishedListener purchaseListener = new PurchaseResultListener(this);

  View.OnClickListener purchaseClickListener = new SportConfirmListener(this);
  
  /**
   * Yes runs PurchaseConfirmListener, and No just dismisses the dialog.
   */
  protected final void confirmPurchase() {
    AlertDialog.Builder confirmPurchase = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
    confirmPurchase
        .setMessage(resources.getString(R.string.sure_purchase))
        .setCancelable(false)
        .setPositiveButton(resources.getString(R.string.yes),
            new PurchaseConfirmListener(this))
        .setNegativeButton(resources.getString(R.string.no), null).show();
  }

  private String apkName;

  /**
   * The apk name is the SKU plus ".apk", so a SKU "golf" gives "golf.apk".
   */
  protected final void purchaseProduct(String sku) {
    apkName = new StringBuilder(String.valueOf(sku)).append(".apk").toString();

    // Any SKU other than sportKeys[0] needs the network. Without it an alert is shown and the
    // method returns before any state is stored. With it, a SoftDownloader is built for the apk.
    // sportKeys[0] needs no download and only clears isFirstRun.
    if (!sku.equals(AppConfig.sportKeys[0])) {
      NetworkChecker checker = new NetworkChecker(this);
      if (!checker.isNetworkAvailable()) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
        dialog.setCancelable(false);
        dialog.setMessage(resources
            .getString(R.string.network_available));
        dialog.setPositiveButton(resources.getString(R.string.ok),
            null).show();
        return;
      } else {
        new SoftDownloader(this, apkName, new Handler());
      }
    } else {
      AppConfig.isFirstRun = false;
    }
    // Stores state 0 in the field and in the PurchaseState preferences; onItemSelected later reads
    // that value to show Open.
    purchaseState = 0;
    SharedPreferences.Editor shareFile = getSharedPreferences(
        "PurchaseState", 0).edit();
    shareFile.putInt(sku, 0);
    shareFile.commit();
    // The label changes here only when the SKU is the sport currently selected in the gallery.
    if (sku.equals(AppConfig.sportKeys[selectedIndex])) {
      purchaseButton.setText(" Open ");
    }
  }

  // random string used as purchase payload
  static String randomPayload() {
    // Builds 32 characters, each picked by SecureRandom from a 66-character alphabet (26
    // lower-case, 26 upper-case, 10 digits and + - * /), which gives 66^32 possible strings.
    SecureRandom r = new SecureRandom();
    StringBuffer sb = new StringBuffer();
    String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789+-*/";
    int alphabetlen = alphabet.length();
    int n = 32;
    for (int i = 0; i < n; i++) {
      sb.append(alphabet.charAt(r.nextInt(alphabetlen)));
    }
    return sb.toString();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode,
      Intent data) {
    Log.d("ShopActivity", "onActivityResult(" + requestCode + ","
        + resultCode + "," + data);

    // Pass on the activity result to the helper for handling
    if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
      // not handled, so handle it ourselves
      super.onActivityResult(requestCode, resultCode, data);
    } else {
      Log.d("ShopActivity", "onActivityResult handled by IABUtil.");
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Log.d("ShopActivity", "Destroying helper.");
    // On the signed-in path no helper was created, so the null check skips dispose. The field is
    // cleared in either case.
    if (billingHelper != null) {
      billingHelper.dispose();
    }
    billingHelper = null;
  }

  /**
   * Seeds the purchase state and fills the shop. A signed-in user gets all 18 sportKeys in
   * ownedSkus. Otherwise each SKU already in ownedSkus receives state 0 in PurchaseState unless it
   * already has a stored value (-1 is the default that marks a missing one). It then shows the
   * current sport, with sportNumber counted from 1, and attaches the gallery adapter with this
   * activity as its selection listener.
   */
  final void setupShop() {
    SharedPreferences preferences = getSharedPreferences(
        "PurchaseState", 0);
    if (AppConfig.hasSignedIn) {
      for (int k = 0; k < 18; k++) {
        ownedSkus.add(AppConfig.sportKeys[k]);
      }
    } else {
      for (int i = 0; i < ownedSkus.size(); i++) {
        SharedPreferences.Editor editor = preferences
            .edit();
        if (preferences.getInt(ownedSkus.get(i), -1) == -1) {
          editor.putInt(ownedSkus.get(i), 0);
        }
        editor.commit();
      }
    }
    description = "Unlock all the features for "
        + AppConfig.sportNames[AppConfig.sportNumber - 1]
        + " such as save/load and email as PDF.";
    // The "sportname" extra counts from 1. A value of 0, or no extra, keeps the default selection;
    // 3 selects gallery position 2.
    int position = getIntent().getIntExtra("sportname", 0);
    // set title for selected index lable
    labelText
        .setText(AppConfig.sportNames[AppConfig.sportNumber - 1]);
    detailsText.setText(description);
    GoodsGalleryAdapter adapter = new GoodsGalleryAdapter(this);
    productGallery.setAdapter(adapter);
    productGallery.setOnItemSelectedListener(this);
    if (position != 0) {
      productGallery.setSelection(position - 1);
    }
  }

  int selectedIndex;

  @Override
  public void onItemSelected(AdapterView<?> parent, final View view,
      final int position, final long id) {
    // the gallery holds 18 sports
    final int index = position % 18;

    selectedIndex = index;
    // set description in text view
    description = "Unlock all the features for "
        + AppConfig.sportNames[index]
        + " such as save/load and email as PDF.";
    // Gives -1 when no state is stored for the SKU, and -1 is not 0, so the sport shows as locked.
    purchaseState = getSharedPreferences("PurchaseState",
        MODE_PRIVATE).getInt(AppConfig.sportKeys[selectedIndex], -1);
    // A signed-in user sees a fixed $1.00 for a locked sport; other users see the entry from
    // prices at the same index.
    if(AppConfig.hasSignedIn)
    {
      purchaseButton.setText(purchaseState == 0 ? " Open " : "$1.00");
    }
    else
    {
      purchaseButton.setText(purchaseState == 0 ? " Open "
        : prices.get(selectedIndex));
    }

    // highlight the dot of the selected item
    switch (index) {
      case 0:
        dot18.setImageResource(R.drawable.blackdot);
        dot2.setImageResource(R.drawable.blackdot);
        dot1.setImageResource(R.drawable.greendot);
        System.out.println(index);
        break;
      case 1:
        dot3.setImageResource(R.drawable.blackdot);
        dot1.setImageResource(R.drawable.blackdot);
        dot2.setImageResource(R.drawable.greendot);
        System.out.println(index);
        break;
      case 2:
        dot4.setImageResource(R.drawable.blackdot);
        dot2.setImageResource(R.drawable.blackdot);
        dot3.setImageResource(R.drawable.greendot);
        System.out.println(index);
        break;
      case 3:
        dot5.setImageResource(R.drawable.blackdot);
        dot3.setImageResource(R.drawable.blackdot);
        dot4.setImageResource(R.drawable.greendot);
        System.out.println(index);
        break;
      case 4:
        dot6.setImageResource(R.drawable.blackdot);
        dot4.setImageResource(R.drawable.blackdot);
        dot5.setImageResource(R.drawable.greendot);
        System.out.println(index);
        break;
      case 5:
        dot7.setImageResource(R.drawable.blackdot);
        dot5.setImageResource(R.drawable.blackdot);
        dot6.setImageResource(R.drawable.greendot);
        System.out.println(index);
        break;
      case 6:
        dot8.setImageResource(R.drawable.blackdot);
        dot6.setImageResource(R.drawable.blackdot);
        dot7.setImageResource(R.drawable.greendot);
        break;
      case 7:
        dot9.setImageResource(R.drawable.blackdot);
        dot7.setImageResource(R.drawable.blackdot);
        dot8.setImageResource(R.drawable.greendot);
        break;
      case 8:
        dot10.setImageResource(R.drawable.blackdot);
        dot8.setImageResource(R.drawable.blackdot);
        dot9.setImageResource(R.drawable.greendot);
        break;
      case 9:
        dot11.setImageResource(R.drawable.blackdot);
        dot9.setImageResource(R.drawable.blackdot);
        dot10.setImageResource(R.drawable.greendot);
        break;
      case 10:
        dot12.setImageResource(R.drawable.blackdot);
        dot10.setImageResource(R.drawable.blackdot);
        dot11.setImageResource(R.drawable.greendot);
        break;
      case 11:
        dot13.setImageResource(R.drawable.blackdot);
        dot11.setImageResource(R.drawable.blackdot);
        dot12.setImageResource(R.drawable.greendot);
        break;
      case 12:
        dot14.setImageResource(R.drawable.blackdot);
        dot12.setImageResource(R.drawable.blackdot);
        dot13.setImageResource(R.drawable.greendot);
        break;
      case 13:
        dot15.setImageResource(R.drawable.blackdot);
        dot13.setImageResource(R.drawable.blackdot);
        dot14.setImageResource(R.drawable.greendot);
        break;
      case 14:
        dot16.setImageResource(R.drawable.blackdot);
        dot14.setImageResource(R.drawable.blackdot);
        dot15.setImageResource(R.drawable.greendot);
        break;
      case 15:
        dot17.setImageResource(R.drawable.blackdot);
        dot15.setImageResource(R.drawable.blackdot);
        dot16.setImageResource(R.drawable.greendot);
        break;
      case 16:
        dot18.setImageResource(R.drawable.blackdot);
        dot16.setImageResource(R.drawable.blackdot);
        dot17.setImageResource(R.drawable.greendot);
        break;
      case 17:
        dot1.setImageResource(R.drawable.blackdot);
        dot17.setImageResource(R.drawable.blackdot);
        dot18.setImageResource(R.drawable.greendot);
        break;
    }
    // set title for selected index lable
    labelText.setText(AppConfig.sportNames[index]);
    detailsText.setText(description);
  }

  /**
   * With nothing selected, the label, description and button keep their last values.
   */
  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }

}
