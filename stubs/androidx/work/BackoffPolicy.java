// Stand-in for WorkManager's BackoffPolicy, with the constants CompatUtils names.
package androidx.work;

public enum BackoffPolicy {
  EXPONENTIAL,
  LINEAR
}
