package com.instabug.survey.ui.survey.adapter;

import androidx.fragment.app.E_2;
import androidx.fragment.app.J_2;

import com.instabug.survey.ui.survey.SurveyPageFragment;

import java.util.List;

/**
 * Survey PagerAdapter that supplies the question pages
 * as {@link com.instabug.survey.ui.survey.SurveyPageFragment}s
 */

public class SurveyPagerAdapter extends J_2 {

    /**
     * Holds the page fragments themselves; getItem casts each entry to SurveyPageFragment, so any
     * other type fails at runtime.
     */
    private List surveys;

    public SurveyPagerAdapter(E_2 fragmentManager, List surveys) {
        super(fragmentManager);
        this.surveys = surveys;
    }

    /**
     * Returns the stored instance rather than creating a new one.
     */
    @Override
    public SurveyPageFragment getItem(int position) {
        return (SurveyPageFragment) surveys.get(position);
    }

    @Override
    public int getCount() {
        return surveys.size();
    }

}
