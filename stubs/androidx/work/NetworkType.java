// Stand-in for WorkManager's NetworkType, with the constants CompatUtils names.
package androidx.work;

public enum NetworkType {
  NOT_REQUIRED,
  CONNECTED,
  UNMETERED,
  NOT_ROAMING,
  METERED
}
