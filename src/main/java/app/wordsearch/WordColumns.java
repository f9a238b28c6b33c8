package app.wordsearch;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.List;

/**
 * Helper class to generate the text with words in columns.
 */
public class WordColumns {

  public List<String> words;
  public String topLine = "";
  public String bottomLine = "";
  public Paint paint;

  public WordColumns(List<String> words, Typeface tf) {
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
    this.paint.setDither(true);
    this.paint.setTypeface(Typeface.create(tf, Typeface.BOLD));
    this.words = words;
    this.splitWords();
    // The longer string, counted in characters, always ends up in topLine.
    if (this.topLine.length() < this.bottomLine.length()) {
      String backup = this.topLine;
      this.topLine = this.bottomLine;
      this.bottomLine = backup;
    }
  }

  /**
   * Even indexes go to topLine and odd ones to bottomLine, each with a leading space: [A, B, C]
   * gives " A C" and " B".
   */
  public final void splitWords() {
    this.topLine = "";
    this.bottomLine = "";
    for (int i = 0; i < this.words.size(); i++) {
      if (i % 2 == 0) {
        this.topLine += (" " + this.words.get(i));
      } else {
        this.bottomLine += (" " + this.words.get(i));
      }
    }
  }
}
