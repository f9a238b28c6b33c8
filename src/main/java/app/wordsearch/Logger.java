package app.wordsearch;

import android.util.Log;

/**
 * Logging helper.
 */
public final class Logger {

  /** Logs the message and the exception as a warning. */
  public static void warn(String message, Throwable t) {
    Log.w("WordSearch", message, t);
  }
}
