/*
 * Robolectric tests for the static helpers of CompatUtils. They cover the three word lists and how
 * a factor samples them, the int codes for WorkManager's BackoffPolicy, NetworkType and State in
 * both directions, and reading a serialized URI list into ContentUriTriggers. They also cover the
 * Android helpers for notification extras, class-and-hash text, forcing a LayoutInflater.Factory2,
 * and cursor column lookup. The serialize helper writes the byte layout that deserializeUriList
 * reads back.
 */
package app.compat.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Notification;
import android.content.Context;
import android.database.MatrixCursor;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.work.BackoffPolicy;
import androidx.work.ContentUriTriggers;
import androidx.work.NetworkType;
import androidx.work.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Set;

import app.wordsearch.WordGroup;

/** The static helpers: word lists, WorkManager codes and Android helpers. */
@RunWith(RobolectricTestRunner.class)
public class CompatUtilsTest {

  @Test
  public void wordListsHoldDistinctWordsAndAFactorSamplesThem() {
    // Factor 1 is treated as the full lists and factor 5 as a sample of them.
    WordGroup[] all = {CompatUtils.createWordListOne(1), CompatUtils.createWordListTwo(1),
        CompatUtils.createWordListThree(1)};
    WordGroup[] sampled = {CompatUtils.createWordListOne(5), CompatUtils.createWordListTwo(5),
        CompatUtils.createWordListThree(5)};
    // Spot checks that each call returns its own list.
    assertTrue(all[0].words.contains("muito") && all[0].words.contains("niveis"));
    assertTrue(all[1].words.contains("qual") && all[1].words.contains("galeria"));
    assertTrue(all[2].words.contains("serio") && all[2].words.contains("caros"));
    for (int i = 0; i < 3; i++) {
      // Set size equal to list size means no word appears twice.
      assertEquals(all[i].words.size(), new HashSet<>(all[i].words).size());
      assertEquals(sampled[i].words.size(), new HashSet<>(sampled[i].words).size());
      assertTrue(all[i].words.containsAll(sampled[i].words));
      // Eight arrays of at most 53 words give at most 8 * 10 picks.
      assertTrue(sampled[i].words.size() > 0 && sampled[i].words.size() <= 80);
    }
  }

