package app.wordsearch;

import android.util.Log;

/**
 * Logging helper.
 */
public final class n {

  /** Logs the message and the exception as a warning. */
  public static void W(String message, Throwable t) {
    Log.w("WordSearch", message, t);
  }
}
