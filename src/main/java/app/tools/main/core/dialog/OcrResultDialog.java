/*
 * Builds a title-less Dialog from utils_dialog_ocr_result, fills five EditTexts from the OCR
 * result once in the constructor, and reads them back only when confirm is tapped. The listener is
 * set after construction with setOnBtnOnClickListener and may be absent. Cancel only dismisses and
 * reports nothing.
 */
package app.tools.main.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obvetor.zhongfu.wst.R;

/**
 * Shows the business licence that OCR read (its JSON {@code licenseName}, {@code licenseCode},
 * {@code licenseStartDate}, {@code licenseEndDate}, {@code licenseAddress}) in editable fields;
 * confirming hands the checked values to the listener.
 */
public class OcrResultDialog {

    /** Receives the checked licence values. */
    public interface OnConfirmListener {
        void onConfirm(View view, String licenseName, String licenseCode, String startDate,
                       String endDate, String address);
    }

    public Dialog dialog;
    public OnConfirmListener listener;
    private final EditText name;
    private final EditText code;
    private final EditText startDate;
    private final EditText endDate;
    private final EditText address;

    public OcrResultDialog(Context context, Object result) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.utils_dialog_ocr_result);
        name = dialog.findViewById(R.id.utils_ocr_license_name);
        code = dialog.findViewById(R.id.utils_ocr_license_code);
        startDate = dialog.findViewById(R.id.utils_ocr_start_date);
        endDate = dialog.findViewById(R.id.utils_ocr_end_date);
        address = dialog.findViewById(R.id.utils_ocr_address);
        // JSON.toJSON turns a bean or map into a JSONObject. Anything else, such as null or a
        // string, leaves all five fields empty.
        Object json = JSON.toJSON(result);
        if (json instanceof JSONObject) {
            JSONObject o = (JSONObject) json;
            // getString gives null for a missing key, and a TextView shows null as empty text.
            name.setText(o.getString("licenseName"));
            code.setText(o.getString("licenseCode"));
            startDate.setText(o.getString("licenseStartDate"));
            endDate.setText(o.getString("licenseEndDate"));
            address.setText(o.getString("licenseAddress"));
        }
        dialog.findViewById(R.id.utils_ocr_cancel).setOnClickListener(v -> dismiss());
        dialog.findViewById(R.id.utils_ocr_confirm).setOnClickListener(v -> {
            // Dismissing does not clear the fields, so the values read after it are still what the
            // user typed.
            dismiss();
            if (listener != null) {
                // v is the tapped confirm button, not the dialog.
                listener.onConfirm(v, name.getText().toString(), code.getText().toString(),
                        startDate.getText().toString(), endDate.getText().toString(),
                        address.getText().toString());
            }
        });
    }

    public void setOnBtnOnClickListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
