package com.renteto.feature.comment.option.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renteto.R;
import com.renteto.feature.comment.option.bean.ReportCommentInfo;
import com.renteto.feature.comment.option.listener.ReasonReportListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Second page of a comment's option sheet: the reasons a comment can be reported for. Submit
 * stays disabled until at least one reason is checked.
 */
public class CommentReasonReportFragment extends Fragment {

    private ReasonReportListener listener;

    public static CommentReasonReportFragment newInstance(String title, String subtitle, boolean showBack) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("subtitle", subtitle);
        bundle.putBoolean("show_back", showBack);
        CommentReasonReportFragment fragment = new CommentReasonReportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(ReasonReportListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_comment_reason_report, container, false);
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) root.findViewById(R.id.reason_report_title)).setText(bundle.getString("title"));
        ((TextView) root.findViewById(R.id.reason_report_subtitle)).setText(bundle.getString("subtitle"));
        View back = root.findViewById(R.id.reason_report_back);
        back.setVisibility(bundle.getBoolean("show_back", true) ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickBackBtn();
            }
        });

        LinearLayout reasonList = root.findViewById(R.id.reason_report_list);
        View submit = root.findViewById(R.id.reason_report_submit);
        String[] ids = getResources().getStringArray(R.array.comment_report_reason_ids);
        String[] texts = getResources().getStringArray(R.array.comment_report_reasons);
        List<CheckBox> boxes = new ArrayList<>();
        for (String text : texts) {
            CheckBox box = new CheckBox(inflater.getContext());
            box.setText(text);
            box.setOnCheckedChangeListener((b, checked) -> submit.setEnabled(anyChecked(boxes)));
            boxes.add(box);
            reasonList.addView(box);
        }
        submit.setEnabled(false);
        submit.setOnClickListener(v -> {
            List<ReportCommentInfo> reasons = new ArrayList<>();
            for (int i = 0; i < boxes.size(); i++) {
                if (boxes.get(i).isChecked()) {
                    ReportCommentInfo info = new ReportCommentInfo();
                    info.id = ids[i];
                    info.text = texts[i];
                    reasons.add(info);
                }
            }
            if (listener != null) {
                listener.onClickSubmitReasons(reasons);
            }
        });
        return root;
    }

    private static boolean anyChecked(List<CheckBox> boxes) {
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                return true;
            }
        }
        return false;
    }
}
