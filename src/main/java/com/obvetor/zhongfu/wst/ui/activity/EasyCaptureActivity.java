/*
 * onCreate only sets up the layout, the status bar and the title bar. A result is set only by
 * onScanResultCallback. The back arrow finishes without setting one, so the caller sees the
 * activity as cancelled.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.king.zxing.CameraScan;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.util.StatusBarUtils;

/**
 * The QR / SN code scanner the device and reward filters open for request code 1. A code read
 * by the camera is handed back with {@link #onScanResultCallback(String)} as the activity result
 * the callers read with CameraScan.parseScanResult. Where no camera is (this host), leaving gives
 * no result.
 */
public class EasyCaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_capture);
        StatusBarUtils.setStatusBarTransparent(this);
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitle("扫一扫");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
    }

    /** Returns the text of a code read by the camera to the screen that opened the scanner. */
    public void onScanResultCallback(String text) {
        // finish follows setResult at once, so the result is delivered as soon as a code is read.
        // A null text is put in the extra unchanged.
        setResult(RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, text));
        finish();
    }
}
