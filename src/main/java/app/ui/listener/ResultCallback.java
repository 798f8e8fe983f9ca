/*
 * Single-method callback handed a picture's file path as text.
 */
package app.ui.listener;

/**
 * Receives the file path of a picture that was taken or picked.
 */
public interface ResultCallback {
    void onResult(String path);
}
