package app.compat.util;

import java.lang.reflect.Field;

/**
 * State of the reflective lookup of Notification.extras that CompatUtils.getNotificationExtras
 * uses below API 19.
 */
final class NotificationCompatImpl {

    /** Guards the two fields below. */
    static final Object extrasLock = new Object();
    /** Null until a successful lookup. */
    static Field extrasField;
    /** True once a lookup or access has failed. */
    static boolean extrasFieldAccessFailed;
}
