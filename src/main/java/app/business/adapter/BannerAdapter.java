/*
 * Feeds a banner view. Each page loads its image URL into its image view with Glide, and a tap
 * opens an in-app web page activity using the banner model's row at the same position. The page
 * strings and the model's rows are separate lists, so they must be in the same order and of
 * matching length.
 */
package app.business.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obvetor.zhongfu.wst.model.BannerModel;
import com.obvetor.zhongfu.wst.ui.activity.mine.HomeH5Activity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import app.util.ActivityStarter;

public class BannerAdapter extends BaseBannerAdapter<String> {
    public BannerModel bannerModel;
    public Context context;

    @Override
    public void bindData(BaseViewHolder<String> baseViewHolder, String str, int i, int i2) {
        Glide.with(baseViewHolder.itemView).load(str).into((ImageView) baseViewHolder.findViewById(2131362535));
        baseViewHolder.itemView.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Pages whose row has an empty or null drop URL do nothing when tapped. The
                // context is cast to Activity, so the adapter must be built with an Activity.
                if (!TextUtils.isEmpty(BannerAdapter.this.bannerModel.getRows().get(i).getDropUrl())) {
                    ActivityStarter.create((Activity) BannerAdapter.this.context).setTargetClass(HomeH5Activity.class).putExtra("url", BannerAdapter.this.bannerModel.getRows().get(i).getDropUrl()).putExtra("title", BannerAdapter.this.bannerModel.getRows().get(i).getTopic()).start();
                }
            }
        });
    }

    @Override
    public int getLayoutId(int i) {
        return 2131558686;
    }

    public BannerAdapter(Context context, BannerModel bannerModel) {
        this.bannerModel = bannerModel;
        this.context = context;
    }
}
