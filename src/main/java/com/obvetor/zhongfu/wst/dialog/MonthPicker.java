/*
 * Turns the platform date picker into a year-and-month picker by hiding the day column when the
 * view is built. The column it hides depends on how many children the inner picker layout has and
 * on the language of the default locale.
 */
package com.obvetor.zhongfu.wst.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.util.Locale;

public class MonthPicker extends DatePicker {
    public MonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        //解析日历组件
        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(0);
        //子区域长度
        int childCount = viewGroup.getChildCount();

        //按系统语言隐藏“日”列，只保留年月

        switch (Locale.getDefault().getLanguage()) {

            // For "en" with three children, index 1 is hidden. With five children, indices 2 and 3
            // are hidden.
            case "en":

                if(childCount==3){

                    viewGroup.getChildAt(childCount - 2 ).setVisibility(View.GONE);

                }else if(childCount==5){

                    viewGroup.getChildAt(childCount - 3).setVisibility(View.GONE);
                    viewGroup.getChildAt(childCount - 2).setVisibility(View.GONE);

                }
                break;

            // For "zh" with three children, index 2 is hidden. With five children, indices 3 and 4
            // are hidden.
            case "zh":

                if(childCount==3){


                    viewGroup.getChildAt(childCount - 1).setVisibility(View.GONE);

                }else if(childCount==5){

                    viewGroup.getChildAt(childCount - 2).setVisibility(View.GONE);
                    viewGroup.getChildAt(childCount - 1).setVisibility(View.GONE);

                }
                break;

            // Any other language, or a child count other than 3 or 5, leaves every column visible.
            default:
                break;
        }
    }
}
