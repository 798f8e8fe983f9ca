/*
 * Walks a tree of scope nodes one level at a time in a single ListView. level holds the nodes now
 * listed, in the same order as their names, and chosen holds the nodes tapped so far. Each tap
 * appends to chosen and either shows the tapped node's children or finishes with a report. The
 * path line shows chosen as names joined by " > " and is hidden at the top level.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obvetor.zhongfu.wst.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog for choosing a business scope in three levels (main class, sub class, fine
 * class). Each scope node is read by its JSON form: {@code name}, {@code code} and the next
 * level's nodes in {@code children}. Picking a fine class (or a node with no children) reports
 * the three names and codes; a level left out is reported as "".
 */
public class ScopePickerDialog {

    /** Hears the chosen scope, or that the dialog was closed without one. */
    public interface ScopeSelectListener {
        void onScopeSelected(String maxName, String minName, String fineName,
                             String maxCode, String minCode, String fineCode);

        void cancel();
    }

    public Dialog dialog;
    public ScopeSelectListener listener;
    private final TextView pathView;
    private final ListView listView;
    /**
     * Nodes tapped so far, top level first; indexes 0, 1 and 2 become the max, min and fine parts
     * of the result.
     */
    private final List<JSONObject> chosen = new ArrayList<>();
    /**
     * Indexes match the list rows because showLevel builds the row names from this same list, in
     * order.
     */
    private List<JSONObject> level;

    public ScopePickerDialog(Context context, String title, List<?> scopes) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.utils_dialog_scope_picker);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) dialog.findViewById(R.id.utils_scope_title)).setText(title);
        pathView = dialog.findViewById(R.id.utils_scope_path);
        listView = dialog.findViewById(R.id.utils_scope_list);
        dialog.findViewById(R.id.utils_scope_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
        // A tap maps its row position back to the node through level.
        listView.setOnItemClickListener((parent, view, position, id) -> pick(level.get(position)));
        showLevel(nodes(JSON.toJSON(scopes)));
    }

    /**
     * Reads a JSON value as a list of nodes. A non-array or null gives an empty list, and
     * non-object entries are dropped, so a leaf without children comes back empty.
     */
    private static List<JSONObject> nodes(Object json) {
        List<JSONObject> list = new ArrayList<>();
        if (json instanceof JSONArray) {
            for (Object o : (JSONArray) json) {
                if (o instanceof JSONObject) {
                    list.add((JSONObject) o);
                }
            }
        }
        return list;
    }

    private void showLevel(List<JSONObject> nodes) {
        level = nodes;
        List<String> names = new ArrayList<>();
        for (JSONObject node : nodes) {
            names.add(node.getString("name"));
        }
        // A new adapter is set for each level instead of one adapter being refilled.
        listView.setAdapter(new ArrayAdapter<>(dialog.getContext(), android.R.layout.simple_list_item_1, names));
        StringBuilder path = new StringBuilder();
        for (JSONObject node : chosen) {
            // The separator goes only between names, so two chosen nodes give "A > B".
            path.append(path.length() == 0 ? "" : " > ").append(node.getString("name"));
        }
        pathView.setText(path.toString());
        // The path line stays hidden until the first tap.
        pathView.setVisibility(chosen.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void pick(JSONObject node) {
        chosen.add(node);
        List<JSONObject> children = nodes(node.get("children"));
        // Stops at three levels even if the fine class has children, and earlier at any node that
        // has none.
        if (chosen.size() < 3 && !children.isEmpty()) {
            showLevel(children);
            return;
        }
        // Levels not reached stay "". Tapping main "A" (code 01), then sub "B" (0101) with no
        // children, reports "A", "B", "" and "01", "0101", "".
        String[] names = {"", "", ""};
        String[] codes = {"", "", ""};
        for (int i = 0; i < chosen.size() && i < 3; i++) {
            // A node without name or code gives null in that slot, since getString returns null
            // for a missing key.
            names[i] = chosen.get(i).getString("name");
            codes[i] = chosen.get(i).getString("code");
        }
        // Dismissed before the listener runs, in the same order as the other pickers.
        dismiss();
        if (listener != null) {
            listener.onScopeSelected(names[0], names[1], names[2], codes[0], codes[1], codes[2]);
        }
    }

    public void setOnBtnOnClickListener(ScopeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
