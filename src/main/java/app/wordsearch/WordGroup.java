package app.wordsearch;

import java.util.List;

/**
 * A list of words with the name of its group.
 */
public class WordGroup {

  public final List<String> words;
  public final String name;

  public WordGroup(List<String> words, String name) {
    this.words = words;
    this.name = name;
  }
}
