/*
 * Lets the user pick an address from points of interest near a map position or from a city-limited
 * keyword search, and hands the chosen address back to the launching screen. The activity acts as
 * the map's location source, and a one-shot location fix moves the camera to the user. Each
 * finished camera move starts a 1000 m radius search around the new centre. The keywordSearch flag
 * decides how searchPois builds the query and whether handleSearchResult fills the nearby list
 * (also updating city) or the search list. Tapping a row in either list returns province, city,
 * area and address with result code 999.
 */
package com.obvetor.zhongfu.wst.ui.activity.merchantsettled;

import com.alibaba.fastjson.JSON;
import io.reactivex.disposables.Disposable;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.GAllCity;
import com.obvetor.zhongfu.wst.model.GOemDetailsModel;
import com.obvetor.zhongfu.wst.model.PoiModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.api.AgentApi;
import app.presenter.SearchPresenter;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.SchedulerTransformer;
import app.util.ActivityStarter;
import app.shared.core.common.util.DistanceUtil;
import app.util.InputMethodHelper;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapViewActivity extends BaseActivity< CommonView, SearchPresenter>
        implements TitlebarView.onViewClick, LocationSource, AMapLocationListener, AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener, CommonView {
    @BindView(R.id.title)
    public TitlebarView titlebarView;//标题栏
    @BindView(R.id.mapView)
    public MapView mapView;//地图控件
    /**
     * Set only by a successful location fix and used as the origin for distances in the search
     * list, so both stay 0 until a fix arrives.
     */
    public double longitude;//当前经度
    public double latitude; //当前纬度
    @BindView(R.id.search_edit)
    public EditText searchEdit;
    @BindView(R.id.cancel)
    public TextView cancel;
    @BindView(R.id.cityName)
    public TextView cityName;
    /**
     * Overwritten by a location fix, by the first nearby result and by the city picker result; it
     * limits keyword searches and is shown, shortened, in cityName.
     */
    public String city = "北京";// 当前城市

    public AMap aMap;

    /**
     * Callback the map hands to activate; deactivate clears it, and onLocationChanged ignores
     * fixes while it is null.
     */
    public OnLocationChangedListener locationListener;
    public AMapLocationClient locationClient = null;
    public AMapLocationClient locationClient2 = null;
    public AMapLocationClientOption locationOption;
/*
* 附近
* */
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    /*
     * 搜索
     * */
    @BindView(R.id.recycler2)
    public RecyclerView recycler2;
    @BindView(R.id.searchLin)
    public LinearLayout searchLin;
    @BindView(R.id.delete)
    public ImageView delete;
    @BindView(R.id.no_data_lin)
    public LinearLayout noDataLin;
    /**
     * Reset to 0 by every search, so only the first page is ever requested.
     */
    public int pageNum = 0;
    /**
     * Query text sent with every search, nearby ones included; a keyword search sets it, and
     * clearSearch or a handled keyword result empties it again.
     */
    public String keyword = "";
    public PoiSearch poiSearch;
    /**
     * Latest query; onPoiSearched compares each result's query with it, so results of a superseded
     * search are dropped.
     */
    public PoiSearch.Query poiQuery;

    /**
     * Backing lists of the two adapters; they are cleared and refilled in place, so the adapters
     * keep seeing the same list objects.
     */
    public List<PoiModel> poiList = new ArrayList<>();
    public List<PoiModel> keywordPoiList = new ArrayList<>();

    /**
     * Filled from onCodeError's message and passed to the city picker; empty until that happens.
     */
    public List<GAllCity> cityList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return 2131558484;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        titlebarView.setOnViewClick(this);

        // Adapters are set before any search can report back, since handleSearchResult only
        // notifies adapters that are already attached.
        initMap();
        setupNearbyList();
        setupSearchList();

        setupSearchListeners();
        loadOemDetails();
    }

    @Override
    public void onCodeError(int code, String msg) {
        // The message text is parsed as a JSON array of GAllCity and replaces cityList wholesale.
        cityList = JSON.parseArray(msg, GAllCity.class);
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {
    }

    /**
     * 查询所有的地址数据
     */
    public void searchPois(LatLng location) {
        pageNum = 0;
        // Only keyword mode passes city as the search area; nearby mode passes an empty city and
        // relies on the radius bound set below.
        poiQuery = new PoiSearch.Query(keyword, "", keywordSearch ? city : "");
        // 设置每页最多返回多少条poiitem
        poiQuery.setPageSize(20);
        // 设置查第一页
        poiQuery.setPageNum(pageNum);
        if (keywordSearch) {
            poiQuery.setCityLimit(true);
        }

        // A null point skips the search entirely; keyword mode passes a placeholder point that is
        // never read, because no bound is set then.
        if (location != null) {
            try {
                poiSearch = new PoiSearch(this, poiQuery);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            poiSearch.setOnPoiSearchListener(this);
            if (!keywordSearch) {
                // Nearby mode searches a circle of 1000 m radius around the given point, e.g. the
                // new camera centre.
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.latitude,
                        location.longitude), 1000));// 设置搜索区域为以该点为圆心，其周围1000米范围
            }
            poiSearch.searchPOIAsyn();// 异步搜索
        }

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        Logger.log("onPoiSearched=" + JSON.toJSONString(poiResult));
        // Any code other than 1000 is shown raw in a toast and the result is discarded.
        if (code != 1000) {
            ToastUtil.showShortToast("" + code);
            return;
        }
        if (poiResult == null || poiResult.getPois() == null) {
            ToastUtil.showShortToast("没有搜索到相关数据！");
            return;
        }
        // A result whose query is not the latest poiQuery is dropped, e.g. the search from the
        // location fix once the camera-move search has replaced it.
        if (poiResult.getQuery().equals(poiQuery)) {
            handleSearchResult(poiResult);
        } else {
            ToastUtil.showShortToast("没有搜索到相关数据！");
        }
    }

    public final void handleSearchResult(PoiResult poiResult) {
        // The branch is picked by the flag's value when the result arrives, not when the search
        // was sent.
        if (keywordSearch) {
            // Emptying keyword means later nearby searches no longer carry the typed text.
            keyword = "";
            keywordPoiList.clear();
            List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
            for (PoiItem poiItem : poiItems) {
                PoiModel poiModel = new PoiModel();
                poiModel.setTitle(poiItem.getTitle());
                poiModel.setProvinceName(poiItem.getProvinceName());
                poiModel.setCityName(poiItem.getCityName());
                poiModel.setAdName(poiItem.getAdName());
                poiModel.setAddress(poiItem.getSnippet());
                poiModel.setLatitude(poiItem.getLatLonPoint().getLatitude());
                poiModel.setLongitude(poiItem.getLatLonPoint().getLongitude());
                keywordPoiList.add(poiModel);
                if (recycler2.getAdapter() != null)
                    recycler2.getAdapter().notifyDataSetChanged();

            }
            // The empty-state view is shown only when a keyword search returned zero items.
            noDataLin.setVisibility(keywordPoiList.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            poiList.clear();
            if (poiResult.getPois().size() != 0) {
                // City comes from the first result; if it contains 市 the last character is cut,
                // e.g. "杭州市" becomes "杭州".
                city = poiResult.getPois().get(0).getCityName();
                if (city.lastIndexOf("市") != -1)
                    city = city.substring(0, city.length() - 1);
                // Names longer than three characters are cut to three plus "...", e.g. "乌鲁木齐"
                // shows as "乌鲁木...".
                cityName.setText(city.length() > 3 ? city.substring(0, 3) + "..." : city);
            }
            List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
            for (PoiItem poiItem : poiItems) {
                PoiModel poiModel = new PoiModel();
                poiModel.setTitle(poiItem.getTitle());
                poiModel.setProvinceName(poiItem.getProvinceName());
                poiModel.setCityName(poiItem.getCityName());
                poiModel.setAdName(poiItem.getAdName());
                poiModel.setAddress(poiItem.getSnippet());
                poiModel.setLatitude(poiItem.getLatLonPoint().getLatitude());
                poiModel.setLongitude(poiItem.getLatLonPoint().getLongitude());
                poiList.add(poiModel);
                if (recycler.getAdapter() != null)
                    recycler.getAdapter().notifyDataSetChanged();

            }
        }
    }

    public final void loadOemDetails() {
        // Only a response with code 0 goes on to ask the presenter for region cities, keyed by the
        // channel pay code.
        AgentApi.getOemDetails()
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<GOemDetailsModel>() {
                    @Override
                    public void onResult(GOemDetailsModel oemDetailsModel) {
                        if (oemDetailsModel.getCode() != 0) {
                            return;
                        }
                        presenter.loadRegionCities(oemDetailsModel.getData().getChannelPayCode());
                    }

                    @Override
                    public void onFinished() {

                    }

                    // Failures are ignored, so cityList keeps whatever it held before.
                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {

                    }
                });
    }
