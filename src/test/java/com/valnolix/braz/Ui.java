package com.valnolix.braz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.wordsearch.LetterGrid;

/** Drives the app as a user would: starts screens, follows their intents, taps and drags. */
final class Ui {

  static <T extends Activity> T start(Class<T> screen, Intent intent) {
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  /** The screen that the activity started last, started in its turn. */
  static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
    Intent next = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(screen, next).setup();
  }

  static void pick(Activity activity, int spinnerId, int position) {
    ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
    shadowOf(Looper.getMainLooper()).idle();
  }

  static void click(Activity activity, int id) {
    activity.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  static SharedPreferences prefs(String name) {
    return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  static SopaView board(Activity activity) {
    ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    for (int i = 0; i < root.getChildCount(); i++) {
      if (root.getChildAt(i) instanceof SopaView) {
        return (SopaView) root.getChildAt(i);
      }
    }
    throw new AssertionError("no board");
  }

  /** What the board's surface draws on, of the board's size. */
  static Canvas canvas(View view) {
    return new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
  }

  /** A drag from cell to cell ({column, row}), each touch on the centre of the drawn letter. */
  static void drag(SopaView view, Canvas canvas, int[] from, int[] to) {
    touch(view, canvas, MotionEvent.ACTION_DOWN, from);
    touch(view, canvas, MotionEvent.ACTION_MOVE, to);
    touch(view, canvas, MotionEvent.ACTION_UP, to);
  }

  static void touch(SopaView view, Canvas canvas, int action, int[] cell) {
    int h = view.getHeight();
    float x = (cell[0] + 0.5f) * view.getWidth() / view.columns;
    float y = h / 12 + (cell[1] + 0.5f) * ((h - h / 12) / view.rows);
    send(view, canvas, action, x, y);
  }

  /**
   * One touch event. The surface would redraw after a move and after a release; here the canvas
   * stands for it.
   */
  static void send(SopaView view, Canvas canvas, int action, float x, float y) {
    view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    if (action != MotionEvent.ACTION_DOWN) {
      view.onDraw(canvas);
    }
  }

  /** Where the word reads along a line of the grid: {start column, start row, end column, end row}. */
  static int[] locate(LetterGrid grid, String word) {
    int last = word.length() - 1;
    for (int col = 0; col < grid.columnCount; col++) {
      for (int row = 0; row < grid.rowCount; row++) {
        for (int step = 0; step < 9; step++) {
          int dc = step % 3 - 1;
          int dr = step / 3 - 1;
          int endCol = col + dc * last;
          int endRow = row + dr * last;
          if (step == 4 || endCol < 0 || endCol >= grid.columnCount || endRow < 0
              || endRow >= grid.rowCount) {
            continue;
          }
          StringBuilder read = new StringBuilder();
          for (int i = 0; i <= last; i++) {
            read.append(grid.cells[col + dc * i][row + dr * i].letter);
          }
          if (read.toString().equals(word)) {
            return new int[] {col, row, endCol, endRow};
          }
        }
      }
    }
    return null;
  }
}
