/*
 * Forwards a click on a rate-entry view to RateInformationFragment.handleRateClick, together with
 * five input fields and eight decimal values fixed when the listener is built. Nothing is computed
 * here; the listener only bundles the arguments so the fragment can act on them later.
 */
package app.ui.rate;

import android.view.View;

import com.obvetor.zhongfu.wst.ui.activity.fragment.RateInformationFragment;
import com.obvetor.zhongfu.wst.widget.Number3EditText;

import java.math.BigDecimal;

public final class RateClickListener implements View.OnClickListener {
    public final RateInformationFragment fragment;
    public final Number3EditText inputFirst, inputSecond, inputThird, inputFourth, inputFifth;
    public final BigDecimal valueFirst, valueSecond, valueThird, valueFourth, valueFifth;
    public final BigDecimal valueSixth, valueSeventh, valueEighth;

    public RateClickListener(
        RateInformationFragment fragment,
        Number3EditText inputFirst, Number3EditText inputSecond,
        Number3EditText inputThird, Number3EditText inputFourth, Number3EditText inputFifth,
        BigDecimal valueFirst, BigDecimal valueSecond, BigDecimal valueThird, BigDecimal valueFourth,
        BigDecimal valueFifth, BigDecimal valueSixth, BigDecimal valueSeventh, BigDecimal valueEighth
    ) {
        this.fragment = fragment;
        this.inputFirst = inputFirst;
        this.inputSecond = inputSecond;
        this.inputThird = inputThird;
        this.inputFourth = inputFourth;
        this.inputFifth = inputFifth;
        this.valueFirst = valueFirst;
        this.valueSecond = valueSecond;
        this.valueThird = valueThird;
        this.valueFourth = valueFourth;
        this.valueFifth = valueFifth;
        this.valueSixth = valueSixth;
        this.valueSeventh = valueSeventh;
        this.valueEighth = valueEighth;
    }

    /**
     * The clicked view is passed last, after the inputs and values in constructor order. The
     * fragment therefore receives the values captured at construction, not ones looked up at click
     * time.
     */
    @Override
    public final void onClick(View view) {
        fragment.handleRateClick(inputFirst,inputSecond,inputThird,inputFourth,inputFifth,valueFirst,valueSecond,valueThird,valueFourth,valueFifth,valueSixth,valueSeventh,valueEighth,view);
    }
}
