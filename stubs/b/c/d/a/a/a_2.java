// Stand-in for the games sign-in base activity (shrunk name b.c.d.a.a.a_2): asking to sign in
// signs in at once; no sign-in service here.
package b.c.d.a.a;

import android.app.Activity;

public abstract class a_2 extends Activity {

  /** Signed in. */
  public abstract void a();

  /** Sign-in failed. */
  public abstract void b();

  /** The user asks to sign in. */
  public void c() {
    a();
  }

  /** The client that the games calls take. */
  public a_2 d() {
    return this;
  }
}
