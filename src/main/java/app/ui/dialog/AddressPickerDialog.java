/*
 * Lets the user pick a province and then one of its cities in a bottom-anchored dialog, and
 * reports both names and codes through OnAddressSelectListener. Two RecyclerViews share one area,
 * and showProvinceList and showCityList swap which one is visible and restyle the two tabs.
 * Tapping a province row records it, refills the shared cities list from that province's children
 * and switches to the city list. Tapping a city row records the city. Confirm passes the choice on
 * only once both provinceIndex and cityIndex are set, and the province tab resets the city choice.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.AddressModel;

import app.util.ToastUtil2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddressPickerDialog implements View.OnClickListener {
    private Dialog dialog;
    private String title;
    private Context context;
    private TextView tvTitle, tvCancel, btnConfirm,tabProvince,tabCity;
    private RecyclerView provinceList,cityList;
    private CommonAdapter regionAdapter,childAdapter;
    private AddressPickerDialog.OnAddressSelectListener listener;
    View provinceTabLine, cityTabLine, emptyView;
    /*****省数据*****/
    int provinceIndex = -1;
    /**
     * The dialog's own copy of the province data. Selection flags are set on these model objects,
     * so a chosen province keeps its check mark when the list is shown again.
     */
    private List<AddressModel> provinces = new ArrayList<>();
    private String provinceName;
    private String provinceCode;
    /*****市数据*****/
    private String cityName;
    private String cityCode;
    /**
     * Cities of the chosen province, filled from its children list. The city adapter is built over
     * this list object, so the list is cleared and refilled in place and never reassigned.
     * cityIndex below is its selected position, or -1.
     */
    private List<AddressModel.ChildrenDTO> cities = new ArrayList<>();
    int cityIndex = -1;

    public AddressPickerDialog(Context context, String title, List<AddressModel> provinces) {
        this.context = context;
        this.title = title;
        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setCanceledOnTouchOutside(true);
        // setCancelable(false) comes after setCanceledOnTouchOutside, so the back key doesn't
        // close the dialog; it closes through dismiss().
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_area_picker);//加载布局
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//充满父布局
        params.gravity = Gravity.BOTTOM;//底部
        window.setAttributes(params);
        tvTitle = window.findViewById(R.id.title);
        tvCancel = window.findViewById(R.id.btn_cancel);
        btnConfirm = window.findViewById(R.id.btn_confirm);
        tabProvince = window.findViewById(R.id.tab_province);
        tabCity = window.findViewById(R.id.tab_city);
        provinceTabLine = window.findViewById(R.id.line_province);
        cityTabLine = window.findViewById(R.id.line_city);
        emptyView = window.findViewById(R.id.empty_view);
        provinceList = window.findViewById(R.id.provinceList);
        cityList = window.findViewById(R.id.cityList);

        tvCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        tabProvince.setOnClickListener(this);
        tabCity.setOnClickListener(this);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // Copies the caller's list, which must be non-null, so later changes to the caller's list
        // don't reach the dialog.
        this.provinces.addAll(provinces);

        initProvinceList();
    }

    private void initProvinceList() {
        showProvinceList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (listener != null) {
                    listener.cancel();
                    dismiss();
                }
                break;
            case R.id.btn_confirm:
                if (listener != null) {
                   // submit calls listener directly, so it is reached only once a listener is
                   // registered.
                   submit();
                }
                break;
            case R.id.tab_province:
                // The city objects belong to the province's own children list, so the old city's
                // flag is cleared before cities is emptied. Otherwise its check mark would show
                // again when that province is reopened, and after clear() cityIndex could no
                // longer reach it.
                if(cityIndex!=-1){
                    cities.get(cityIndex).setSelect(false);
                }
                cityIndex=-1;
                clearSelection(1);
                showProvinceList();
                break;
            // The city tab does nothing until a province is picked.
            case R.id.tab_city:
                if (provinceIndex == -1) {
                    break;
                }
                clearSelection(2);
                showCityList(false);
                break;
        }
    }
    /**
     * Only type 1 has an effect: it drops the chosen city's name and code, empties cities, and
     * refreshes the city list if its adapter exists.
     */
    private void clearSelection(int type) {
        switch (type) {
            case 1:
                cityName = "";
                cityCode = "";
                cities.clear();
                if (cityList.getAdapter() != null) {
                    cityList.getAdapter().notifyDataSetChanged();
                }
                break;
        }

    }
    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    public void setOnBtnOnClickListener(OnAddressSelectListener listener) {
        this.listener = listener;
    }
    /**
     * The tabs show the prompt and a blank, and only the province list and its underline are
     * visible. The adapter is created on the first call and only refreshed after that.
     */
    private void showProvinceList() {
        tabProvince.setText("请选择");
        tabCity.setText("");
        tabProvince.setTextAppearance(R.style.xy_black_14);//设置选中后的样式
        tabCity.setTextAppearance(R.style.xy_gray_14);
        provinceList.setVisibility(View.VISIBLE);
        cityList.setVisibility(View.GONE);
        provinceTabLine.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        cityTabLine.setVisibility(View.GONE);
        if (regionAdapter != null) {
            regionAdapter.notifyDataSetChanged();
        } else {
            provinceList.setLayoutManager(new LinearLayoutManager(context));
            provinceList.setAdapter(regionAdapter = new CommonAdapter<AddressModel>(context, R.layout.item_address_popup_text, provinces) {
                @Override
                public void convert(ViewHolder holder, final AddressModel itemData, int position) {
                    TextView tvName = (TextView) holder.getView(R.id.tv_city_name);
                    ImageView ivSelect = (ImageView) holder.getView(R.id.iv_checked);
                    tvName.setText(itemData.getRegionName());
                    ivSelect.setVisibility(itemData.isSelect() ? View.VISIBLE : View.GONE);
                    tvName.setTextAppearance(itemData.isSelect() ? R.style.xy_black_14 : R.style.xy_gray_14);

                    // Single selection: every province flag is cleared before the tapped one is
                    // set. This list is shown only at start or after the province tab has reset
                    // cityIndex to -1, so a newly chosen province always starts with no city. Each
                    // province's children must be non-null for addAll.
                    holder.itemView.setOnClickListener(v -> {//省
                        provinceIndex = position;
                        for (int i = 0; i < provinces.size(); i++) {
                            provinces.get(i).setSelect(false);
                        }
                        provinces.get(position).setSelect(true);
                        regionAdapter.notifyDataSetChanged();
                        provinceName = provinces.get(position).getRegionName();
                        provinceCode=provinces.get(position).getRegionCode();
                        cities.clear();
                        cities.addAll(provinces.get(provinceIndex).getChildren());
                        showCityList(true);
                    });
                }
            });
        }
    }

    private void showCityList(boolean isReset) {
        // Needs a valid provinceIndex. Both callers, a province row tap and the guarded city tab,
        // ensure it is not -1.
        tabProvince.setText(provinces.get(provinceIndex).getRegionName());
        tabCity.setText("请选择");
        tabProvince.setTextAppearance(R.style.xy_gray_14);
        tabCity.setTextAppearance(R.style.xy_black_14);
        provinceList.setVisibility(View.GONE);
        cityList.setVisibility(View.VISIBLE);
        provinceTabLine.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        cityTabLine.setVisibility(View.VISIBLE);
        if (childAdapter != null) {
            childAdapter.notifyDataSetChanged();
            // A new province passes true, so the reused list jumps back to its first row. The city
            // tab passes false to keep the user's place. A freshly created adapter already starts
            // at the top.
            if (isReset) {
                cityList.scrollToPosition(0);
            }
        } else {
            cityList.setLayoutManager(new LinearLayoutManager(context));
            cityList.setAdapter(childAdapter = new CommonAdapter<AddressModel.ChildrenDTO>(context, R.layout.item_address_popup_text, cities) {
                @Override
                public void convert(ViewHolder holder, final AddressModel.ChildrenDTO itemData, int position) {
                    TextView tvName = (TextView) holder.getView(R.id.tv_city_name);
                    ImageView ivSelect = (ImageView) holder.getView(R.id.iv_checked);
                    tvName.setText(itemData.getRegionName());
                    ivSelect.setVisibility(itemData.isSelect() ? View.VISIBLE : View.GONE);
                    tvName.setTextAppearance(itemData.isSelect() ? R.style.xy_black_14 : R.style.xy_gray_14);

                    // Uses the same single-selection pattern as provinces, and the city name also
                    // replaces the prompt on the city tab. Picking a city doesn't close the
                    // dialog; the choice goes out only through confirm.
                    holder.itemView.setOnClickListener(v -> {//市
                        cityIndex = position;
                        for (int i = 0; i < cities.size(); i++) {
                            cities.get(i).setSelect(false);
                        }
                        cities.get(position).setSelect(true);
                        childAdapter.notifyDataSetChanged();
                        cityName = cities.get(position).getRegionName();
                        cityCode=cities.get(position).getRegionCode();
                        tabCity.setText(cityName);
                    });
                }
            });
        }
    }
    private void submit() {//确定
        // Both levels must be chosen. For example, with a province picked but no city, cityIndex
        // is -1, so a toast asks for a complete address and the dialog stays open.
        if (provinceIndex != -1 && cityIndex != -1 ) {
            listener.onAddressSelected(provinceName,cityName,provinceCode,cityCode);
            dismiss();
        } else {
            ToastUtil2.showToast(context, "请选择完整的地址！");
        }
    }

    /**
     * Receives the result with names before codes: province name, city name, province code, city
     * code. cancel() is called from the cancel button.
     */
    public interface OnAddressSelectListener {
        /**
         * 回调省市名称及编码
         *
         * @param provinceName 省名称
         * @param cityName     市名称
         * @param provinceCode 省编码
         * @param cityCode     市编码
         */
        void onAddressSelected(String provinceName, String cityName, String provinceCode,String cityCode);
        //取消
        void cancel();
    }
}