/*
*搜索框
*/
    public final void clearSearch() {
        keyword = "";
        searchEdit.setText("");
        // Clearing focus also runs onSearchFocusChanged, which hides the cancel button and the
        // search panel.
        searchEdit.clearFocus();
        InputMethodHelper.getInstance(context).hideKeyboardFor(searchEdit);
        InputMethodHelper.getInstance(context).hideKeyboard();
        cancel.setVisibility(View.GONE);
    }
/*
* 点击附近的搜索定位
* */
    public final void setupNearbyList() {
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(new com.zhy.adapter.recyclerview.CommonAdapter<PoiModel>(context, 2131558717, poiList) {
            @Override
            public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, PoiModel poi, int position) {
                // Row 0 gets a different icon and title colour from the other rows.
                holder.setImageResource(R.id.choose, position == 0 ? 2131689496 : 2131689497);
                holder.setText(2131362852, poi.getTitle());
                holder.setTextColor(2131362852,
                        getResources().getColor(position == 0 ? 2131099863 : 2131100427));
                holder.setText(R.id.content, poi.getProvinceName() + poi.getCityName()
                        + poi.getAdName() + poi.getAddress());
                holder.itemView.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The launching intent itself carries the chosen address back, under
                        // result code 999.
                        Intent intent = getIntent();
                        intent.putExtra("provinceName", poi.getProvinceName());
                        intent.putExtra("cityName", poi.getCityName());
                        intent.putExtra("areaName", poi.getAdName());
                        intent.putExtra("address", poi.getAddress());
                        setResult(999,intent);
                        finish();
                    }
                });
            }
        });
    }

    public final void setupSearchList() {
        recycler2.setLayoutManager(new LinearLayoutManager(context));
        recycler2.setAdapter(new com.zhy.adapter.recyclerview.CommonAdapter<PoiModel>(context, 2131558717, keywordPoiList) {
            @Override
            public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, PoiModel poi, int position) {
                // Search rows hide the choose icon and show a distance instead.
                holder.setVisible(R.id.choose, false);
                holder.setVisible(R.id.distance, true);
                holder.setText(2131362852, poi.getTitle());
                holder.setTextColor(2131362852,
                        getResources().getColor(position == 0 ? 2131099863 : 2131100427));
                holder.setText(R.id.content, poi.getProvinceName() + poi.getCityName()
                        + poi.getAdName() + poi.getAddress());
                // Distance is measured from the last location fix, or from (0, 0) if no fix has
                // arrived yet.
                LatLng latLng = new LatLng(latitude, longitude);
                LatLng latLng2 = new LatLng(poi.getLatitude(), poi.getLongitude());
                float distance = AMapUtils.calculateLineDistance(latLng, latLng2);
                String dis;
                // Above 1000 m the value is turned into kilometres, e.g. 1534 m becomes 1.534 with
                // "km"; exactly 1000 m stays in metres.
                if (distance > 1000) {
                    distance = distance / 1000;
                    dis = "km";
                } else {
                    dis = "m";
                }
                holder.setText(R.id.distance, DistanceUtil.format(distance) + dis);
                holder.itemView.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Intent intent = getIntent();
                        intent.putExtra("provinceName", poi.getProvinceName());
                        intent.putExtra("cityName", poi.getCityName());
                        intent.putExtra("areaName", poi.getAdName());
                        intent.putExtra("address", poi.getAddress());
                        setResult(999,intent);
                        finish();
                    }
                });

            }
        });

    }

    @Override
    public void onStart5() {
        // Hides the loading indicator.
        hideLoading();
    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @OnClick({R.id.locate, R.id.cityPicker, R.id.cancel,R.id.delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                clearSearch();
                break;
            case R.id.cityPicker:
                // Request code 998 is matched in onActivityResult to read back the chosen city.
                ActivityStarter.create(context)
                        .setTargetClass(CityPickerActivity.class)
                        .putString("city", city)
                        .putExtra("data", (Serializable) cityList)
                        .setRequestCode(998)
                        .start();
                break;
            case R.id.locate:
                if (locationClient != null) {
                    // The option allows only one fix per start, so stopping and starting again
                    // asks for a fresh fix; nothing happens before activate has built the client.
                    locationClient.stopLocation();
                    locationClient.startLocation();
                }
                break;
            case R.id.delete:
                searchEdit.setText("");
                break;

        }
    }

    // 定位、地图部分
    public final void initMap() {
        aMap = mapView.getMap();
        // Stroke width 0 and showMyLocation(false) configure the location marker's appearance.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(getResources().getColor(2131100435));//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(getResources().getColor(2131100435));
        myLocationStyle.showMyLocation(false);
        myLocationStyle.strokeWidth(0);
        aMap.setMyLocationStyle(myLocationStyle);
        // Making the activity the location source, then enabling my-location, is what leads the
        // map to call activate.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);// 关闭放大缩小
        aMap.getUiSettings().setLogoPosition(2);// 设置logo位置
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setOnCameraChangeListener(this);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Any finished camera move switches back to nearby mode, including the move animated after
        // a location fix.
        keywordSearch = false;
        LatLng latLng = cameraPosition.target;
        searchPois(new LatLng(latLng.latitude, latLng.longitude));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 998) {
            // Data is null when the picker returns without one, and city then stays unchanged.
            if (data != null) {
                city = data.getStringExtra("city");
                cityName.setText(city.length() > 3 ? city.substring(0, 3) + "..." : city);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs each lifecycle call forwarded, including onSaveInstanceState and onDestroy
        // below.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Destroys the location client and clears the map's callback once the screen is gone.
        deactivate();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops a pending fix while paused.
        if (locationClient != null)
            locationClient.stopLocation();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /*
     * 激活定位服务
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        locationListener = listener;
        // The client is built only once; later calls just replace the listener until deactivate
        // clears locationClient.
        if (null == locationClient) {
            try {
                locationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            // One fix per start with high accuracy; further fixes come only from the locate
            // button.
            locationOption.setOnceLocation(true); //只获取一次定位
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Nulling locationClient lets a later activate build a new client.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /*
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        Logger.log("onLocationChanged mListener=" + locationListener);
        if (locationListener != null && amapLocation != null) {
            // Error code 0 means the fix succeeded; failures are only logged, and the map keeps
            // its current position.
            if (amapLocation.getErrorCode() == 0) {
                locationListener.onLocationChanged(amapLocation);// 显示定位系统图标
                city = amapLocation.getCity();
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                LatLng latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Zoom level 18 is used; when this animation finishes, onCameraChangeFinish starts
                // another nearby search, which replaces the one started just below.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 18));
                Logger.log("位置 " + latitude + "  " + longitude + "\n" + JSON.toJSONString(amapLocation));
                keywordSearch = false;
                searchPois(latlng);
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Logger.log("AmapErr" + errText);
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
        Logger.log("onPoiItemSearched=" + JSON.toJSONString(poiItem));
    }

    /**
     * Mode flag set before each search and read again by searchPois and handleSearchResult.
     */
    public boolean keywordSearch;

    //开启关键词搜索
    public final void startKeywordSearch() {
        keyword = searchEdit.getText().toString();
        // Blank input shows a toast and leaves the mode and previous results untouched.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast("请输入关键字进行搜索！");
            return;
        }
        keywordSearch = true;
        // Placeholder point: it only has to be non-null for searchPois to run.
        LatLng locationLatLng = new LatLng(0, 0);
        searchPois(locationLatLng);
    }

    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        // Returning true consumes the keyboard search action; other actions keep their default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            startKeywordSearch();
            return true;
        }
        return false;
    }

    private void onSearchFocusChanged(View v, boolean hasFocus) {
        // The search panel and cancel button appear only while the field has focus.
        if (hasFocus) {
            cancel.setVisibility(View.VISIBLE);
            searchLin.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
            searchLin.setVisibility(View.GONE);
        }
    }

    /*
     * 监听输入框
     * */
    public final void setupSearchListeners() {
        searchEdit.setOnEditorActionListener(this::onSearchAction);
        searchEdit.setOnFocusChangeListener(this::onSearchFocusChanged);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete button is visible only while the field holds text.
                delete.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
