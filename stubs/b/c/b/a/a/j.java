// Stand-in for the ads SDK's base ad view (shrunk name b.c.b.a.a.j): an empty View of the ad's
// size; no ad network here.
package b.c.b.a.a;

import android.content.Context;
import android.view.View;

import b.c.b.a.h.a.g9;

public class j extends View {

  public g9 a = new g9();
  public f size;

  public j(Context context) {
    super(context);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float density = getResources().getDisplayMetrics().density;
    if (size == null) {
      setMeasuredDimension(0, 0);
    } else {
      setMeasuredDimension(Math.round(size.width * density), Math.round(size.height * density));
    }
  }
}
