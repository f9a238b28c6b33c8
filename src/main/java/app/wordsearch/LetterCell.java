package app.wordsearch;

import android.graphics.Typeface;

/**
 * Class to represent a letter cell at a row and column of a grid.
 */
public class LetterCell {

  public int row;
  public int column;
  public char letter;
  public int width;
  public int height;
  public int style;

  /**
   * Keeps the letter, its grid row and column, its drawn width and height, and its style.
   */
  public LetterCell(char letter, int row, int column, int width, int height, Typeface tf, int style) {
    this.row = row;
    this.column = column;
    this.letter = letter;
    this.width = width;
    this.height = height;
    this.style = style;
  }
}
