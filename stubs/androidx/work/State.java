// Stand-in for WorkManager's State of a work item, with the constants CompatUtils names.
package androidx.work;

public enum State {
  ENQUEUED,
  RUNNING,
  SUCCEEDED,
  FAILED,
  BLOCKED,
  CANCELLED
}
