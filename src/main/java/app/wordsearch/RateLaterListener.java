package app.wordsearch;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler for the rate dialog's "later" button: closes the dialog, which shows again on a
 * later start.
 */
public final class RateLaterListener implements View.OnClickListener {
  public final Dialog dialog;

  public RateLaterListener(Dialog d) {
    this.dialog = d;
  }

  @Override
  public void onClick(View v) {
    this.dialog.dismiss();
  }
}
