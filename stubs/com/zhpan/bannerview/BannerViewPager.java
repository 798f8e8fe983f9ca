package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Stand-in for BannerViewPager 3.x (not served): a ViewPager2 of the adapter's pages, swiped by
 * hand (no auto-play), with an indicator of rounded bars drawn over its foot, the current one
 * wider. Styles and slide modes are taken but all draw the same bars.
 */
public class BannerViewPager<T> extends FrameLayout {

    /** IndicatorGravity values. */
    private static final int GRAVITY_START = 1;
    private static final int GRAVITY_END = 2;

    private final ViewPager2 mViewPager;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private BaseBannerAdapter<T> mAdapter;
    private int mIndicatorGravity;
    private int mSliderGap;
    private int mNormalWidth;
    private int mCheckedWidth;
    private int mIndicatorHeight;
    private int mNormalColor = 0x88FFFFFF;
    private int mCheckedColor = 0xFFFFFFFF;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        mSliderGap = mNormalWidth = mCheckedWidth = mIndicatorHeight = (int) (8 * density);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        return this;
    }

    /** Shows the adapter's pages. */
    public void create() {
        // Pages stop at the first and last item in this stub, whereas the library's
        // BannerViewPager loops them by default.
        mViewPager.setAdapter(mAdapter);
        invalidate();
    }

    /** Replaces the pages' items and shows the first page. */
    public void refreshData(List<T> list) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setData(list);
        if (mViewPager.getAdapter() != mAdapter) {
            mViewPager.setAdapter(mAdapter);
        }
        mViewPager.setCurrentItem(0, false);
        invalidate();
    }

    /** Where the indicator sits: 0 centre, 1 start, 2 end. */
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        mSliderGap = gap;
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        mIndicatorHeight = height;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        mNormalWidth = normalWidth;
        mCheckedWidth = checkedWidth;
        return this;
    }

    /** Indicator shape: this stand-in always draws rounded bars. */
    public BannerViewPager<T> setIndicatorStyle(int style) {
        return this;
    }

    /** How the indicator moves between pages: this stand-in moves it at once. */
    public BannerViewPager<T> setIndicatorSlideMode(int mode) {
        return this;
    }

    /** Duration of an automatic page change: this stand-in changes pages only by hand. */
    public BannerViewPager<T> setScrollDuration(int duration) {
        return this;
    }

    /** Lifecycle that starts and stops auto-play: this stand-in has no auto-play. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        if (count < 2) {
            return;
        }
        int current = mViewPager.getCurrentItem();
        int total = mNormalWidth * (count - 1) + mCheckedWidth + mSliderGap * (count - 1);
        float left = mIndicatorGravity == GRAVITY_START ? mSliderGap
                : mIndicatorGravity == GRAVITY_END ? getWidth() - total - mSliderGap : (getWidth() - total) / 2f;
        float bottom = getHeight() - mIndicatorHeight;
        float radius = mIndicatorHeight / 2f;
        for (int i = 0; i < count; i++) {
            int width = i == current ? mCheckedWidth : mNormalWidth;
            mRect.set(left, bottom - mIndicatorHeight, left + width, bottom);
            mPaint.setColor(i == current ? mCheckedColor : mNormalColor);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            left += width + mSliderGap;
        }
    }
}
