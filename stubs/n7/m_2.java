package n7;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import z7.c_2;

/**
 * Stand-in for the billing helper: on the main thread it reports the store's product details and
 * the purchases the store holds (none), and reports a purchase try as not gone through.
 */
public class m_2 {
  private final c_2 client;
  private final p_2 listener;

  public m_2(final c_2 client, final p_2 listener) {
    this.client = client;
    this.listener = listener;
    new Handler(Looper.getMainLooper()).post(() -> {
      listener.a(client.queryProductDetails());
      for (f_2 purchase : client.queryPurchases()) {
        listener.c(purchase);
      }
    });
  }

  public void b(Activity activity, String productId) {
    f_2 purchase = client.launchPurchase(activity, productId);
    if (purchase != null) {
      listener.c(purchase);
    } else {
      listener.d(new f_2(productId));
    }
  }

  public void release() {
    client.endConnection();
  }
}
