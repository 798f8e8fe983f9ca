/*
 * Bottom dialog whose ListView shows bankNames through an ArrayAdapter. refreshData is the only
 * writer of that list: the constructor calls it once, and the listener calls it after each search.
 * Search does no local filtering; it hands the trimmed keyword to onSearch and waits for
 * refreshData. Picking a row dismisses and reports the name, and the cancel button dismisses and
 * reports cancel.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obvetor.zhongfu.wst.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog for choosing the bank of a settlement account: a list of banks (read by their
 * JSON {@code bankName}) and a keyword search that the listener answers with
 * {@link #refreshData(List)}.
 */
public class BankPickerDialog {

    /** Hears a search, the chosen bank, or that the dialog was closed without one. */
    public interface OnBankSelectListener {
        void onSearch(String keyword);

        void onSelected(String bankName);

        void cancel();
    }

    public Dialog dialog;
    public OnBankSelectListener listener;
    private final EditText keywordInput;
    private final ListView listView;
    /**
     * The same list instance the adapter reads, so it is cleared and refilled in place; replacing
     * it would leave the adapter showing the old one.
     */
    private final List<String> bankNames = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    public BankPickerDialog(Context context, String title, List<?> banks) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.utils_dialog_bank_picker);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity with full width and wrapped height makes the dialog sit along the
            // screen's lower edge.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) dialog.findViewById(R.id.utils_bank_title)).setText(title);
        keywordInput = dialog.findViewById(R.id.utils_bank_keyword);
        listView = dialog.findViewById(R.id.utils_bank_list);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, bankNames);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The name is read before dismiss. The position indexes bankNames directly because the
            // adapter shows that list in order.
            String name = bankNames.get(position);
            dismiss();
            if (listener != null) {
                listener.onSelected(name);
            }
        });
        dialog.findViewById(R.id.utils_bank_search).setOnClickListener(v -> search());
        keywordInput.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search key does what the search button does. Other editor actions
            // return false so their default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        // Only this button reports cancel; the class sets no hook for a back press or an outside
        // tap.
        dialog.findViewById(R.id.utils_bank_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
        // Uses the adapter created above, so this call must stay after it.
        refreshData(banks);
    }

    private void search() {
        if (listener != null) {
            // Trimmed and sent even when empty; what an empty keyword means is left to the
            // listener.
            listener.onSearch(keywordInput.getText().toString().trim());
        }
    }

    /** Shows a new list of banks, e.g. the result of a search. */
    public void refreshData(List<?> banks) {
        bankNames.clear();
        // Each bank is converted through JSON.toJSON, and entries that are not objects are
        // skipped. A null banks list leaves the dialog empty.
        Object json = JSON.toJSON(banks);
        if (json instanceof JSONArray) {
            for (Object o : (JSONArray) json) {
                if (o instanceof JSONObject) {
                    bankNames.add(((JSONObject) o).getString("bankName"));
                }
            }
        }
        // Runs after the clear and refill, so the ListView redraws from the new names only.
        adapter.notifyDataSetChanged();
    }

    public void setOnBtnOnClickListener(OnBankSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