  /**
   * Entries alternate String uri and Boolean flag. The output is an int pair count followed by a
   * UTF string and a boolean for each pair; for example, serialize("a", true) writes 1, "a", true.
   */
  private static byte[] serialize(Object... entries) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeInt(entries.length / 2);
      for (int i = 0; i < entries.length; i += 2) {
        out.writeUTF((String) entries[i]);
        out.writeBoolean((Boolean) entries[i + 1]);
      }
    }
    return bytes.toByteArray();
  }

  @Test
  public void workCodesMapBothWaysAndUriListsComeBackAsTriggers() throws IOException {
    // Code 0 maps to exponential and 1 to linear; any other code throws, as unknownCodesThrow
    // checks.
    assertEquals(BackoffPolicy.EXPONENTIAL, CompatUtils.toBackoffPolicy(0));
    assertEquals(BackoffPolicy.LINEAR, CompatUtils.toBackoffPolicy(1));
    NetworkType[] networks = {NetworkType.NOT_REQUIRED, NetworkType.CONNECTED,
        NetworkType.UNMETERED, NetworkType.NOT_ROAMING, NetworkType.METERED};
    // Each network code equals its index in the networks array.
    for (int code = 0; code < networks.length; code++) {
      assertEquals(networks[code], CompatUtils.toNetworkType(code));
    }
    // Every State must survive the trip to an int and back as the very same constant.
    for (State state : State.values()) {
      assertSame(state, CompatUtils.toWorkState(CompatUtils.workStateToInt(state)));
    }
    // Pins one code so that the round trip cannot pass with a different numbering.
    assertEquals(3, CompatUtils.workStateToInt(State.FAILED));

    ContentUriTriggers triggers = CompatUtils.deserializeUriList(
        serialize("content://media/images", true, "content://contacts", false));
    Set<String> read = new HashSet<>();
    // Collected into a set, so the test does not depend on the order of the triggers.
    for (ContentUriTriggers.Trigger trigger : triggers.mTriggers) {
      read.add(trigger.uri + " " + trigger.triggerForDescendants);
    }
    assertEquals(Set.of("content://media/images true", "content://contacts false"), read);
  }

  @Test
  public void unknownCodesThrow() {
    // Each call is the first code past the end of its range, plus a negative State code.
    Runnable[] calls = {() -> CompatUtils.toBackoffPolicy(2), () -> CompatUtils.toNetworkType(5),
        () -> CompatUtils.toWorkState(6), () -> CompatUtils.toWorkState(-1)};
    for (Runnable call : calls) {
      try {
        call.run();
        // Reached only when no exception was thrown. The AssertionError it raises is not an
        // IllegalArgumentException, so the catch lets it fail the test.
        fail();
      } catch (IllegalArgumentException expected) {
        // The code has no constant.
      }
    }
  }

  @Test
  public void noBytesOrNoEntriesGiveNoTriggers() throws IOException {
    assertTrue(CompatUtils.deserializeUriList(null).mTriggers.isEmpty());
    // With no entries, serialize writes only the count 0.
    assertTrue(CompatUtils.deserializeUriList(serialize()).mTriggers.isEmpty());
    // Bytes that are no object stream are reported and give no triggers either.
    assertTrue(CompatUtils.deserializeUriList(new byte[] {1, 2, 3}).mTriggers.isEmpty());
  }

  @Test
  public void androidHelpers() {
    Notification notification = new Notification();
    // The helper must return the notification's own extras Bundle, not a copy.
    assertSame(notification.extras, CompatUtils.getNotificationExtras(notification));

    Object plain = new Object();
    StringBuilder text = new StringBuilder();
    CompatUtils.appendClassAndHash(plain, text);
    // Expected text is the simple class name, '{' and the hex identity hash, with no closing
    // brace.
    assertEquals("Object{" + Integer.toHexString(System.identityHashCode(plain)), text.toString());
    Object anonymous = new Object() { };
    text.setLength(0);
    CompatUtils.appendClassAndHash(anonymous, text);
    // An anonymous class has an empty simple name, so the expected text is the class name after
    // its package instead.
    assertTrue(text.toString(), text.toString().startsWith("CompatUtilsTest$1{"));
    text.setLength(0);
    CompatUtils.appendClassAndHash(null, text);
    assertEquals("null", text.toString());

    Context context = RuntimeEnvironment.getApplication();
    // A clone is used so that the factory is set on a separate inflater and not on the
    // application's inflater.
    LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
    LayoutInflater.Factory2 factory = new LayoutInflater.Factory2() {
      public View onCreateView(View parent, String name, Context c, AttributeSet attrs) {
        return null;
      }

      public View onCreateView(String name, Context c, AttributeSet attrs) {
        return null;
      }
    };
    CompatUtils.forceSetFactory2(inflater, factory);
    // The reflected Field is cached on CompatUtils after the first call.
    assertNotNull(CompatUtils.factory2Field);
    assertSame(factory, inflater.getFactory2());

    // The second column is named with backticks, so finding "id" at index 1 shows that the quoted
    // form is also tried.
    MatrixCursor cursor = new MatrixCursor(new String[] {"name", "`id`"});
    assertEquals(0, CompatUtils.getColumnIndexCompat(cursor, "name"));
    assertEquals(1, CompatUtils.getColumnIndexCompat(cursor, "id"));
    try {
      CompatUtils.getColumnIndexCompat(cursor, "age");
      fail();
    } catch (IllegalArgumentException expected) {
      // Neither the plain nor the quoted name is there.
    }
  }
}
