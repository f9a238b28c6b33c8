/*
 * Resolves the app's launcher activity from the package manager with a MAIN and LAUNCHER intent,
 * builds it through create, start and resume under Robolectric, and walks its view tree from the
 * decor view. It prints each spinner with its resource entry name, selected item and item count,
 * each image button with its content description, and each button with its text. Other views are
 * skipped, and their children are visited only if they are ViewGroups.
 */
package com.valnolix.braz;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would, under Robolectric, and prints what its first screen shows.
 * Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

  @Test
  public void start() throws Exception {
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage("com.valnolix.braz");
    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
        .resolveActivity(main, 0);
    // The intent names the resolved activity, as a launcher's would.
    main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    Activity activity = Robolectric.buildActivity(
        Class.forName(info.activityInfo.name).asSubclass(Activity.class), main)
        .create().start().resume().get();
    print(activity.getWindow().getDecorView());
  }

  private static void print(View view) {
    // Spinner is itself a ViewGroup, so it must be checked before the ViewGroup branch, or its
    // child views would be printed instead of the spinner.
    if (view instanceof Spinner) {
      Spinner spinner = (Spinner) view;
      System.out.println("spinner " + name(view) + ": " + spinner.getSelectedItem()
          + " (" + spinner.getCount() + " items)");
    } else if (view instanceof ImageButton) {
      System.out.println("button " + name(view) + ": " + view.getContentDescription());
    } else if (view instanceof Button) {
      System.out.println("button " + name(view) + ": " + ((Button) view).getText());
    } else if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i));
      }
    }
  }

  private static String name(View view) {
    // getResourceEntryName throws Resources.NotFoundException for a view without an id, so every
    // printed view needs one.
    return view.getResources().getResourceEntryName(view.getId());
  }
}
