/*
 * Presents a full-width bottom dialog for choosing a bank branch from a list, with keyword search
 * handed off to a listener. The constructor builds the Dialog, wires the buttons and the keyboard
 * search action, and copies the given branches into branchList, which the RecyclerView adapter
 * renders. Tapping a row marks it selected in the model objects and records its name and code.
 * Confirm passes those to onBranchConfirm and closes the dialog. Search results come back through
 * updateBranches, which replaces the list contents in place.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.utils.ToastUtils;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.BankInfoModel;

import app.util.InputMethodHelper;
import app.util.ToastUtil2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BankBranchDialog implements View.OnClickListener {

    public Dialog dialog;
    public Context context;

    public TextView titleText;
    public EditText keywordInput;      //输入关键字
    public TextView cancelButton,searchButton;
    public TextView confirmButton;
    public RecyclerView recyclerView;
    public List<BankInfoModel> branchList = new ArrayList<>();        //开户支行集合
    public CommonAdapter adapter;
    /**
     * -1 means no row has been tapped yet; confirmSelection will not proceed while it holds -1.
     */
    public int selectedIndex = -1;             //添加默认选中项目index
    /**
     * Set only when a row is tapped; the constructor's bankName argument is used for the title
     * alone.
     */
    public String bankName;
    public String branchCode;

    public BranchSelectListener listener;

    public BankBranchDialog(Context context, String bankName, List<BankInfoModel> list) {

        this.context = context;
        dialog = new Dialog(context, R.style.Theme_Light_Dialog_MinWidth);
        // The later setCancelable(false) wins, and Dialog checks it before honouring outside
        // touches. So neither the back key nor an outside tap closes the dialog; it closes through
        // dismiss().
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);      //防止手机返回键取消弹窗
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_bank_branch);
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置宽度
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);

        titleText = window.findViewById(R.id.title);
        cancelButton = window.findViewById(R.id.cancel);
        confirmButton = window.findViewById(R.id.confirm);
        searchButton = window.findViewById(R.id.search_btn);
        keywordInput = window.findViewById(R.id.keyword);
        recyclerView = window.findViewById(R.id.recycler_view);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        if (!TextUtils.isEmpty(bankName)) {
            titleText.setText(bankName);
        }
        // Copies the caller's items, so list must not be null. Later changes go through
        // updateBranches, not through the caller's list.
        this.branchList.addAll(list);
        initRecyclerView();
        //设置搜索按钮点击事件
        keywordInput.setOnEditorActionListener(this::onEditorAction);
        //当软键盘打开时，将其隐藏
        if(InputMethodHelper.isKeyboardShowing((Activity)context))
            InputMethodHelper.getInstance(context).hideKeyboardFor(keywordInput);
    }

    /**
     * Only the keyboard's search action runs search and is consumed. Other actions return false,
     * so the EditText handles them itself.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }


    public void dismiss() {
        dialog.dismiss();
    }

    public final void initRecyclerView() {
        // 初始化控件
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is handed branchList itself, so updateBranches can change that list in place
        // and only needs to notify.
        adapter = new CommonAdapter<BankInfoModel>(context, R.layout.item_bank_branch, branchList) {

            @Override
            public void convert(ViewHolder holder, BankInfoModel model, int position) {
                TextView nameText = (TextView) holder.getView(R.id.branch_name);
                ImageView selectImg = (ImageView) holder.getView(R.id.select_img);
                nameText.setText(model.getSubbranchName());
                // The check mark and the text style both follow the model's select flag, which
                // onItemClick keeps true on at most one row.
                selectImg.setVisibility(model.isSelect() ? View.VISIBLE : View.GONE);
                nameText.setTextAppearance(model.isSelect() ? R.style.font_select : R.style.font_normal);

                holder.itemView.setOnClickListener(v -> onItemClick(position, model, v));

            }

            private void onItemClick(int position, BankInfoModel model, View v) {
                //设置item选中与未选中
                selectedIndex = position;
                // Clears every flag before setting the tapped row, so at most one row is selected.
                // notifyDataSetChanged then rebinds all rows, which also refreshes the captured
                // positions.
                for (int i=0; i<branchList.size(); i++) {
                    branchList.get(i).setSelect(false);
                }
                bankName = model.getSubbranchName();
                branchCode = model.getSubbranchCode();
                branchList.get(position).setSelect(true);
                adapter.notifyDataSetChanged();

                if(InputMethodHelper.isKeyboardShowing((Activity)context))
                    InputMethodHelper.getInstance(context).hideKeyboardFor(keywordInput);

            }
        } ;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Does nothing without a listener, and an empty keyword shows a toast instead of searching.
     * The list changes only when the caller later passes results to updateBranches.
     */
    public final void search() {
        if (listener != null) {
            if (TextUtils.isEmpty(keywordInput.getText().toString())) {
                ToastUtils.showToast(context, "请输入关键字搜索！");
                return;
            }
            listener.onKeywordSearch(keywordInput.getText().toString());
        }

    }


    public void show() {
        dialog.show();
    }

    /**
     * 选择开户支行结果
     */
    public final void confirmSelection() {
        // Requires a listener, which onClick checks before calling this. After reporting the
        // choice, the dialog dismisses itself.
        if (selectedIndex == -1) {
            ToastUtil2.showToast(context, "请选择开户支行！");
        } else {
            listener.onBranchConfirm(bankName, branchCode);
            dismiss();
        }
    }

    /**
     * 关键字搜索完设置支行集合
     * @param list
     */
    public void updateBranches(List<BankInfoModel> list) {
        // Does not reset selectedIndex, bankName or branchCode, so a row picked before a search
        // still counts for confirm until another row is tapped.
        branchList.clear();
        branchList.addAll(list);
        if (recyclerView!=null && recyclerView.getAdapter()!=null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Cancel notifies the listener and closes the dialog only when a listener is set;
                // otherwise the tap does nothing.
                if (listener != null) {
                    listener.cancel();
                    dismiss();
                }
                break;
            case R.id.search_btn:
                search();
                break;
            case R.id.confirm:
                if (listener != null) {
                    confirmSelection();
                }
                break;
        }
    }


    public void setOnBtnOnClickListener(BranchSelectListener onBtnOnClickListener) {
        this.listener = onBtnOnClickListener;
    }

    public interface BranchSelectListener {
        void cancel();

        void onKeywordSearch(String keyword);

        /**
         * 支行确定按钮点击事件
         * @param bankName
         * @param branchCode
         */
        void onBranchConfirm(String bankName, String branchCode);
    }
}
