// Stand-in for the ads SDK's banner ad service (shrunk name b.c.b.a.h.a.d8): it only marks itself
// paused, resumed or destroyed; no ad network here.
package b.c.b.a.h.a;

import android.os.RemoteException;

public class d8 {

  public boolean paused;
  public boolean destroyed;

  public void destroy() throws RemoteException {
    destroyed = true;
  }

  /** Pauses the ad. */
  public void o() throws RemoteException {
    paused = true;
  }

  /** Resumes the ad. */
  public void n() throws RemoteException {
    paused = false;
  }
}
