package com.valnolix.braz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.wordsearch.LetterCell;
import app.wordsearch.LetterGrid;
import app.wordsearch.SelectionDrawer;

/** How a drag is read off the grid, and how the grid hides its words. */
@RunWith(RobolectricTestRunner.class)
public class SelectionAndGridTest {

  /**
   * A 4 x 4 grid with these rows of letters. The theme's state capitals are all longer than 4
   * letters, so no word is hidden.
   */
  private static LetterGrid grid(String... rows) {
    LetterGrid grid = new LetterGrid(Typeface.DEFAULT, 4, 4, 7, 0, 1);
    for (int row = 0; row < 4; row++) {
      for (int col = 0; col < 4; col++) {
        grid.cells[col][row].letter = rows[row].charAt(col);
      }
    }
    return grid;
  }

  /** The word read by a drag from {column, row} to {column, row}. */
  private static String read(int[] from, int[] to) {
    LetterGrid grid = grid("abcd", "efgh", "ijkl", "mnop");
    SelectionDrawer selection = new SelectionDrawer(grid, 4, 4, 0);
    selection.startColumn = from[0];
    selection.startRow = from[1];
    selection.endColumn = to[0];
    selection.endRow = to[1];
    selection.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)), new Paint());
    return selection.selectedWord;
  }

  @Test
  public void dragsReadFromTheirStartAlongEachLine() {
    assertEquals("dcba", read(new int[] {3, 0}, new int[] {0, 0}));
    assertEquals("njf", read(new int[] {1, 3}, new int[] {1, 1}));
    assertEquals("afkp", read(new int[] {0, 0}, new int[] {3, 3}));
    assertEquals("mjgd", read(new int[] {0, 3}, new int[] {3, 0}));
    assertEquals("pkfa", read(new int[] {3, 3}, new int[] {0, 0}));
  }

  @Test
  public void anEndOffTheLinesSnapsOntoTheNearestOne() {
    // One row off, two or more columns away: horizontal.
    assertEquals("abcd", read(new int[] {0, 0}, new int[] {3, 1}));
    // One column off: vertical.
    assertEquals("aeim", read(new int[] {0, 0}, new int[] {1, 3}));
    // Otherwise the first neighbour of the end that makes a diagonal.
    assertEquals("afk", read(new int[] {0, 0}, new int[] {3, 2}));
  }

  @Test
  public void everyHiddenWordReadsAlongALineAndTheRestIsLetters() {
    LetterGrid grid = new LetterGrid(Typeface.DEFAULT, 10, 10, 0, 0, 1);
    assertTrue(grid.wordCount > 10);
    assertEquals(grid.wordCount, grid.remainingWords.size());
    for (String word : grid.remainingWords) {
      assertTrue(word, Ui.locate(grid, word) != null);
    }
    for (LetterCell[] column : grid.cells) {
      for (LetterCell cell : column) {
        assertTrue(Character.isLetter(cell.letter));
      }
    }
  }

  @Test
  public void aWordLongerThanTheGridIsLeftOut() {
    LetterGrid grid = new LetterGrid(Typeface.DEFAULT, 4, 4, 7, 0, 1);
    assertEquals(0, grid.wordCount);
    assertTrue(grid.remainingWords.isEmpty());
  }
}
