/*
 * Shows a bottom sheet where the user picks a province, then a city, then a district from a nested
 * region list, and reports the chosen names and codes through Callback. Only one of the three
 * RecyclerViews is visible at a time. Tapping a province fills cities from its children and moves
 * to the city list, and tapping a city fills districts the same way. The header tabs step back a
 * level and clear the deeper picks. The index fields, the selection flags on the model items and
 * the name and code fields are shared state that every click handler keeps in step.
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

public class AddressDialog implements View.OnClickListener {

    /**
     * Set through setOnBtnOnClickListener; while it is null the cancel and confirm buttons do
     * nothing.
     */
    public Callback callback;
    public Context context;
    public Dialog dialog;

    public String title;
    public TextView titleView;
    public TextView cancelBtn;
    public TextView confirmBtn;
    public TextView tvProvince, tvCity, tvDistrict;
    public View indicatorProvince, indicatorCity, indicatorDistrict;
    public RecyclerView rvProvince, rvCity, rvDistrict;

    /**
     * Positions in provinces, cities and districts of the current pick; -1 means that level has no
     * pick, which confirm treats as incomplete.
     */
    public int selectedProvinceIndex = -1;
    public int selectedCityIndex = -1;
    public int selectedDistrictIndex = -1;

    /**
     * Name and code of each picked level, copied from the tapped item; clearSelection resets the
     * city and district ones to empty strings.
     */
    public String provinceName, provinceCode;
    public String cityName, cityCode;
    public String districtName, districtCode;

    /**
     * Each adapter is created the first time its level is shown and reused after that, bound to
     * the matching list below, so those lists are only cleared and refilled, never replaced.
     */
    public CommonAdapter<AddressModel> provinceAdapter;
    public CommonAdapter<AddressModel.ChildrenDTO> cityAdapter;
    public CommonAdapter<AddressModel.ChildrenDTO.ChildrenDTO2> districtAdapter;

    /**
     * Cities and districts hold the children of the current province and city; the items are the
     * same objects as in the province tree, so their selection flags persist across levels.
     */
    public List<AddressModel> provinces = new ArrayList<>();
    public List<AddressModel.ChildrenDTO> cities = new ArrayList<>();
    public List<AddressModel.ChildrenDTO.ChildrenDTO2> districts = new ArrayList<>();

    /**
     * Builds a full-width dialog anchored at the bottom, wires the two buttons and the three tabs
     * to onClick, and shows the province list right away.
     */
    public AddressDialog(Context context, String title, List<AddressModel> provinceList) {
        this.context = context;
        this.title = title;
        dialog = new Dialog(context, 2131951900);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(2131558615);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        titleView = window.findViewById(R.id.title);
        cancelBtn = window.findViewById(2131362103);
        confirmBtn = window.findViewById(2131362181);
        tvProvince = window.findViewById(2131362190);
        tvCity = window.findViewById(2131362191);
        tvDistrict = window.findViewById(2131362192);
        indicatorProvince = window.findViewById(2131363709);
        indicatorCity = window.findViewById(2131363710);
        indicatorDistrict = window.findViewById(2131363711);
        rvProvince = window.findViewById(2131363093);
        rvCity = window.findViewById(2131363094);
        rvDistrict = window.findViewById(2131363095);

        this.cancelBtn.setOnClickListener(this);
        this.confirmBtn.setOnClickListener(this);
        this.tvProvince.setOnClickListener(this);
        this.tvCity.setOnClickListener(this);
        this.tvDistrict.setOnClickListener(this);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // The list itself is copied into provinces, but the items are shared with the caller, and
        // their selection flags are changed in place.
        this.provinces.addAll(provinceList);

        initViews();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Reports only when all three levels are picked; otherwise it shows a toast asking for a
     * complete address and keeps the dialog open. onClick reaches this only when callback is set.
     */
    public final void confirm() {
        if (selectedProvinceIndex == -1 || selectedCityIndex == -1 || selectedDistrictIndex == -1) {
            ToastUtil2.showToast(context, "请选择完整的地址！");
            return;
        }

        callback.onAddressSelected(provinceName, cityName, districtName, provinceCode, cityCode, districtCode);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Cases match the cancel button, confirm button, province tab and city tab by view id; the
        // district tab has this listener but no case, so tapping it does nothing.
        switch (v.getId()) {
            case 2131362103:
                if (callback != null) {
                    callback.cancel();
                    dismiss();
                }
                break;
            case 2131362181:
                if (callback != null) {
                    confirm();
                }
                break;
            // Back to provinces: the city and district items lose their flags before the indices
            // are reset, because they are the same objects as in the province's children and would
            // show as checked if that province were picked again. The province index and flag
            // stay, so the old province remains checked.
            case 2131362190:
                if (selectedDistrictIndex != -1) {
                    districts.get(selectedDistrictIndex).setSelect(false);
                }
                if (selectedCityIndex != -1) {
                    cities.get(selectedCityIndex).setSelect(false);
                }
                selectedCityIndex = -1;
                selectedDistrictIndex = -1;
                clearSelection(1);
                showProvinces();
                break;
            // Works only after a province is picked; it keeps the city pick, clears just the
            // district, and passes false so the city list keeps its scroll position.
            case 2131362191:
                if (selectedProvinceIndex == -1) {
                    break;
                }
                if (selectedDistrictIndex != -1) {
                    districts.get(selectedDistrictIndex).setSelect(false);
                }
                selectedDistrictIndex = -1;
                clearSelection(2);
                showCities(false);
                break;
            default:
                break;
        }
    }

    public void setOnBtnOnClickListener(Callback callback) {
        this.callback = callback;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public final void initViews() {
        showProvinces();
    }

    // level 1 清空市和区的选择，level 2 只清空区的选择
    public final void clearSelection(int level) {
        // Any other level changes nothing. Adapters are null until their level has been shown
        // once, hence the checks; the index fields are not touched here, so callers reset them.
        if (level == 1) {
            cityName = "";
            cityCode = "";
            cities.clear();

            districtName = "";
            districtCode = "";
            districts.clear();

            if (rvCity.getAdapter() != null) {
                rvCity.getAdapter().notifyDataSetChanged();
            }
            if (rvDistrict.getAdapter() != null) {
                rvDistrict.getAdapter().notifyDataSetChanged();
            }
        } else if (level == 2) {
            districtName = "";
            districtCode = "";
            districts.clear();

            if (rvDistrict.getAdapter() != null) {
                rvDistrict.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * First state of the header: the province tab shows the prompt in the highlighted style, the
     * other tabs are empty, and only the province list and its indicator are visible.
     */
    public final void showProvinces() {
        tvProvince.setText("请选择");
        tvCity.setText("");
        tvDistrict.setText("");

        tvProvince.setTextAppearance(2131952725);
        tvDistrict.setTextAppearance(2131952732);
        tvCity.setTextAppearance(2131952732);

        rvProvince.setVisibility(View.VISIBLE);
        rvDistrict.setVisibility(View.GONE);
        rvCity.setVisibility(View.GONE);

        indicatorProvince.setVisibility(View.VISIBLE);
        indicatorDistrict.setVisibility(View.GONE);
        indicatorCity.setVisibility(View.GONE);

        // Later calls only refresh the existing adapter; the first call sets up the layout manager
        // and the adapter.
        if (provinceAdapter != null) {
            provinceAdapter.notifyDataSetChanged();
        } else {
            rvProvince.setLayoutManager(new LinearLayoutManager(context));
            provinceAdapter = new CommonAdapter<AddressModel>(context, 2131558754, provinces) {
                @Override
                public void convert(ViewHolder holder, AddressModel address, int position) {
                    TextView tvName = holder.getView(2131363544);
                    ImageView ivCheck = holder.getView(2131363228);

                    tvName.setText(address.getRegionName());
                    ivCheck.setVisibility(address.isSelect() ? View.VISIBLE : View.GONE);
                    tvName.setTextAppearance(address.isSelect() ? 2131952725 : 2131952732);

                    // The listener is rebound on every bind, so position is the current row.
                    // Example: tapping row 2 sets the index to 2, clears every province flag, sets
                    // only row 2, then refills cities with that province's children and shows the
                    // city list.
                    holder.itemView.setOnClickListener(v -> {
                        selectedProvinceIndex = position;

                        for (int i = 0; i < provinces.size(); i++) {
                            provinces.get(i).setSelect(false);
                        }
                        provinces.get(position).setSelect(true);

                        provinceAdapter.notifyDataSetChanged();

                        provinceName = provinces.get(position).getRegionName();
                        provinceCode = provinces.get(position).getRegionCode();
                        cities.clear();
                        cities.addAll(provinces.get(selectedProvinceIndex).getChildren());

                        showCities(true);
                    });
                }
            };

            rvProvince.setAdapter(provinceAdapter);
        }
    }

    /**
     * Needs selectedProvinceIndex to be a valid position, since the province tab text is read from
     * it. With motion true the list scrolls back to the top, which a new province pick needs
     * because the contents were replaced.
     */
    public final void showCities(boolean motion) {
        tvProvince.setText(provinces.get(selectedProvinceIndex).getRegionName());
        tvCity.setText("请选择");
        tvDistrict.setText("");

        tvProvince.setTextAppearance(2131952732);
        tvDistrict.setTextAppearance(2131952732);
        tvCity.setTextAppearance(2131952725);

        rvProvince.setVisibility(View.GONE);
        rvDistrict.setVisibility(View.GONE);
        rvCity.setVisibility(View.VISIBLE);

        indicatorProvince.setVisibility(View.GONE);
        indicatorDistrict.setVisibility(View.GONE);
        indicatorCity.setVisibility(View.VISIBLE);

        if (cityAdapter != null) {
            cityAdapter.notifyDataSetChanged();
            if (motion) rvCity.scrollToPosition(0);
        } else {
            rvCity.setLayoutManager(new LinearLayoutManager(context));
            cityAdapter = new CommonAdapter<AddressModel.ChildrenDTO>(context, 2131558754, cities) {
                @Override
                public void convert(ViewHolder holder, AddressModel.ChildrenDTO address, int position) {
                    TextView tvName = holder.getView(2131363544);
                    ImageView ivCheck = holder.getView(2131363228);

                    tvName.setText(address.getRegionName());
                    ivCheck.setVisibility(address.isSelect() ? View.VISIBLE : View.GONE);
                    tvName.setTextAppearance(address.isSelect() ? 2131952725 : 2131952732);

                    // Same single-selection pattern as the province rows, then districts are
                    // refilled with the chosen city's children and the district list is shown.
                    holder.itemView.setOnClickListener(v -> {
                        selectedCityIndex = position;

                        for (int i = 0; i < cities.size(); i++) {
                            cities.get(i).setSelect(false);
                        }
                        cities.get(position).setSelect(true);

                        cityAdapter.notifyDataSetChanged();

                        cityName = cities.get(position).getRegionName();
                        cityCode = cities.get(position).getRegionCode();
                        districts.clear();
                        districts.addAll(cities.get(selectedCityIndex).getChildren());

                        showDistricts(true);
                    });
                }
            };

            rvCity.setAdapter(cityAdapter);
        }
    }

    /**
     * Reads the city name through the province's own child list, which matches cities because
     * cities was filled from that same list; the province tab keeps the text showCities gave it.
     */
    public final void showDistricts(boolean motion) {
        tvCity.setText(provinces.get(selectedProvinceIndex).getChildren().get(selectedCityIndex).getRegionName());
        tvDistrict.setText("请选择");

        tvProvince.setTextAppearance(2131952732);
        tvCity.setTextAppearance(2131952732);
        tvDistrict.setTextAppearance(2131952725);

        rvProvince.setVisibility(View.GONE);
        rvCity.setVisibility(View.GONE);
        rvDistrict.setVisibility(View.VISIBLE);

        indicatorProvince.setVisibility(View.GONE);
        indicatorCity.setVisibility(View.GONE);
        indicatorDistrict.setVisibility(View.VISIBLE);

        if (districtAdapter != null) {
            districtAdapter.notifyDataSetChanged();
            if (motion) rvDistrict.scrollToPosition(0);
        } else {
            rvDistrict.setLayoutManager(new LinearLayoutManager(context));
            districtAdapter = new CommonAdapter<AddressModel.ChildrenDTO.ChildrenDTO2>(context, 2131558754, districts) {
                @Override
                public void convert(ViewHolder holder, AddressModel.ChildrenDTO.ChildrenDTO2 address, int position) {
                    TextView tvName = holder.getView(2131363544);
                    ImageView ivCheck = holder.getView(2131363228);

                    tvName.setText(address.getRegionName());
                    ivCheck.setVisibility(address.isSelect() ? View.VISIBLE : View.GONE);
                    tvName.setTextAppearance(address.isSelect() ? 2131952725 : 2131952732);

                    // Picking a district only records it and writes its name into the district
                    // tab; the dialog stays open until confirm.
                    holder.itemView.setOnClickListener(v -> {
                        selectedDistrictIndex = position;

                        for (int i = 0; i < districts.size(); i++) {
                            districts.get(i).setSelect(false);
                        }
                        districts.get(position).setSelect(true);

                        districtAdapter.notifyDataSetChanged();

                        districtName = districts.get(position).getRegionName();
                        districtCode = districts.get(position).getRegionCode();
                        tvDistrict.setText(districtName);
                    });
                }
            };

            rvDistrict.setAdapter(districtAdapter);
        }
    }

    /**
     * cancel is called for the cancel button; onAddressSelected gets the three names first, then
     * the three codes, each in province, city, district order.
     */
    public interface Callback {
        void cancel();

        void onAddressSelected(
                String provinceName,
                String cityName,
                String districtName,
                String provinceCode,
                String cityCode,
                String districtCode
        );
    }
}
