/*
 * Callbacks for the lower-level profit stats screen: showStats gets the stats model with a refresh
 * flag, showDetails gets a detail list with its row position, and hideLoading ends the loading
 * state.
 */
package profit.lowerlevel.view;

import com.obvetor.zhongfu.wst.ui.activity.mine.lowerLevelProfitStats.model.LowerLevelProfitStatsDetailModel;
import com.obvetor.zhongfu.wst.ui.activity.mine.lowerLevelProfitStats.model.LowerLevelProfitStatsModel;

import app.callback.CommonView;

import java.util.List;

public interface LowerLevelProfitStatsView extends CommonView {

    void showStats(LowerLevelProfitStatsModel model, boolean isRefresh);


    void showDetails(List<LowerLevelProfitStatsDetailModel> list, int position);

    void hideLoading();
}
