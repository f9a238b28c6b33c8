// Stand-in for the ads SDK's interstitial ad (shrunk name b.c.b.a.a.l); no ad network here.
// It counts as loaded once a request has been made, and showing it closes it at once.
package b.c.b.a.a;

import android.content.Context;

public class l {

  public final Context context;
  public String adUnitId;
  public c listener;
  public boolean loaded;

  public l(Context context) {
    this.context = context;
  }

  /** Sets the ad unit id. */
  public void d(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  /** Loads an ad for the request. */
  public void b(e request) {
    loaded = true;
  }

  /** Sets the listener. */
  public void c(c listener) {
    this.listener = listener;
  }

  /** Whether an ad is loaded. */
  public boolean a() {
    return loaded;
  }

  /** Shows the ad: here it is closed at once, so the listener hears a(). */
  public void f() {
    if (listener != null) {
      listener.a();
    }
  }
}
