// Stand-in for the ads SDK's ad manager of a banner (shrunk name b.c.b.a.h.a.g9); no ad network here.
package b.c.b.a.h.a;

public class g9 {

  /** The ad service, set once an ad is loaded. */
  public d8 h;
}
