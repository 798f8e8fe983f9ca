/*
 * Shows a centered dialog listing reward rules, one row per GActiveEventDetails. Back presses and
 * touches outside it don't close it; only the close button does.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.model.GActiveEventDetails;
import com.obvetor.zhongfu.wst.R;

import app.util.DensityUtils;
import app.util.MoneyUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EventDetailsDialog implements View.OnClickListener {

    public Context context;
    public Dialog dialog;
    public RecyclerView eventList;
    public TextView closeBtn;

    /**
     * The width is 80% of the screen width, for example 864 px on a 1080 px screen; the cast means
     * context has to be an Activity.
     */
    public EventDetailsDialog(Context context, List<GActiveEventDetails> rewards) {
        this.context = context;
        dialog = new Dialog(context, 2131951910);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(2131558573);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (DensityUtils.getScreenWidth((Activity) context) * 0.8);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        eventList = window.findViewById(2131363092);
        closeBtn = window.findViewById(2131362171);
        closeBtn.setOnClickListener(this);

        initEventList(rewards);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public final void initEventList(List<GActiveEventDetails> rewards) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        eventList.setLayoutManager(layoutManager);
        eventList.setAdapter(new CommonAdapter<GActiveEventDetails>(context, 2131558680, rewards) {
            @Override
            public void convert(ViewHolder holder, GActiveEventDetails details, int position) {
                // Each row shows the merchant type, the amount range as min~max in formatted yuan,
                // the daily cap on subsidised transactions, the entry cycle (0 gives daily, any
                // other value monthly) and the reward cycle in days.
                holder.setText(2131362852, details.getMerchantTypeName());
                holder.setText(R.id.content, "单笔有效交易金额区间：" + MoneyUtils.formatAmount(details.getAmountMin()) + "~" + MoneyUtils.formatAmount(details.getAmountMax()) + "元;");
                holder.setText(2131362191, "每日最高累计补贴笔数：" + details.getCumulativeNum() + "笔;");
                holder.setText(2131362192, "入账周期：" + (details.getEntryCycle() == 0 ? "日返" : "月返") + ";");
                holder.setText(2131362193, "补帖周期：" + details.getRewardCycle() + "天;");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener, so its id is the only one that
        // dismisses.
        switch (v.getId()) {
            case 2131362171:
                dismiss();
                break;
            default:
                break;
        }
    }
}
