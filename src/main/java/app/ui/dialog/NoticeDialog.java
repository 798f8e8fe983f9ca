/*
 * Shows a bottom sheet with an optional title, an image loaded from imageUrl, and one or two
 * buttons. In single-button mode the primary button is hidden, and the secondary one is relabelled
 * as an acknowledgement and just closes the dialog. In two-button mode both buttons hand imageUrl
 * to NoticeListener and leave closing to it. The close icon always dismisses.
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

import app.util.GlideLoader;

public class NoticeDialog implements View.OnClickListener {
    private Dialog dialog;
    private boolean singleButton;
    private String imageUrl;
    private Context context;
    private TextView tvTitle,tvPrimary,tvSecondary;
    private NoticeListener listener;
    private ImageView ivClose,ivImage;

    public NoticeDialog(Context context, String title,String imageUrl,boolean singleButton) {
        this.context = context;

        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_notice);//加载布局
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//充满父布局
        params.gravity = Gravity.BOTTOM;//底部
        window.setAttributes(params);
        tvTitle = window.findViewById(R.id.title);

        ivClose=window.findViewById(R.id.btn_close);
        ivImage=window.findViewById(R.id.iv_image);
        tvPrimary=window.findViewById(R.id.btn_primary);
        tvSecondary=window.findViewById(R.id.btn_secondary);

        ivClose.setOnClickListener(this);
        tvPrimary.setOnClickListener(this);
        tvSecondary.setOnClickListener(this);

        this.singleButton=singleButton;
        this.imageUrl=imageUrl;
        // An empty or null title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if(singleButton){
            tvPrimary.setVisibility(View.GONE);
            tvSecondary.setText("知道了");
        }
        // The image is requested while the dialog is being built, before show() is called.
        GlideLoader.loadImageWithDefaultPlaceholder( context, imageUrl, ivImage);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_secondary:
                if(singleButton){
                    dismiss();
                }else{
                    listener.onCancel(imageUrl);
                }
                break;
            // Primary is hidden in single-button mode, so this case only runs with two buttons,
            // and it does not dismiss.
            case R.id.btn_primary:
                listener.onConfirm(imageUrl);
                break;
        }
    }

    public void setOnBtnOnClickListener(NoticeListener listener) {
        this.listener = listener;
    }
    public interface NoticeListener {
        void onConfirm(String imageUrl);
        void onCancel(String imageUrl);
    }
}
