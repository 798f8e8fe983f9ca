package skin.support;

/**
 * Stand-in for Android-skin-support's SkinCompatManager (not served): only its loader listener,
 * the one member the app names. No skin is ever loaded here.
 */
public class SkinCompatManager {

    /** Told how loading a skin goes. */
    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }
}
