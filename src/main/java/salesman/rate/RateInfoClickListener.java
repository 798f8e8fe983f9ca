/*
 * A click handler that stores five number inputs and eight limit values when it is built, and on
 * each click passes all of them, with the clicked view, to the fragment's onRateInfoClick. The
 * fields are final, so each handler keeps the same input views and limits for its whole life.
 * Fields are declared in a mixed order, but the constructor and the forwarded call both use input1
 * to input5, then limit1 to limit8.
 */
package salesman.rate;

import android.view.View;

import com.obvetor.zhongfu.wst.ui.activity.salesman.SalesManRateInformationFragment;
import com.obvetor.zhongfu.wst.widget.Number3EditText;

import java.math.BigDecimal;

public final class RateInfoClickListener implements View.OnClickListener {
    public final BigDecimal limit1;
    public final Number3EditText input1;
    public final BigDecimal limit3;
    public final BigDecimal limit4;
    public final BigDecimal limit2;
    public final Number3EditText input2;
    public final Number3EditText input3;
    public final Number3EditText input4;
    public final SalesManRateInformationFragment fragment;
    public final Number3EditText input5;
    public final BigDecimal limit5;
    public final BigDecimal limit6;
    public final BigDecimal limit7;
    public final BigDecimal limit8;

    /**
     * The constructor only stores what it is given, with no checks; values and order must be the
     * ones that onRateInfoClick expects in each slot.
     */
    public RateInfoClickListener(SalesManRateInformationFragment fragment, Number3EditText input1, Number3EditText input2, Number3EditText input3, Number3EditText input4, Number3EditText input5, BigDecimal limit1, BigDecimal limit2, BigDecimal limit3, BigDecimal limit4, BigDecimal limit5, BigDecimal limit6, BigDecimal limit7, BigDecimal limit8) {
        this.fragment = fragment;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.input4 = input4;
        this.input5 = input5;
        this.limit1 = limit1;
        this.limit2 = limit2;
        this.limit3 = limit3;
        this.limit4 = limit4;
        this.limit5 = limit5;
        this.limit6 = limit6;
        this.limit7 = limit7;
        this.limit8 = limit8;
    }

    @Override
    public final void onClick(View view) {
        // The inputs are read only inside the fragment method, so it sees their contents at click
        // time, not at construction.
        fragment.onRateInfoClick(input1, input2, input3, input4, input5, limit1, limit2, limit3, limit4, limit5, limit6, limit7, limit8, view);
    }
}
