/*
 * Tests ResulActivity and GamesActivity. ResulActivity builds its score texts from the SIZE,
 * PALABRAS and SEGUNDOS extras, and its share button opens GamesActivity. GamesActivity, after
 * sign-in, picks a leaderboard by board size and submits the PUNTOS score to it. The expected
 * numbers trace the score, the time bonus and the size bonus.
 */
package com.valnolix.braz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import b.c.b.a.g.c;

/** The result screen, and sending its score to the board for the size. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

  private static ResulActivity result(int size, int words, int seconds) {
    return Ui.start(ResulActivity.class, new Intent()
        .putExtra("SIZE", size).putExtra("PALABRAS", words).putExtra("SEGUNDOS", seconds));
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** Opens the score screen for these points and size, and signs in there. */
  private static GamesActivity signIn(int points, int size) {
    // Points and size arrive as PUNTOS and SIZE, and nothing is submitted until sign-in is
    // clicked.
    GamesActivity games = Ui.start(GamesActivity.class,
        new Intent().putExtra("PUNTOS", points).putExtra("SIZE", size));
    Ui.click(games, R.id.sign_in_button);
    return games;
  }

  @Test
  public void showsTheScoreOfTheBoardAndBackCloses() {
    ResulActivity result = result(10, 12, 57);
    assertEquals(result.getString(R.string.felicidades), text(result, R.id.txt_dificultad));
    assertEquals("10X10", text(result, R.id.txt_size));
    assertEquals(result.getString(R.string.words) + " : 12", text(result, R.id.txt_palabras));
    // 57 seconds is shown as minutes and seconds, each with two digits.
    assertEquals("T = 00m:57s", text(result, R.id.txt_tiempo));
    assertEquals("SCORE : 14400", text(result, R.id.txt_puntos));
    // Time part: 57 * 57 * 10 / 3 = 10830, and 14400 - 10830 = 3570. Size part: min(10 * 10 * 12,
    // 14400 / 10) = 1200. Together 3570 + 1200 = 4770.
    assertEquals("BÔNUS : 4770", text(result, R.id.txt_bonus));
    // Score plus bonus: 14400 + 4770.
    assertEquals("TOTAL : 19170", text(result, R.id.txt_total));

    Ui.click(result, R.id.buttonBack);
    assertTrue(result.isFinishing());
  }

  @Test
  public void aSlowBoardLosesTheTimeBonusButKeepsTheSizeBonus() {
    ResulActivity result = result(10, 12, 125);
    // 125 seconds is 2 minutes and 5 seconds.
    assertEquals("T = 02m:05s", text(result, R.id.txt_tiempo));
    // 14400 - 125 * 125 * 10 / 3 is below 0, so only min(10 * 10 * 12, 14400 / 10) = 1200 is left.
    assertEquals("BÔNUS : 1200", text(result, R.id.txt_bonus));
    assertEquals("TOTAL : 15600", text(result, R.id.txt_total));
  }

  @Test
  public void shareSendsTheTotalToTheBoardForTheSizeAndOpensIt() {
    // Cleared first so that the value read below comes from this test alone.
    c.g.best.clear();
    ResulActivity result = result(10, 12, 57);
    Ui.click(result, R.id.buttonCompartir);
    assertTrue(result.isFinishing());
    GamesActivity games = Ui.follow(result, GamesActivity.class).get();

    Ui.click(games, R.id.sign_in_button);
    String board = games.getString(R.string.leaderboard_normal_panel);
    assertEquals(Long.valueOf(19170), c.g.best.get(board));
    ShadowActivity.IntentForResult shown = shadowOf(games).getNextStartedActivityForResult();
    assertEquals(board, shown.intent.getStringExtra(c.EXTRA_BOARD));
    // The leaderboard screen is opened with request code 2.
    assertEquals(2, shown.requestCode);
    assertTrue(games.isFinishing());
  }

  @Test
  public void eachSizeGoesToItsBoard() {
    // Each size is at an edge of its band: up to 8 is tiny, 9 to 12 normal, 13 to 16 big, and 17
    // to 20 giant.
    int[] sizes = {4, 8, 9, 12, 13, 16, 17, 20};
    int[] boards = {R.string.leaderboard_tiny_panel, R.string.leaderboard_tiny_panel,
        R.string.leaderboard_normal_panel, R.string.leaderboard_normal_panel,
        R.string.leaderboard_big_panel, R.string.leaderboard_big_panel,
        R.string.leaderboard_giant_panel, R.string.leaderboard_giant_panel};
    for (int i = 0; i < sizes.length; i++) {
      GamesActivity games = signIn(100, sizes[i]);
      Intent shown = shadowOf(games).getNextStartedActivity();
      assertEquals("size " + sizes[i], games.getString(boards[i]), shown.getStringExtra(c.EXTRA_BOARD));
    }
  }

  @Test
  public void noPointsOrAnUnknownSizeSendsNothing() {
    // With zero points nothing is started and the screen stays open.
    GamesActivity noPoints = signIn(0, 10);
    assertNull(shadowOf(noPoints).getNextStartedActivity());
    assertFalse(noPoints.isFinishing());

    // 23 is outside 1 to 22, so nothing is started and the screen stays open.
    GamesActivity tooBig = signIn(100, 23);
    assertNull(shadowOf(tooBig).getNextStartedActivity());
    assertFalse(tooBig.isFinishing());

    // Inside 1..22 but without a board: the screen only closes.
    GamesActivity noBoard = signIn(100, 2);
    assertNull(shadowOf(noBoard).getNextStartedActivity());
    assertTrue(noBoard.isFinishing());
  }
}
