// Stand-in for the ads SDK's banner view (shrunk name b.c.b.a.a.h): loading only hands it an ad
// service that marks itself paused, resumed or destroyed; no ad network here.
package b.c.b.a.a;

import android.content.Context;

import b.c.b.a.h.a.d8;

public class h extends j {

  public String adUnitId;

  public h(Context context) {
    super(context);
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSize(f size) {
    this.size = size;
    requestLayout();
  }

  /** Loads an ad for the request. */
  public void a(e request) {
    a.h = new d8();
  }
}
