package app.wordsearch;

/**
 * A spinner entry: the value stored when it is picked, and the text shown for it.
 */
public class SpinnerItem {

  public final int value;
  public final String text;

  public SpinnerItem(int value, String text) {
    this.value = value;
    this.text = text;
  }

  @Override
  public String toString() {
    return this.text;
  }
}
