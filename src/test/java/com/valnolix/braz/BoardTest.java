/*
 * Robolectric tests that play through the app: play picks a size, density and the fruit theme on
 * RandomsopaActivity, clicks Play and follows into ActivitySopa, whose SopaView holds the
 * LetterGrid. The Ui helper starts activities, picks spinner positions, follows started activities
 * and sends touches. Together the tests check board size and word placement, the header, finding
 * words by dragging, header scrolling, the banner's lifecycle, and the ad cooldown stored under
 * "fecha_ultimo" in the "anuncio" preferences. They also check the extras passed to ResulActivity.
 */
package com.valnolix.braz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.wordsearch.LetterGrid;

/** The board: what it shows, finding words, and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {

  /**
   * Must match the first row of LetterGrid.THEMES, because theme spinner position 1 selects that
   * row.
   */
  private static final List<String> FRUITS = Arrays.asList("uva", "kiwi", "pera", "figo", "coco",
      "lima", "caju", "ma\u00e7a", "manga", "banana", "laranja", "limao", "abacaxi", "morango",
      "melancia", "melao", "mamao", "goiaba", "acerola", "pitanga", "jabuticaba", "maracuja",
      "caqui", "ameixa", "cereja", "pessego", "framboesa", "amora", "graviola", "cupua\u00e7u",
      "a\u00e7ai", "tangerina", "carambola", "jaca", "abacate", "damasco", "nectarina", "roma",
      "pitaya", "mirtilo");

  /** Picks a size, a density and the fruit theme on the setup screen, then plays. */
  private static ActivityController<ActivitySopa> play(int sizePosition, int densityPosition) {
    RandomsopaActivity setup = Ui.start(RandomsopaActivity.class, null);
    Ui.pick(setup, R.id.spinnerGridsizes, sizePosition);
    Ui.pick(setup, R.id.spinnerWordDensity, densityPosition);
    // Position 1 is the first theme after theme 0, which is the fruit list.
    Ui.pick(setup, R.id.spinneTemas, 1);
    Ui.click(setup, R.id.buttonPlayGeografia);
    // Returns the controller of the board activity that the Play click started.
    return Ui.follow(setup, ActivitySopa.class);
  }

  private static List<String> header(LetterGrid game) {
    // The header words are split on spaces; none of the fruit words contains a space.
    List<String> shown = new ArrayList<>(Arrays.asList(game.wordColumns.topLine.split(" ")));
    shown.addAll(Arrays.asList(game.wordColumns.bottomLine.split(" ")));
    return shown;
  }

  @Test
  public void theBoardHidesTheThemeWordsAndListsThemInTheHeader() {
    // Size position 8 gives a 12 x 12 board, as the assertions below check.
    ActivitySopa sopa = play(8, 0).get();
    SopaView view = Ui.board(sopa);
    LetterGrid game = view.game;
    assertEquals(12, game.columnCount);
    assertEquals(12, game.rowCount);
    // Easy takes 40 / 20 = 2 picks of the 40 fruits.
    assertTrue(game.wordCount >= 1 && game.wordCount <= 2);
    assertEquals(game.wordCount, game.remainingWords.size());
    view.onDraw(Ui.canvas(view));
    for (String word : game.remainingWords) {
      assertTrue(word, FRUITS.contains(word));
      // locate returns null when the word cannot be traced in the grid.
      assertNotNull(word, Ui.locate(game, word));
      assertTrue(word, header(game).contains(word));
    }
    // The banner must be the first child of its container.
    assertSame(sopa.adView, sopa.adContainer.getChildAt(0));
  }

  @Test
  public void findingEveryWordOpensTheResult() {
    // Size position 6 gives the 10 x 10 board that the result's SIZE extra reports below.
    ActivitySopa sopa = play(6, 1).get();
    SopaView view = Ui.board(sopa);
    Canvas canvas = Ui.canvas(view);
    LetterGrid game = view.game;
    int hidden = game.wordCount;

    // Two letters are never a word, so this drag marks nothing.
    Ui.drag(view, canvas, new int[] {0, 0}, new int[] {1, 0});
    assertTrue(game.foundSelections.isEmpty());
    assertEquals(hidden, game.remainingWords.size());

    // A drag inside the header scrolls it; a release below the header puts it back.
    Ui.send(view, canvas, MotionEvent.ACTION_DOWN, 10, 1);
    Ui.send(view, canvas, MotionEvent.ACTION_MOVE, 40, 1);
    // The header follows the finger: 40 - 10 = 30 pixels.
    assertEquals(30, game.scrollOffset);
    Ui.touch(view, canvas, MotionEvent.ACTION_UP, new int[] {0, 5});
    assertEquals(0, game.scrollOffset);

    // With no stored ad time, the cooldown counts as elapsed when the board ends.
    Ui.prefs("anuncio").edit().clear().commit();
    findAll(view, canvas);
    assertEquals(hidden, game.foundSelections.size());

    // The cooldown has passed, so the result opens through the interstitial.
    assertTrue(Ui.prefs("anuncio").getLong("fecha_ultimo", 0) > 0);
    // The banner is hidden while the interstitial is shown.
    assertEquals(View.GONE, sopa.adView.getVisibility());
    Intent result = Ui.follow(sopa, ResulActivity.class).get().getIntent();
    assertEquals(10, result.getIntExtra("SIZE", 0));
    assertEquals(hidden, result.getIntExtra("PALABRAS", 0));
    // Elapsed seconds can be 0 in a fast test, but never negative.
    assertTrue(result.getIntExtra("SEGUNDOS", -1) >= 0);
    assertTrue(sopa.isFinishing());
  }

  /** Drags along every hidden word, each from its first letter. */
  private static void findAll(SopaView view, Canvas canvas) {
    LetterGrid game = view.game;
    // Iterates over a copy, because each successful drag removes its word from remainingWords
    // during the loop.
    for (String word : new ArrayList<>(game.remainingWords)) {
      // The first two values are the start cell and the last two the end cell, passed to the drag
      // in that order.
      int[] at = Ui.locate(game, word);
      Ui.drag(view, canvas, new int[] {at[0], at[1]}, new int[] {at[2], at[3]});
      assertFalse(word, game.remainingWords.contains(word));
      // After the last word the board opens the result instead of drawing the header again.
      assertTrue(word, game.remainingWords.isEmpty() || !header(game).contains(word));
    }
  }

  @Test
  public void withinTheCooldownTheEndGoesStraightToTheResult() {
    // Play has just shown the interstitial.
    ActivitySopa sopa = play(6, 0).get();
    // Play has just stored this time, so the board ends inside the cooldown.
    long shown = Ui.prefs("anuncio").getLong("fecha_ultimo", 0);
    SopaView view = Ui.board(sopa);
    findAll(view, Ui.canvas(view));
    // An unchanged time shows that no interstitial was shown at the end.
    assertEquals(shown, Ui.prefs("anuncio").getLong("fecha_ultimo", 0));
    assertEquals(View.VISIBLE, sopa.adView.getVisibility());
    Ui.follow(sopa, ResulActivity.class);
    assertTrue(sopa.isFinishing());
  }

  @Test
  public void aTouchOnALetterOfTheLargestBoardTakesItsRow() {
    // Size position 16 gives 20 rows.
    SopaView view = Ui.board(play(16, 1).get());
    assertEquals(20, view.rows);
    int h = view.getHeight();
    // The top twelfth of the height is the header, and the rest is split evenly among the rows;
    // for h = 1200 the header is 100 px and cellHeight is 55.
    int cellHeight = (h - h / 12) / view.rows;
    for (int row = 0; row < view.rows; row++) {
      // Near the bottom of the letter's cell, as onDraw lays the rows out below the header.
      float y = h / 12 + (row + 0.9f) * cellHeight;
      // No canvas is passed, since only the start row of the selection is checked.
      Ui.send(view, null, MotionEvent.ACTION_DOWN, 1, y);
      assertEquals(row, view.selection.startRow);
    }
  }

  @Test
  public void aSurfaceThatCannotBeLockedYetDoesNotCrashTheBoard() {
    SopaView view = Ui.board(play(6, 1).get());
    // As the platform's holder while its surface is not ready: no canvas to lock, and releasing
    // a canvas that it did not hand out throws.
    SurfaceHolder notReady = (SurfaceHolder) Proxy.newProxyInstance(
        SurfaceHolder.class.getClassLoader(), new Class<?>[] {SurfaceHolder.class},
        (proxy, method, args) -> {
          if (method.getName().equals("unlockCanvasAndPost")) {
            throw new IllegalArgumentException("not the locked canvas");
          }
          return null;
        });
    // The callbacks registered on the view's fake holder are the view's own. The test passes as
    // long as neither call throws.
    for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
      callback.surfaceCreated(notReady);
      callback.surfaceChanged(notReady, 0, view.getWidth(), view.getHeight());
    }
  }

  @Test
  public void backShowsTheInterstitialAndTheBannerFollowsTheScreen() {
    ActivityController<ActivitySopa> controller = play(6, 1);
    ActivitySopa sopa = controller.get();
    // Cleared so that pressing back falls outside the cooldown and shows the interstitial.
    Ui.prefs("anuncio").edit().clear().commit();

    controller.pause();
    // The banner's flag follows the activity's pause and resume.
    assertTrue(sopa.adView.a.h.paused);
    controller.resume();
    assertFalse(sopa.adView.a.h.paused);

    long before = System.currentTimeMillis();
    sopa.onBackPressed();
    // Back stores the time at which it showed the interstitial.
    assertTrue(Ui.prefs("anuncio").getLong("fecha_ultimo", 0) >= before);
    assertEquals(View.GONE, sopa.adView.getVisibility());
    assertTrue(sopa.isFinishing());

    controller.pause().stop().destroy();
    assertTrue(sopa.adView.a.h.destroyed);
  }

  @Test
  public void withinTheCooldownBackLeavesWithoutTheInterstitial() {
    ActivitySopa sopa = play(6, 1).get();
    long shown = Ui.prefs("anuncio").getLong("fecha_ultimo", 0);
    // Play has just set the time, so back falls within the cooldown.
    sopa.onBackPressed();
    assertEquals(shown, Ui.prefs("anuncio").getLong("fecha_ultimo", 0));
    assertEquals(View.VISIBLE, sopa.adView.getVisibility());
    assertTrue(sopa.isFinishing());
  }

  @Test
  public void theCooldownLastsTwentySeconds() {
    ActivitySopa sopa = play(6, 1).get();
    long now = System.currentTimeMillis();
    // 19 seconds ago is still inside the 20-second window, and 21 seconds ago is outside it.
    Ui.prefs("anuncio").edit().putLong("fecha_ultimo", now - 19000).commit();
    assertFalse(sopa.isAdCooldownElapsed());
    Ui.prefs("anuncio").edit().putLong("fecha_ultimo", now - 21000).commit();
    assertTrue(sopa.isAdCooldownElapsed());
    // A time ahead of the clock does not block the ad.
    Ui.prefs("anuncio").edit().putLong("fecha_ultimo", now + 60000).commit();
    assertTrue(sopa.isAdCooldownElapsed());
  }
}
