/*
 * Saves the theme spinner choice: selecting an item writes its SpinnerItem value under the
 * "tema_sopa" key of the given SharedPreferences, and clearing the selection leaves the stored
 * value unchanged.
 */
package app.wordsearch;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.valnolix.braz.RandomsopaActivity;

public class ThemeListener implements AdapterView.OnItemSelectedListener {

  public final SharedPreferences preferences;

  public ThemeListener(RandomsopaActivity activity, SharedPreferences preferences) {
    this.preferences = preferences;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    SharedPreferences.Editor editor = this.preferences.edit();
    // The adapter has to hold SpinnerItem objects, or this cast throws ClassCastException.
    SpinnerItem theme = (SpinnerItem)parent.getItemAtPosition(position);
    editor.putInt("tema_sopa", theme.value);
    // apply() updates the in-memory preferences at once and writes them to disk in the background,
    // without returning a result.
    editor.apply();
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
    // Do nothing.
  }
}
