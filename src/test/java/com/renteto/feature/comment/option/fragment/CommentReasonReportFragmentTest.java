package com.renteto.feature.comment.option.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.renteto.R;
import com.renteto.feature.comment.option.bean.ReportCommentInfo;
import com.renteto.feature.comment.option.listener.ReasonReportListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Reporting a comment: the reasons page sends only the reasons the reader checked. */
@RunWith(RobolectricTestRunner.class)
public class CommentReasonReportFragmentTest {

    @Test
    public void submitSendsTheCheckedReasonsOnly() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentReasonReportFragment page = CommentReasonReportFragment.newInstance("Report", "Why?", true);
        List<ReportCommentInfo> sent = new ArrayList<>();
        page.setListener(new ReasonReportListener() {
            @Override
            public void onClickBackBtn() {
            }

            @Override
            public void onClickSubmitReasons(List<ReportCommentInfo> reportCommentInfoList) {
                sent.addAll(reportCommentInfoList);
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        View submit = page.requireView().findViewById(R.id.reason_report_submit);
        LinearLayout reasons = page.requireView().findViewById(R.id.reason_report_list);
        // Nothing checked yet: the report cannot be sent.
        assertFalse(submit.isEnabled());

        ((CheckBox) reasons.getChildAt(0)).setChecked(true);
        ((CheckBox) reasons.getChildAt(2)).setChecked(true);
        assertTrue(submit.isEnabled());
        submit.performClick();

        assertEquals(2, sent.size());
        assertEquals("spam", sent.get(0).id);
        assertEquals("Spam", sent.get(0).text);
        assertEquals("hate", sent.get(1).id);
    }
}
