/*
 * Robolectric tests drive the setup screen through the Ui helpers and then inspect what it leaves
 * behind: spinner state, the "miPrefer" and "anuncio" shared preferences, started intents, toasts
 * and dialogs. Several tests depend on state carried from one start of the screen to the next
 * within the same test. Examples are the stored spinner picks, the time the interstitial was last
 * shown, and the count of starts that brings up the rate dialog. Screens opened by an intent are
 * checked with Ui.follow, which asserts the target class before building that screen.
 */
package com.valnolix.braz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import b.c.b.a.g.c;

/** The setup screen: its spinners, the play button, the records screen and the rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class SetupScreenTest {

  private static RandomsopaActivity start() {
    return Ui.start(RandomsopaActivity.class, null);
  }

  /**
   * Compares spinner labels as text, so the tests check what the user sees rather than the
   * adapter's objects.
   */
  private static String selected(RandomsopaActivity setup, int spinnerId) {
    return ((Spinner) setup.findViewById(spinnerId)).getSelectedItem().toString();
  }

  private static int count(RandomsopaActivity setup, int spinnerId) {
    return ((Spinner) setup.findViewById(spinnerId)).getCount();
  }

  @Test
  public void launcherOpensTheSetupScreenWithItsDefaults() {
    // Limiting the launcher intent to the app's own package means the resolve can only find this
    // app's entry point.
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage("com.valnolix.braz");
    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
    assertEquals(RandomsopaActivity.class.getName(), info.activityInfo.name);

    RandomsopaActivity setup = Ui.start(RandomsopaActivity.class, main);
    assertEquals(17, count(setup, R.id.spinnerGridsizes));
    assertEquals("10 X 10", selected(setup, R.id.spinnerGridsizes));
    assertEquals(4, count(setup, R.id.spinnerWordDensity));
    assertEquals(setup.getString(R.string.normal), selected(setup, R.id.spinnerWordDensity));
    assertEquals(16, count(setup, R.id.spinneTemas));
    assertEquals("Palavras", selected(setup, R.id.spinneTemas));
  }

  @Test
  public void pickedItemsAreStoredAndShownOnTheNextStart() {
    RandomsopaActivity setup = start();
    Ui.pick(setup, R.id.spinnerGridsizes, 3);
    Ui.pick(setup, R.id.spinnerWordDensity, 3);
    Ui.pick(setup, R.id.spinneTemas, 15);
    // The stored values differ by spinner: grid-size position 3 is saved as 7 and shows as "7 X
    // 7", while density and theme are saved as the picked position itself (3 and 15).
    assertEquals(7, Ui.prefs("miPrefer").getInt("gridsize", 0));
    assertEquals(3, Ui.prefs("miPrefer").getInt("wordsdensity", 0));
    assertEquals(15, Ui.prefs("miPrefer").getInt("tema_sopa", 0));

    RandomsopaActivity next = start();
    assertEquals("7 X 7", selected(next, R.id.spinnerGridsizes));
    assertEquals(next.getString(R.string.crazy), selected(next, R.id.spinnerWordDensity));
    assertEquals("Flores", selected(next, R.id.spinneTemas));
  }

  @Test
  public void playGoesThroughTheInterstitialToTheBoard() {
    RandomsopaActivity setup = start();
    // The time is taken before the click, so a stored time at or after it proves the click itself
    // recorded a new interstitial showing.
    long before = System.currentTimeMillis();
    Ui.click(setup, R.id.buttonPlayGeografia);
    assertTrue(Ui.prefs("anuncio").getLong("fecha_ultimo", 0) >= before);
    assertEquals("geografia", Ui.prefs("miPrefer").getString("tema", null));
    Ui.follow(setup, ActivitySopa.class);
  }

  @Test
  public void withinTheCooldownPlayGoesStraightToTheBoard() {
    // Five seconds ago counts as inside the cooldown. The unchanged stored time shows the click
    // skipped the interstitial.
    long shown = System.currentTimeMillis() - 5000;
    Ui.prefs("anuncio").edit().putLong("fecha_ultimo", shown).commit();
    RandomsopaActivity setup = start();
    Ui.click(setup, R.id.buttonPlayGeografia);
    assertEquals(shown, Ui.prefs("anuncio").getLong("fecha_ultimo", 0));
    Ui.follow(setup, ActivitySopa.class);
  }

  @Test
  public void recordsOpenEachBoardOnlyAfterSignIn() {
    RandomsopaActivity setup = start();
    Ui.click(setup, R.id.buttonSeeRecords);
    ActivityShowRecs recs = Ui.follow(setup, ActivityShowRecs.class).get();

    // Before sign-in, a board button only raises the sign-in toast and starts nothing.
    Ui.click(recs, R.id.showTiny);
    assertEquals(recs.getString(R.string.signtoview), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(recs).getNextStartedActivity());

    // The stub sign-in succeeds at once, so the screen hides its sign-in button straight away.
    Ui.click(recs, R.id.sign_in_button2);
    assertEquals(View.GONE, recs.findViewById(R.id.sign_in_button2).getVisibility());
    // The buttons and boards arrays are paired by index, so both must stay in the same order.
    int[] buttons = {R.id.showTiny, R.id.showNormal, R.id.showBig, R.id.showGiant};
    int[] boards = {R.string.leaderboard_tiny_panel, R.string.leaderboard_normal_panel,
        R.string.leaderboard_big_panel, R.string.leaderboard_giant_panel};
    for (int i = 0; i < buttons.length; i++) {
      Ui.click(recs, buttons[i]);
      Intent shown = shadowOf(recs).getNextStartedActivity();
      assertEquals(recs.getString(boards[i]), shown.getStringExtra(c.EXTRA_BOARD));
    }

    Ui.click(recs, R.id.showBack);
    assertTrue(recs.isFinishing());
  }

  /** Starts the setup screen until the rate dialog shows, on the 4th start. */
  private static Dialog rateDialog() {
    // Each of the first three starts must show no dialog. The fourth start is the one that brings
    // it up.
    for (int i = 0; i < 3; i++) {
      start();
      assertNull(ShadowDialog.getLatestDialog());
    }
    start();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    return dialog;
  }

  private static void press(Dialog dialog, int textId) {
    // Looks only among the direct children of the dialog layout's root view. A button nested any
    // deeper is not found and raises the AssertionError below.
    ViewGroup buttons = (ViewGroup) dialog.findViewById(android.R.id.content);
    buttons = (ViewGroup) buttons.getChildAt(0);
    String text = dialog.getContext().getString(textId);
    for (int i = 0; i < buttons.getChildCount(); i++) {
      View child = buttons.getChildAt(i);
      if (child instanceof Button && ((Button) child).getText().toString().equals(text)) {
        child.performClick();
        return;
      }
    }
    throw new AssertionError("no button " + text);
  }

  @Test
  public void rateNowOpensTheStorePage() {
    Dialog dialog = rateDialog();
    press(dialog, R.string.texto_voto_ahora);
    // The store page is read from the application's shadow, not from an activity's, because it is
    // started there.
    Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=com.valnolix.braz", store.getDataString());
    assertFalse(dialog.isShowing());
  }

  @Test
  public void laterShowsTheDialogAgainAndNeverKeepsItAway() {
    // "Later" dismisses the dialog without stopping it, so the very next start shows it again.
    press(rateDialog(), R.string.texto_voto_luego);
    start();
    Dialog again = ShadowDialog.getLatestDialog();
    assertTrue(again.isShowing());

    press(again, R.string.texto_rechazo);
    assertFalse(again.isShowing());
    // Clearing the record of dialogs makes the null check after the next start depend only on that
    // start.
    ShadowDialog.reset();
    start();
    assertNull(ShadowDialog.getLatestDialog());
  }
}
