package app.wordsearch;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.List;

/**
 * Helper class to generate the text with words in columns.
 */
public class WordColumns {

  public List<String> words;
  public String firstHalf = "";
  public String secondHalf = "";
  public Paint paint;

  public WordColumns(List<String> words, Typeface tf) {
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
    this.paint.setDither(true);
    this.paint.setTypeface(Typeface.create(tf, Typeface.BOLD));
    this.words = words;
    this.splitWords();
    // The longer string, counted in characters, always ends up in firstHalf.
    if (this.firstHalf.length() < this.secondHalf.length()) {
      String backup = this.firstHalf;
      this.firstHalf = this.secondHalf;
      this.secondHalf = backup;
    }
  }

  /**
   * Even indexes go to firstHalf and odd ones to secondHalf, each with a leading space: [A, B, C]
   * gives " A C" and " B".
   */
  public final void splitWords() {
    this.firstHalf = "";
    this.secondHalf = "";
    for (int i = 0; i < this.words.size(); i++) {
      if (i % 2 == 0) {
        this.firstHalf += (" " + this.words.get(i));
      } else {
        this.secondHalf += (" " + this.words.get(i));
      }
    }
  }
}
