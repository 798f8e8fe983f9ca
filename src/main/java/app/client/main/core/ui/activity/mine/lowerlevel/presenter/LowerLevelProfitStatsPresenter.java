/*
 * Loads one month's bills of the lower agents page by page and, on request, one bill's detail
 * list, and hands the results to LowerLevelProfitStatsView. Both requests pass through
 * SchedulerTransformer and then ResponseDataTransformer, so callbacks reach the main thread with
 * the envelope already unwrapped. Each callback checks getView() because the view may be detached
 * by then. pageNum is shared across fetchStats calls: a refresh resets it and a load-more advances
 * it.
 */
package app.client.main.core.ui.activity.mine.lowerlevel.presenter;

import com.lzy.okgo.model.HttpParams;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import com.obvetor.zhongfu.wst.ui.activity.mine.lowerLevelProfitStats.model.LowerLevelProfitStatsDetailModel;
import com.obvetor.zhongfu.wst.ui.activity.mine.lowerLevelProfitStats.model.LowerLevelProfitStatsModel;

import java.util.List;

import app.api.AgentApi;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import app.util.DateUtils2;
import io.reactivex.disposables.Disposable;
import profit.lowerlevel.view.LowerLevelProfitStatsView;

/**
 * Presenter of the lower-level profit statistics: the paged monthly bills of the agents below
 * (the month as shown, "yyyy年MM月") and one bill's detail rows, as ProfitBillingListPresenter
 * does for the agent's own bills.
 */
public class LowerLevelProfitStatsPresenter extends BasePresenter<LowerLevelProfitStatsView> {

    /**
     * Page number of the most recent stats request, starting at 1.
     */
    private int pageNum = 1;
    private final int pageSize = 20;

    /** Loads page 1 (refresh) or the next page of the month; the loading text only when asked. */
    public void fetchStats(String monthText, boolean isRefresh, boolean isShowLoading) {
        HttpParams params = new HttpParams();
        params.put("billDate", DateUtils2.formatDate(DateUtils2.parseDate(monthText, "yyyy年MM月"), "yyyy-MM"));
        // Advanced before the request, so a load-more after page 2 asks for 3 while a refresh asks
        // for 1 again.
        pageNum = isRefresh ? 1 : pageNum + 1;
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        AgentApi.queryLowerLevelProfitStats(params).compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<LowerLevelProfitStatsModel>() {
                    @Override
                    public void onFinished() {
                        if (getView() != null) getView().hideLoading();
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        // At subscription the view gets onError with an empty text only when
                        // isShowLoading is true. onFinished calls hideLoading in every case.
                        if (getView() != null && isShowLoading) getView().onError("");
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed load-more steps back: if page 3 fails, pageNum returns to 2 and
                        // the next load-more asks for 3 again. A failed refresh leaves it at 1.
                        if (!isRefresh) pageNum--;
                        if (getView() != null) getView().onMessage(message);
                    }

                    @Override
                    public void onResult(LowerLevelProfitStatsModel model) {
                        // isRefresh goes along so the view knows whether these rows are page 1 of
                        // a refresh or a following page.
                        if (getView() != null) getView().showStats(model, isRefresh);
                    }
                });
    }

    /** Loads the detail rows of the bill {@code id} and opens them under row {@code position}. */
    public void showError(int position, String id) {
        HttpParams params = new HttpParams();
        // Sends only the bill id; this request does not touch pageNum.
        params.put("billId", id);
        AgentApi.queryLowerLevelProfitStatsDetail(params).compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<List<LowerLevelProfitStatsDetailModel>>() {
                    @Override
                    public void onFinished() {
                        if (getView() != null) getView().hideLoading();
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        // Unlike fetchStats, the view gets onError("") at the start of every
                        // detail request, with no flag to turn it off.
                        if (getView() != null) getView().onError("");
                    }

                    @Override
                    public void onFailure(String message) {
                        if (getView() != null) getView().onMessage(message);
                    }

                    @Override
                    public void onResult(List<LowerLevelProfitStatsDetailModel> list) {
                        // position goes back so the view can fill the tapped row. list is null
                        // when the server sent no data, because BaseSubscriber turns the
                        // transformer's marker back into null.
                        if (getView() != null) getView().showDetails(list, position);
                    }
                });
    }
}
