/*
 * Explains a group of statistics metrics in a centred, non-cancelable dialog whose text is chosen
 * by an int type. The constructor picks one of four fixed HTML strings, renders it into the
 * message view, and wires the confirm button to this object. On confirm the optional
 * OnConfirmListener is notified and the dialog always closes. Callers construct it, may set a
 * listener, then call show().
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;

import app.util.DensityUtils;

public class StatisticsDialog implements View.OnClickListener {
    //对话框显示的内容
    public String content = "";

    public OnConfirmListener listener;

    public Dialog dialog;

    //对话框中的按钮与提示文本
    public TextView confirmButton;
    public TextView contentText;

    /**
     * 利用type判断显示哪个类型指标
     * 1、新增出单
     * 2、活跃度
     * 3、质量度
     * 其他、预流失
     */
    public StatisticsDialog(Context context,int type) {
        //实例化对话框
        dialog = new Dialog(context,R.style.BottomDialogStyle);
        // Neither outside touches nor the back key close this dialog; the confirm button is the
        // way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        //对窗口数据的配置
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_statistics);
        window.setGravity(Gravity.CENTER);
        // The cast requires the context to be an Activity, otherwise it throws ClassCastException;
        // a 1080 px screen gives a width of (int)(1080 × 0.8) = 864 px.
        int with = (int) (DensityUtils.getScreenWidth((Activity) context) * 0.8);
        window.setLayout(with, ViewGroup.LayoutParams.WRAP_CONTENT);
        //获取其中的确定按钮
        confirmButton = window.findViewById(R.id.btn_confirm);
        //提示内容
        contentText = window.findViewById(R.id.info_message);
        // type 1, 2 and 3 each select their own fixed text; any other value, such as 0, 4 or -1,
        // falls through to the final else branch.
        if(type == 1)
        {
            content = "<strong><font color='#333333'>\u4ea4\u6613\u91d1\u989d\uff1a</font></strong><font color='#333333'>\u5b9e\u65f6\u7edf\u8ba1\u5468\u671f\u5185\u6574\u4e2a\u56e2\u961f\u65b0\u589e\u4ea4\u6613\u6210\u529f\u7684\u8ba2\u5355\u91d1\u989d\uff1b</font></b><br>"+
                    "<strong><font color='#333333'>\u4ea4\u6613\u7b14\u6570\uff1a</font></strong><font color='#333333'>\u5b9e\u65f6\u7edf\u8ba1\u5468\u671f\u5185\u6574\u4e2a\u56e2\u961f\u65b0\u589e\u4ea4\u6613\u6210\u529f\u7684\u8ba2\u5355\u6570\u91cf\uff1b</font></b><br>" +
                    "<strong><font color='#333333'>\u65b0\u589e\u5546\u6237\uff1a</font></strong><font color='#333333'>\u5b9e\u65f6\u7edf\u8ba1\u5468\u671f\u5185\u6574\u4e2a\u56e2\u961f\u65b0\u589e\u7684\u5546\u6237\u6570\u91cf\uff1b</font></b><br>" +
                    "<strong><font color='#333333'>\u65b0\u589e\u7ed1\u5b9a\uff1a</font></strong><font color='#333333'>\u5b9e\u65f6\u7edf\u8ba1\u6574\u4e2a\u56e2\u961f\u5468\u671f\u5185\u65b0\u589e\u7ed1\u5b9a\u7684\u8bbe\u5907\u6570\u91cf\uff0c\u5df2\u53bb\u9664\u7ed1\u5b9a\u540e\u89e3\u7ed1\u7684\u6570\u91cf\uff1b</font></b><br>" +
                    "<strong><font color='#333333'>\u65b0\u589e\u4ee3\u7406\u5546\uff1a</font></strong><font color='#333333'>\u5b9e\u65f6\u7edf\u8ba1\u5468\u671f\u5185\u6574\u4e2a\u56e2\u961f\u65b0\u589e\u7684\u4ee3\u7406\u5546\uff1b</font></b><br>" +
                    "<strong><font color='#333333'>\u65b0\u589e\u4e1a\u52a1\u5458\uff1a</font></strong><font color='#333333'>\u5b9e\u65f6\u7edf\u8ba1\u5468\u671f\u5185\u6574\u4e2a\u56e2\u961f\u65b0\u589e\u7684\u4e1a\u52a1\u5458\u3002</font>";
        }else if(type == 2){
            content = "<strong><font color='#333333'>\u6d3b\u8dc3\u5546\u6237\uff1a</font></strong><font color='#333333'>\u5728\u7edf\u8ba1\u5468\u671f\u5185(\u4e0d\u542b\u7edf\u8ba1\u5468\u671f\u5185\u6ce8\u518c)\u8fde\u7eed\u53d1\u751f\u4ea4\u6613\u4e14\u672a\u4e0b\u6ed1\u7684\u5546\u6237\u6570\uff1b</font></b><br>"+
                    "<strong><font color='#333333'>\u7559\u5b58\u5546\u6237\uff1a</font></strong><font color='#333333'>\u4e0d\u542b\u7edf\u8ba1\u5468\u671f\u5185\u6ce8\u518c\u4e14\u7ed1\u5b9a\u8bbe\u5907\u7684\u5546\u6237\u603b\u6570\uff1b</font></b><br>" +
                    "<strong><font color='#333333'>\u5546\u6237\u6d3b\u8dc3\u7387\uff1a</font></strong><font color='#333333'>\u6d3b\u8dc3\u5546\u6237\u00f7\u7559\u5b58\u5546\u6237\u3002</font>";
        }else if(type == 3) {

            content = "<strong><font color='#333333'>\u5e97\u5747\u4ea4\u6613\u989d\uff1a</font></strong><font color='#333333'>\u7559\u5b58\u4ea4\u6613\u989d\u00f7\u7559\u5b58\u5546\u6237\u6570\uff1b</font></b><br>" +
                    "<strong><font color='#333333'>\u5e97\u5747\u4ea4\u6613\u7b14\u6570\uff1a</font></strong><font color='#333333'>\u7559\u5b58\u4ea4\u6613\u7b14\u6570\u00f7\u7559\u5b58\u5546\u6237\u6570\uff1b</font></b><br>" +
                    "<strong><font color='#333333'>\u4ea4\u6613\u7b14\u5747\uff1a</font></strong><font color='#333333'>\u7559\u5b58\u4ea4\u6613\u989d\u00f7\u7559\u5b58\u4ea4\u6613\u7b14\u6570\u3002</font>";
        }else{
            content = "<strong><font color='#333333'>\u9884\u6d41\u5931\u5546\u6237\uff1a</font></strong><font color='#333333'>\u65e5\u7d2f\u8ba1\u8425\u4e1a\u989d\u8fde\u7eed\u4e0b\u964d\u22653\u5929\uff1b</font></b><br>"+
                    "<strong><font color='#333333'>\u6d41\u5931\u5546\u6237\uff1a</font></strong><font color='#333333'>\u8fde\u7eed\u22653\u5929\u65e0\u8425\u4e1a\u989d\u3002</font>";
        }
        // Html.fromHtml turns the strong and font tags into styled spans and the br tags into line
        // breaks inside the single TextView.
        contentText.setText(Html.fromHtml(content));
        confirmButton.setOnClickListener(this);

    }


    /**
     * 关闭对话框
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 显示对话框
     */
    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The listener is optional, but dismiss runs either way, so confirm closes the dialog even
        // when no listener is set.
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (listener != null) {
                    listener.onConfirm(v);
                }
                dismiss();
                break;
        }
    }

    /**
     * 对外公布设置监听器的方法
     */
    public void setOnBtnOnClickListener(OnConfirmListener listener) {
        // Replaces any earlier listener; since it is read on each click, it can be set after
        // show().
        this.listener = listener;
    }

    /**
     * 确定按钮点击回调
     */
    public interface OnConfirmListener {
        //确定
        void onConfirm(View v);
    }

}
