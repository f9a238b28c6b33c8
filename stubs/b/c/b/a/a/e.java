// Stand-in for the ads SDK's ad request (shrunk name b.c.b.a.a.e) and its builder; no ad network here.
package b.c.b.a.a;

public class e {

  public static class a_2 {

    /** Builds the request. */
    public e a() {
      return new e();
    }
  }
}
