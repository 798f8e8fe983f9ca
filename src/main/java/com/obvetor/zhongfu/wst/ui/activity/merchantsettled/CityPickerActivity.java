/*
 * Shows a plain list of city names built from the passed-in list and returns the tapped name with
 * setResult before closing.
 */
package com.obvetor.zhongfu.wst.ui.activity.merchantsettled;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.GAllCity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.callback.CommonView;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;

/**
 * City picker opened by the map screen (request 998): lists the cities handed over in the "data"
 * extra, marks the current one ("city" extra) and returns the chosen city's name as "city".
 */
public class CityPickerActivity extends BaseActivity<CommonView, BasePresenter<CommonView>> {

    @Override
    public int getLayoutId() {
        return R.layout.city_picker_activity;
    }

    @Override
    public BasePresenter<CommonView> createPresenter() {
        // No presenter, because the screen makes no requests and only reads its intent.
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        String current = getIntent().getStringExtra("city");
        ((TextView) findViewById(R.id.currentCity)).setText(current);
        // Unchecked cast: the extra must be a serialized List of GAllCity. A missing extra gives
        // null, which leaves the list empty while the current city still shows.
        List<GAllCity> cities = (List<GAllCity>) getIntent().getSerializableExtra("data");
        // Final so the click lambda can use it. Its positions match the adapter rows one to one,
        // because the adapter shows exactly this list.
        final List<String> names = new ArrayList<>();
        if (cities != null) {
            for (GAllCity c : cities) {
                names.add(c.getCityName());
            }
        }
        ListView list = findViewById(R.id.cityList);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // position indexes names directly, since the ListView has no header rows to offset it.
        list.setOnItemClickListener((parent, view, position, id) -> {
            // MapViewActivity drops a trailing "市" itself only for located cities, so the name is
            // returned as listed.
            setResult(RESULT_OK, new Intent().putExtra("city", names.get(position)));
            finish();
        });
    }
}
