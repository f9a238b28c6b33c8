// Stand-in for WorkManager's ContentUriTriggers: the set of content Uris that start a work item.
package androidx.work;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public final class ContentUriTriggers {

  public final Set<Trigger> mTriggers = new HashSet<>();

  public static final class Trigger {
    public final Uri uri;
    public final boolean triggerForDescendants;

    public Trigger(Uri uri, boolean triggerForDescendants) {
      this.uri = uri;
      this.triggerForDescendants = triggerForDescendants;
    }
  }
}
