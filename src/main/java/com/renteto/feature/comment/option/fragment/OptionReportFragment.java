package com.renteto.feature.comment.option.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renteto.R;
import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.option.listener.OptionReportListener;

/**
 * First page of a comment's option sheet: one row per action the reader may take on the comment.
 * Pinning is offered to the document's author, delete on the reader's own comment, report and
 * block on anybody else's.
 */
public class OptionReportFragment extends Fragment {

    private Comment comment;
    private boolean needShareItem;
    private boolean fromMpAuthor;
    private OptionReportListener listener;

    /**
     * The listener is not kept in the arguments, so a page recreated by the system does nothing
     * when tapped.
     */
    public static OptionReportFragment newInstance(Comment comment, boolean needShareItem, boolean fromMpAuthor,
                                                   OptionReportListener listener) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("comment", comment);
        bundle.putBoolean("need_share_and_report_item", needShareItem);
        bundle.putBoolean("from_mp_author", fromMpAuthor);
        OptionReportFragment fragment = new OptionReportFragment();
        fragment.setArguments(bundle);
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            comment = (Comment) bundle.getSerializable("comment");
            needShareItem = bundle.getBoolean("need_share_and_report_item", true);
            fromMpAuthor = bundle.getBoolean("from_mp_author", false);
        }
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        if (comment == null) {
            return list;
        }
        if (fromMpAuthor) {
            boolean pin = !comment.isPinned;
            addRow(inflater, list, R.id.comment_option_pin, pin ? R.string.comment_option_pin : R.string.comment_option_unpin,
                    () -> listener.onPinOrUnPin(pin));
        }
        addRow(inflater, list, R.id.comment_option_copy, R.string.comment_option_copy, () -> listener.onCopy());
        if (needShareItem) {
            addRow(inflater, list, R.id.comment_option_share, R.string.share, () -> listener.onClickShare());
        }
        if (comment.mine) {
            addRow(inflater, list, R.id.comment_option_delete, R.string.comment_option_delete, () -> listener.onDelete());
        } else {
            addRow(inflater, list, R.id.comment_option_report, R.string.comment_option_report, () -> listener.onClickReport());
            boolean block = !comment.isBlocked;
            addRow(inflater, list, R.id.comment_option_block, block ? R.string.comment_option_block : R.string.comment_option_unblock,
                    () -> listener.onClickBlock(block));
        }
        return list;
    }

    private void addRow(LayoutInflater inflater, LinearLayout list, int id, int textRes, Runnable onClick) {
        TextView row = (TextView) inflater.inflate(R.layout.item_comment_option, list, false);
        row.setId(id);
        row.setText(textRes);
        row.setOnClickListener(v -> {
            if (listener != null) {
                onClick.run();
            }
        });
        list.addView(row);
    }
}
