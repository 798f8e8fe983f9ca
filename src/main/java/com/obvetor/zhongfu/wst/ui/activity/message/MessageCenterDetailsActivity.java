/*
 * Requests one notice by the id extra and fills its title and its HTML body when the reply comes.
 * A loader is shown when the request subscribes and hidden in onFinished. The two text views are
 * found before the request starts, because onResult writes to them.
 */
package com.obvetor.zhongfu.wst.ui.activity.message;

import android.text.Html;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.GNoticeModel;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.api.AgentApi;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import app.util.ToastUtil2;

import io.reactivex.disposables.Disposable;

/**
 * A system notice (extras "title" for the title bar and the notice "id"), read with
 * AgentApi.getNoticeDetail: its title and its HTML content. Opened from the home notice popup,
 * a system-notice row of the message centre and a notice push.
 */
public class MessageCenterDetailsActivity extends BaseActivity {

    /**
     * Assigned in initView before the request is made, so onResult never sees them null.
     */
    public TextView noticeTitle;
    public TextView content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center_details;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter, because the one request goes straight through AgentApi.
        return null;
    }

    @Override
    public void initView() {
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitle(getIntent().getStringExtra("title"));
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        noticeTitle = findViewById(R.id.notice_title);
        content = findViewById(R.id.content);
        // The id extra is passed as read, with no check for null or empty.
        AgentApi.getNoticeDetail(getIntent().getStringExtra("id")).compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        showLoading("加载中...");
                    }

                    @Override
                    public void onResult(Object data) {
                        // data arrives untyped, so it is written back to JSON text and parsed into
                        // DataDTO.
                        GNoticeModel.DataDTO notice = JSON.parseObject(JSON.toJSONString(data), GNoticeModel.DataDTO.class);
                        noticeTitle.setText(notice.getTitle());
                        // A null body shows empty text instead of being passed to Html.fromHtml.
                        // The HTML becomes styled text in a TextView, not a web page.
                        content.setText(notice.getAlertContent() == null ? "" : Html.fromHtml(notice.getAlertContent()));
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtil2.showToast(MessageCenterDetailsActivity.this, message);
                    }

                    @Override
                    public void onFinished() {
                        hideLoading();
                    }
                });
    }
}
