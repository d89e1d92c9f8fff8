package z7;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import n7.f_2;

/**
 * Stand-in for the store's billing client. There is no store here: it lists the one subscription
 * product, holds no purchases, and no purchase goes through, so every user stays unpaid.
 */
public class c_2 {
  private boolean connected = true;

  public c_2(Context context) {
  }

  public Map<String, String> queryProductDetails() {
    return Collections.singletonMap(
        "com.torrinor.paste.ocr.screen.text.copypastetrial.unlimited.scans.monthly.new", "1.99 USD / month");
  }

  public List<f_2> queryPurchases() {
    return Collections.emptyList();
  }

  /** Answers no purchase: the stand-in store takes no payment. */
  public f_2 launchPurchase(Activity activity, String productId) {
    Log.i("Billing", (connected ? "no store to buy " : "disconnected, not buying ") + productId);
    return null;
  }

  public void endConnection() {
    connected = false;
  }
}
