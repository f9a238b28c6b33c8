// Stand-in for the ads SDK's ad size (shrunk name b.c.b.a.a.f), in dp; no ad network here.
package b.c.b.a.a;

public class f {

  /** The standard 320 x 50 banner. */
  public static f g = new f(320, 50);
  /** No known size: the banner takes no room. */
  public static f o = new f(0, 0);

  public final int width;
  public final int height;
  public boolean d;

  public f(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
