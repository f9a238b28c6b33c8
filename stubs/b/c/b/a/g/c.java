// Stand-in for the games service's leaderboards (shrunk name b.c.b.a.g.c, static g): scores stay
// in memory, the best per board; no games server here.
package b.c.b.a.g;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import b.c.d.a.a.a_2;

public class c {

  public static final String ACTION_SHOW = "b.c.b.a.g.SHOW_LEADERBOARD";
  public static final String EXTRA_BOARD = "board";

  public static final c g = new c();

  /** The best score submitted to each board. */
  public final Map<String, Long> best = new HashMap<>();

  /** An Intent that shows the board. */
  public Intent a(a_2 client, String boardId) {
    return new Intent(ACTION_SHOW).putExtra(EXTRA_BOARD, boardId);
  }

  /** Submits a score to the board. */
  public void b(a_2 client, String boardId, long score) {
    Long old = best.get(boardId);
    if (old == null || score > old) {
      best.put(boardId, score);
    }
  }
}
