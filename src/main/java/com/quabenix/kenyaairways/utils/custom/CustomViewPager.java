/*
 * Adds nothing to ViewPager beyond the two constructors used by code and by layout inflation, so
 * it behaves like its parent.
 */
package com.quabenix.kenyaairways.utils.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the home tab view (home_tabview_fragment).
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
