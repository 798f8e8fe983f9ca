/*
 * Shows a full-width bottom dialog with a title, one drawable image, two buttons and a close icon;
 * the two buttons report to Listener and then close the dialog, and the close icon just closes it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;

public class ImageDialog implements View.OnClickListener {

    public Listener listener;
    public Context context;
    public Dialog dialog;

    public String title;
    public ImageView imageView;
    public TextView titleView;
    public ImageView closeBtn;
    public TextView leftBtn;
    public TextView rightBtn;

    /**
     * imageResource is a drawable resource id passed to setImage; a null or empty title leaves the
     * layout's own title text in place.
     */
    public ImageDialog(Context context, String title, int imageResource) {
        this.context = context;
        this.title = title;
        dialog = new Dialog(context, 2131951900);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(2131558580);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        titleView = window.findViewById(R.id.title);
        imageView = window.findViewById(2131362557);
        closeBtn = window.findViewById(2131362171);
        leftBtn = window.findViewById(2131362072);
        rightBtn = window.findViewById(2131362075);

        this.closeBtn.setOnClickListener(this);
        this.leftBtn.setOnClickListener(this);
        this.rightBtn.setOnClickListener(this);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        setImage(imageResource);
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The left button maps to onCancel and the right one to onConfirm; either closes the
        // dialog only when a listener is set. Every other registered view, here only the close
        // icon, falls to default and dismisses.
        switch (v.getId()) {
            case 2131362072:
                if (listener != null) {
                    listener.onCancel(v);
                    dismiss();
                }
                break;
            case 2131362075:
                if (listener != null) {
                    listener.onConfirm(v);
                    dismiss();
                }
                break;
            default:
                dismiss();
                break;
        }
    }

    public void setOnBtnOnClickListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Can be called again after construction to swap the picture.
     */
    public void setImage(int image) {
        imageView.setImageResource(image);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface Listener {
        void onConfirm(View view);

        void onCancel(View view);
    }
}
