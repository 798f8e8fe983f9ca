package app.ui.listener;

/**
 * Outcome of a permission request (see app.util.PermissionHelper).
 */
public interface LifecycleListener {

    /** Some permission was refused for good: the user has to grant it in the settings. */
    void onStart();

    /** Some permission was refused, but may be asked for again. */
    void onCancel();

    /** Every permission was granted. */
    void onFinish();
}
