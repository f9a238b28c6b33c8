package app.wordsearch;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class RateDialogListener implements View.OnClickListener {
  public final Context context;
  public final Dialog dialog;

  public RateDialogListener(Context c, Dialog d) {
    this.context = c;
    this.dialog = d;
  }

  @Override
  public void onClick(View v) {
    try {
      // getPackageName() makes the link point at the listing of the installed app itself.
      context.startActivity(new Intent("android.intent.action.VIEW",
          Uri.parse("market://details?id=" + context.getPackageName())));
    } catch (ActivityNotFoundException e) {
      // No app on the device opens a store link: the dialog just closes.
    }
    // Placed after the try so the dialog closes whether or not an activity accepted the intent.
    this.dialog.dismiss();
  }
}
