package app.wordsearch;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Click handler for the rate dialog's "never" button: stores dontshowagain9, so the dialog never
 * shows again, then closes it.
 */
public final class RateNeverListener implements View.OnClickListener {
  public final SharedPreferences.Editor editor;
  public final Dialog dialog;

  public RateNeverListener(SharedPreferences.Editor e, Dialog d) {
    this.editor = e;
    this.dialog = d;
  }

  @Override
  public void onClick(View v) {
    this.editor.putBoolean("dontshowagain9", true);
    this.editor.apply();
    this.dialog.dismiss();
  }
}
