package app.wordsearch;

import android.graphics.Typeface;

/**
 * Class to represent a letter cell at a row and column of a grid.
 */
public class LetterCell {

  public int row;
  public int column;
  public char letter;
  public int columns;
  public int rows;
  public int bottomMargin;

  /**
   * Keeps the letter, its grid row and column, the grid's column and row counts, and the margin
   * left below the grid.
   */
  public LetterCell(char letter, int row, int column, int columns, int rows, Typeface tf, int bottomMargin) {
    this.row = row;
    this.column = column;
    this.letter = letter;
    this.columns = columns;
    this.rows = rows;
    this.bottomMargin = bottomMargin;
  }
}
