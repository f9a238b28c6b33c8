/*
 * Holds an activity and its SharedPreferences so that a() can pass the preferences to the
 * activity's startSopa method.
 */
package app.wordsearch;

import android.content.SharedPreferences;

import com.valnolix.braz.RandomsopaActivity;

public class PreferencesLoadTask extends b.c.b.a.a.c {
  public final RandomsopaActivity activity;
  public final SharedPreferences preferences;

  public PreferencesLoadTask(RandomsopaActivity activity, SharedPreferences preferences) {
    this.activity = activity;
    this.preferences = preferences;
  }

  @Override
  public void a() {
    this.activity.startSopa(this.preferences);
  }
}
