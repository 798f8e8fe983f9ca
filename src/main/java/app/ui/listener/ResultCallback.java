package app.ui.listener;

/**
 * Receives the file path of a photo taken or picked (PictureHelper.openCamera/openGallery).
 */
public interface ResultCallback {

    void onResult(String path);
}
