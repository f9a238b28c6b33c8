// Stand-in for the ads SDK's main-thread handler holder (shrunk name b.c.b.a.h.a.q5).
package b.c.b.a.h.a;

import android.os.Handler;
import android.os.Looper;

public class q5 {

  public static Handler a = new Handler(Looper.getMainLooper());
}
