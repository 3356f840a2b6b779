/*
 * Shows a bottom dialog with two pages in a pager: a page of comment options and a page for
 * choosing report reasons. newInstance stores the comment and two flags in the arguments and sets
 * the listener directly. onCreateView reads the arguments back into fields, and fillContainer
 * builds both page fragments from those fields and installs the pager. Every option action
 * forwards to the OptionDialogListener and closes the dialog, except report, which slides to the
 * reason page. On the reason page, back slides to the options again, and submit forwards the
 * chosen reasons, shows a snackbar and closes.
 */
package com.renteto.feature.comment.option;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.renteto.R;
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper;
import com.renteto.android.compo.viewgroup.viewpager.NBUIAutoFitScrollControlViewPager;
import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.option.bean.ReportCommentInfo;
import com.renteto.feature.comment.option.fragment.CommentReasonReportFragment;
import com.renteto.feature.comment.option.fragment.OptionReportFragment;
import com.renteto.feature.comment.option.listener.OptionDialogListener;
import com.renteto.feature.comment.option.listener.OptionReportListener;
import com.renteto.feature.comment.option.listener.ReasonReportListener;
import com.renteto.feature.widgets.dialog.BaseBottomDialogFragment;
import com.renteto.feature.widgets.dialog.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OptionBottomDialogFragment extends BaseBottomDialogFragment {
    /**
     * It is set only through setListener and is not kept in the arguments, so it is null after the
     * system recreates the fragment. Every callback checks it for null before use.
     */
    private OptionDialogListener listener;

    private OptionReportFragment fragment1;
    private CommentReasonReportFragment fragment2;
    /**
     * This is assigned in fillContainer, and both page listeners use it to switch pages, so those
     * listeners rely on fillContainer having run with a context.
     */
    private NBUIAutoFitScrollControlViewPager vp;
    private Comment comment;
    private boolean needShareItem;
    private boolean fromMpAuthor;

    /**
     * The order is fixed: index 0 is the option page and index 1 the reason page, matching the
     * setCurrentItem targets in both listeners.
     */
    private List<Fragment> initFragmentList() {
        List<Fragment> list = new ArrayList<>();
        createFragment1();
        createFragment2();

        list.add(fragment1);
        list.add(fragment2);

        return list;
    }

    private void createFragment1() {
        // Reads comment, needShareItem and fromMpAuthor when it runs, so these fields must already
        // hold the argument values by then.
        fragment1 = OptionReportFragment.newInstance (

            comment,

            needShareItem,

            fromMpAuthor,

            new OptionReportListener() {
                @Override
                public void onPinOrUnPin(boolean isPin) {
                    if (listener != null) {
                        listener.onPinOrUnpin(isPin);
                    }
                    dismiss();
                }
                @Override
                public void onClickBlock(Boolean swapBlock) {

                    if (listener != null) {
                        listener.onBlockReport(swapBlock);
                    }

                    dismiss();
                }

                @Override
                public void onClickShare() {
                    if (listener != null) {
                        listener.onShareReport();
                    }

                    dismiss();
                }

                @Override
                public void onClickReport() {
                    // Moves to the reason page without dismissing, so the dialog stays open while
                    // a reason is chosen.
                    vp.setCurrentItem(1, true);

                    if (listener != null) {
                        listener.onClickReport();
                    }
                }

                @Override
                public void onCopy() {
                    if (listener != null) {
                        listener.onCopy();
                    }

                    dismiss();
                }

                @Override
                public void onDelete() {

                    if(listener!=null){
                        listener.onDelete();
                    }
                    dismiss();
                }
            }
        );
    }

    private void createFragment2() {
        fragment2 = CommentReasonReportFragment.newInstance(getString(2132019166), getString(2132019177), true);
        fragment2.setListener(new ReasonReportListener() {
            @Override
            public void onClickBackBtn() {
                // Returns to the option page and keeps the dialog open. Nothing is forwarded to
                // the listener.
                vp.setCurrentItem(0, true);
            }

            @Override
            public void onClickSubmitReasons(List<ReportCommentInfo> reportCommentInfoList) {
                if (listener != null) {
                    listener.onReasonReport(reportCommentInfoList);
                }
                SnackbarHelper.show(2132017534);

                dismiss();
            }
        });
    }


    public static OptionBottomDialogFragment newInstance(Comment comment, boolean needShareItem, boolean fromMpAuthor, OptionDialogListener listener) {
        Bundle bundle = new Bundle();
        // These keys and their types must match the reads in onCreateView.
        bundle.putSerializable("comment", comment);
        bundle.putBoolean("need_share_and_report_item", needShareItem);
        bundle.putBoolean("from_mp_author", fromMpAuthor);

        OptionBottomDialogFragment ret = new OptionBottomDialogFragment();
        ret.setArguments(bundle);
        // The listener travels outside the Bundle, so it is tied to this instance only.
        ret.setListener(listener);
        return ret;
    }

    @Override
    public void fillContainer(FrameLayout container) {
        // Both page fragments are created before the context check, so they exist even when the
        // method returns early without a pager.
        List<Fragment> fragments = initFragmentList();
        if (getContext() == null) {
            return;
        }
        // Inflated without a parent and then attached to the container at the end of the method.
        vp = (NBUIAutoFitScrollControlViewPager) LayoutInflater.from(getContext()).inflate(R.layout.nb_dialog_fragment_content, null, false);
        // With scrolling off, page changes come only from the setCurrentItem calls in the page
        // listeners.
        vp.setScrollEnabled(false);
        vp.setHasAnimation(true);
        // With two pages this gives a limit of 1, so the hidden page stays alive while the other
        // is shown.
        vp.setOffscreenPageLimit(fragments.size() - 1);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(adapter);
        container.addView(vp);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            comment = (Comment) bundle.getSerializable("comment");
            // Missing keys fall back to showing the share item and to fromMpAuthor false. With no
            // arguments at all, the fields keep their Java defaults of null and false.
            needShareItem = bundle.getBoolean("need_share_and_report_item", true);
            fromMpAuthor = bundle.getBoolean("from_mp_author", false);
        }

        return view;
    }

    public void setListener(OptionDialogListener listener) {
        this.listener = listener;
    }
}
