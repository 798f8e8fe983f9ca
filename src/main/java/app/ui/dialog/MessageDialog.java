/*
 * Builds a centered, modal message dialog with a title, a message and up to two buttons. Every
 * constructor repeats the same setup: a platform Dialog that ignores outside touches and the back
 * key, a window 80% of the screen wide, and lookups of the title, message, divider and button
 * views. They then differ only in what they hide, which gravity the message gets and, in one case,
 * which layout they inflate. onClick routes each button to the registered OnButtonClickListener
 * and closes the dialog afterwards, and the setters can relabel or realign views before or after
 * show().
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;

import app.util.DensityUtils;

/**
 * @desc: 提示弹框
 */

public class MessageDialog implements View.OnClickListener {

    public Context context;
    public Dialog dialog;
    public String leftText, rightText;
    public View divider;
    public TextView titleView, messageView;
    public TextView leftButton, rightButton;
    public OnButtonClickListener btnListener;


    /**
     * Shortest full constructor: the title is always shown and the message keeps the layout's own
     * gravity.
     */
    public MessageDialog(final Context context, String title, String message, boolean hideLeft) {
        this.context = context;
        dialog = new Dialog(context, R.style.common_dialog);
        dialog.setCanceledOnTouchOutside(false);// 点击外部不可退
        dialog.setCancelable(false);// 不可取消
        // 设置Content前设定
        Window window = dialog.getWindow();
        window.setContentView(R.layout.common_dialog_view);
        // 设置Content后设定
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80% of the screen width from DensityUtils, truncated to int: a 1080-pixel
        // screen gives 864. Height keeps whatever the window attributes already hold.
        lp.width = (int) (DensityUtils.getScreenWidth(context) * 0.8f);
        window.setAttributes(lp);
        divider = window.findViewById(R.id.divider_line);
        titleView = (TextView) window.findViewById(R.id.tip_title);
        messageView = (TextView) window.findViewById(R.id.tip_content);
        leftButton = (TextView) window.findViewById(R.id.button_left);
        rightButton = (TextView) window.findViewById(R.id.button_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // The divider is hidden and shown together with the left button, while the right button
        // stays visible in every case.
        leftButton.setVisibility(hideLeft ? View.GONE : View.VISIBLE);
        divider.setVisibility(hideLeft ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        titleView.setText(title);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setMessageGravity(int gravity) {

        messageView.setGravity(gravity);
    }

    /**
     * Stores the text and updates the button at once, so it can be called before or after show().
     */
    public void setLeftText(String leftText) {

        this.leftText = leftText;
        leftButton.setText(leftText);
    }

    public void setRightText(String rightText) {

        this.rightText = rightText;
        rightButton.setText(rightText);
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {

        // Without a registered listener neither button does anything, and since the dialog cannot
        // be cancelled, the caller must then close it through dismiss().
        switch (v.getId()) {

            case R.id.button_left:
                if (null != btnListener) {

                    btnListener.onLeftClick(v);
                    // Closing runs after the callback, so the listener still sees the dialog open
                    // and can read its views.
                    dismiss();
                }
                break;

            case R.id.button_right:
                if (null != btnListener) {

                    btnListener.onRightClick(v);
                    dismiss();
                }
                break;
        }
    }

    public interface OnButtonClickListener {

        void onRightClick(View view);

        void onLeftClick(View view);

    }

    public void setOnBtnOnClickListener(OnButtonClickListener onButtonClickListener) {

        this.btnListener = onButtonClickListener;
    }


    /**
     * Same setup as the first constructor, plus hideTitle to drop the title view and
     * messageGravity applied to the message, such as Gravity.CENTER or Gravity.START.
     */
    public MessageDialog(final Context context, String title, String message, int messageGravity, boolean hideLeft, boolean hideTitle) {
        this.context = context;
        dialog = new Dialog(context, R.style.common_dialog);
        dialog.setCanceledOnTouchOutside(false);// 点击外部不可退
        dialog.setCancelable(false);// 不可取消
        // 设置Content前设定
        Window window = dialog.getWindow();
        window.setContentView(R.layout.common_dialog_view);
        // 设置Content后设定
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DensityUtils.getScreenWidth(context) * 0.8f);
        window.setAttributes(lp);
        divider = window.findViewById(R.id.divider_line);
        titleView = (TextView) window.findViewById(R.id.tip_title);
        messageView = (TextView) window.findViewById(R.id.tip_content);
        leftButton = (TextView) window.findViewById(R.id.button_left);
        rightButton = (TextView) window.findViewById(R.id.button_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftButton.setVisibility(hideLeft ? View.GONE : View.VISIBLE);
        divider.setVisibility(hideLeft ? View.GONE : View.VISIBLE);
        titleView.setVisibility(hideTitle ? View.GONE : View.VISIBLE);

        titleView.setText(title);
        messageView.setGravity(messageGravity);
        messageView.setText(message);
    }

    /**
     * Like the previous constructor but leaves the message at the layout's own gravity.
     */
    public MessageDialog(final Context context, String title, String message, boolean hideLeft, boolean hideTitle) {
        this.context = context;
        dialog = new Dialog(context, R.style.common_dialog);
        dialog.setCanceledOnTouchOutside(false);// 点击外部不可退
        dialog.setCancelable(false);// 不可取消
        // 设置Content前设定
        Window window = dialog.getWindow();
        window.setContentView(R.layout.common_dialog_view);
        // 设置Content后设定
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DensityUtils.getScreenWidth(context) * 0.8f);
        window.setAttributes(lp);
        divider = window.findViewById(R.id.divider_line);
        titleView = (TextView) window.findViewById(R.id.tip_title);
        messageView = (TextView) window.findViewById(R.id.tip_content);
        leftButton = (TextView) window.findViewById(R.id.button_left);
        rightButton = (TextView) window.findViewById(R.id.button_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftButton.setVisibility(hideLeft ? View.GONE : View.VISIBLE);
        divider.setVisibility(hideLeft ? View.GONE : View.VISIBLE);
        titleView.setVisibility(hideTitle ? View.GONE : View.VISIBLE);

        titleView.setText(title);
        messageView.setText(message);
    }



    /**
     * Only this constructor inflates common_dialog_view2 and labels the buttons directly; the
     * texts go to the views but not to the leftText and rightText fields, which only the setters
     * fill.
     */
    public MessageDialog(final Context context, String title, String message,String leftText,String rightText, boolean hideLeft, boolean hideTitle) {
        this.context = context;
        dialog = new Dialog(context, R.style.common_dialog);
        dialog.setCanceledOnTouchOutside(false);// 点击外部不可退
        dialog.setCancelable(false);// 不可取消
        // 设置Content前设定
        Window window = dialog.getWindow();
        window.setContentView(R.layout.common_dialog_view2);
        // 设置Content后设定
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DensityUtils.getScreenWidth(context) * 0.8f);
        window.setAttributes(lp);
        divider = window.findViewById(R.id.divider_line);
        titleView = (TextView) window.findViewById(R.id.tip_title);
        messageView = (TextView) window.findViewById(R.id.tip_content);
        leftButton = (TextView) window.findViewById(R.id.button_left);
        rightButton = (TextView) window.findViewById(R.id.button_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftButton.setVisibility(hideLeft ? View.GONE : View.VISIBLE);
        divider.setVisibility(hideLeft ? View.GONE : View.VISIBLE);
        titleView.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        titleView.setText(title);
        messageView.setText(message);
    }



    /**
     * Message-only form: the title is hidden and cleared, both buttons and the divider are shown,
     * and the message is centered; button labels are whatever the layout defines until setLeftText
     * or setRightText change them.
     */
    public MessageDialog(final Context context,String message) {
        this.context = context;
        dialog = new Dialog(context, R.style.common_dialog);
        dialog.setCanceledOnTouchOutside(false);// 点击外部不可退
        dialog.setCancelable(false);// 不可取消
        // 设置Content前设定
        Window window = dialog.getWindow();
        window.setContentView(R.layout.common_dialog_view);
        // 设置Content后设定
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DensityUtils.getScreenWidth(context) * 0.8f);
        window.setAttributes(lp);
        divider = window.findViewById(R.id.divider_line);
        titleView = (TextView) window.findViewById(R.id.tip_title);
        messageView = (TextView) window.findViewById(R.id.tip_content);
        leftButton = (TextView) window.findViewById(R.id.button_left);
        rightButton = (TextView) window.findViewById(R.id.button_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftButton.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE );
        titleView.setVisibility(View.GONE);
        titleView.setText("");
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
    }
}
