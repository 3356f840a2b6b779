/*
 * Pager adapter over a caller-supplied raw List, with one page per element. getItem casts the
 * element at the position to a, and getCount is the list size, so the list must hold only a
 * instances.
 */
package com.instabug.survey.ui.survey.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.instabug.survey.ui.survey.a;

import java.util.List;

/**
 * Survey PagerAdapter that supplies the question pages
 * as {@link com.instabug.survey.ui.survey.SurveyPageFragment}s
 */

public class SurveyPagerAdapter extends FragmentPagerAdapter {

    private List surveys;

    public SurveyPagerAdapter(FragmentManager fragmentManager, List surveys) {
        super(fragmentManager);
        this.surveys = surveys;
    }

    @Override
    public a getItem(int position) {
        return (a) surveys.get(position);
    }

    @Override
    public int getCount() {
        return surveys.size();
    }

}
