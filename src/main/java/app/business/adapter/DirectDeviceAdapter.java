/*
 * Binds one device per row in a merchant's detail list. Each row shows a name built from type and
 * model, a status label and style taken from bindStatus, and the serial chosen by snType. It also
 * loads the device image and formats the bind time. Taps on the image pass the picture URL to an
 * optional DevicePicClickListener for the host to handle.
 */
package app.business.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.model.DirectlyDetailsModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.R;

import app.business.main.core.ui.base.list.BaseListAdapter;
import app.business.main.core.ui.base.list.BaseViewHolder2;

import java.util.List;

import app.util.DateUtils2;
import app.util.GlideLoader;

public class DirectDeviceAdapter extends BaseListAdapter<DirectlyDetailsModel.MerchantDeviceInfoVOListDTO> {

    public Context context;
    /**
     * Optional; when it is null, image taps do nothing.
     */
    public DevicePicClickListener listener;

    public DirectDeviceAdapter(Context context, int layoutId, List<DirectlyDetailsModel.MerchantDeviceInfoVOListDTO> mDatas) {
        super(context, layoutId, mDatas);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder2 holder, DirectlyDetailsModel.MerchantDeviceInfoVOListDTO data) {
        TextView name = holder.getView(2131362852);
        TextView num = holder.getView(2131363627);
        TextView status = holder.getView(2131362271);

        ImageView device_image = holder.getView(R.id.image);

        TextView sn = holder.getView(2131362906);
        TextView time = holder.getView(2131362031);
        name.setText(data.getDeviceTypeName() + "(" + data.getDeviceModelName() + ")");
        // Only bindStatus 1 and 0 are handled; any other value keeps the status text and style
        // from this view's previous binding.
        if (data.getBindStatus() == 1) {
            status.setText("使用中");
            status.setTextAppearance(2131952718);
        } else if (data.getBindStatus() == 0) {
            status.setText("未绑定");
            status.setTextAppearance(2131952725);
        }
        // snType 1 shows the device SN, while 2 and 3 both show the payment code, so a type-3
        // device shows no device SN here.
        if (data.getSnType() == 1) {
            sn.setText(data.getDeviceSn());
        } else if (data.getSnType() == 2) {
            sn.setText(data.getQrSn());
        } else if (data.getSnType() == 3) {
            sn.setText(data.getQrSn());
        }
        // The context must be an Activity, because it is cast for the image loader.
        GlideLoader.loadImageWithDefaultPlaceholder((Activity) context, data.getDevicePic(), device_image);
        time.setText(DateUtils2.formatDateTime(data.getBindTime()));

        device_image.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                // The URL comes from the item captured by this bind; when the row is rebound, a
                // new listener carrying the new item's picture replaces this one.
                if (listener != null) {
                    listener.onPicClick(v, data.getDevicePic());
                }
            }
        });
    }

    /**
     * 设备图片点击回调
     */
    public interface DevicePicClickListener {
        void onPicClick(View view, String url);
    }

    public void setListener(DevicePicClickListener listener) {
        this.listener = listener;
    }

}
