package app.ui.listener;

/**
 * Outcome of a runtime permission request (PermissionHelper): {@link #onFinish()} when every
 * permission was granted, {@link #onCancel()} when some were refused, {@link #onStart()} when some
 * were refused for good and only the system settings can grant them. Each does nothing unless
 * overridden, so a caller implements just the outcomes it handles.
 */
public interface LifecycleListener {

    /** Some permission was refused with "don't ask again". */
    default void onStart() {
    }

    /** Every permission was granted. */
    default void onFinish() {
    }

    /** Some permission was refused. */
    default void onCancel() {
    }
}
