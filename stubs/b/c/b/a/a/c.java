// Stand-in for the ads SDK's ad listener (shrunk name b.c.b.a.a.c); no ad network here.
package b.c.b.a.a;

public class c {

  /** Called when the ad is closed. */
  public void a() {
  }
}
