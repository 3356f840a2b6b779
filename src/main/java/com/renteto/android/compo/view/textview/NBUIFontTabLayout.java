/*
 * Tab layout that puts a font on each added tab's text and swaps the tab text between two
 * string-resource typefaces as tabs are selected and unselected. The constructor reads the font
 * name, sets a private TabLayout field named x to 20 through reflection, and registers a listener
 * that calls updateTabTypeface. addTab finds the newly inserted tab view by position in the first
 * child strip. It then sets the typeface on that tab's TextViews, clears its tooltip, and keeps
 * each TextView in tabTextHolders.
 */
package com.renteto.android.compo.view.textview;

import com.renteto.R;
import fonts.FontUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.TooltipCompat;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class NBUIFontTabLayout extends TabLayout {

    /**
     * A null or empty name makes addTab skip the font step.
     */
    public final String fontName;

    public final ArrayList<TabTextHolder> tabTextHolders = new ArrayList<>();

    public final class TabTextHolder {
        public TextView textView;
    }

    public NBUIFontTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        fontName = FontUtils.getFontName(context, attrs, 0);

        try {
            // If the field is missing or cannot be accessed, the stack trace is printed,
            // construction carries on, and the field keeps its value.
            Field toolbarChildSpaceField = TabLayout.class.getDeclaredField("x");
            toolbarChildSpaceField.setAccessible(true);
            toolbarChildSpaceField.set(this, 20);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                updateTabTypeface(NBUIFontTabLayout.this, tab, true);
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
                updateTabTypeface(NBUIFontTabLayout.this, tab, false);
            }

            @Override
            public final void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Static and given the layout so it can resolve resources. Tabs with no view are skipped, and
     * every direct TextView child gets the selected or the unselected typeface.
     */
    public static void updateTabTypeface(NBUIFontTabLayout layout, TabLayout.Tab tab, boolean isSelect) {
        ViewGroup tabLayout = tab.view;
        if (tabLayout == null) {
            return;
        }
        for(int i=0; i<tabLayout.getChildCount(); i++) {
            View child = tabLayout.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                if (isSelect) {
                    textView.setTypeface(FontUtils.getTypeface(layout.getResources(), layout.getResources().getString(R.string.tab_font_selected)));
                } else {
                    textView.setTypeface(FontUtils.getTypeface(layout.getResources(), layout.getResources().getString(2132018093)));
                }
            }
        }
    }

    @Override
    public final void addTab(@NonNull TabLayout.Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        // With no usable font name or typeface the tab keeps its default look, and no TextView is
        // recorded.
        if (TextUtils.isEmpty(fontName)) {
            return;
        }
        final Typeface typeface = FontUtils.getTypeface(getResources(), fontName);
        if (typeface == null) {
            return;
        }

        // Treats the first child as the strip holding tab views in tab order, so position picks
        // out the view that super just added.
        ViewGroup slidingTabStrip = (ViewGroup) getChildAt(0);
        ViewGroup tabView = (ViewGroup) slidingTabStrip.getChildAt(position);
        int tabChildrenCount = tabView.getChildCount();
        TooltipCompat.setTooltipText(tabView, "");
        for (int i = 0; i < tabChildrenCount; i++) {
            View child = tabView.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                textView.setTypeface(typeface);
                final TabTextHolder tabTextHolder = new TabTextHolder();
                tabTextHolder.textView = textView;
                tabTextHolders.add(tabTextHolder);
            }
        }
    }
}
