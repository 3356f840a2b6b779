/*
 * Base adapter for the options of a multiple-choice question; it keeps one selected index and
 * leaves colors and extra per-state styling to subclasses. The constructor preselects the option
 * equal to the question's saved answer. selectAnswer can later select by a case-insensitive match.
 * getView reuses rows through ViewHolder, styles each row by comparing its position with
 * selectedPosition, and attaches an ItemClickListener to the row, its text and its image. A tap
 * returns through handleItemClick to onItemClicked, which stores the index, redraws the rows,
 * announces the choice and reports it to the listener.
 */
package com.instabug.survey.ui.survey.mcq;

import D1.h_2;

import V2.H_2;

import W2.m_2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instabug.library.InstabugColorTheme;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.util.AccessibilityUtils;
import com.instabug.library.util.AttrResolver;
import com.instabug.library.util.DrawableUtils;
import com.instabug.library.util.ResourcesUtils;
import com.instabug.survey.R;
import com.instabug.survey.models.Question;

/**
 * * Mcq adapter to Manage Handling The different states of selected/Deselected Answer
 */
public abstract class McqAdapter extends BaseAdapter {

    protected Context context;
    private Question question;
    private OnAnswerSelectedListener listener;
    private final LayoutInflater inflater;
    /**
     * -1 means nothing is selected, and getSelectedAnswer returns null in that case.
     */
    private int selectedPosition = -1;

    public abstract int getSelectedBackgroundColor(McqAdapter.ViewHolder viewHolder);

    public abstract int getUnselectedBackgroundColor(McqAdapter.ViewHolder viewHolder);

    public abstract int getSelectedTextColor(McqAdapter.ViewHolder viewHolder);

    public abstract void applySelectedState(McqAdapter.ViewHolder viewHolder);

    public abstract void applyUnselectedState(McqAdapter.ViewHolder viewHolder);

    @Override
    public int getCount() {
        // A null question or null option list gives an empty adapter.
        if (question != null && question.getOptions() != null) {
            return question.getOptions().size();
        }
        return 0;
    }

    /**
     * Returns the four-letter text "null" when the question has no options; otherwise it returns
     * the option at the position.
     */
    public String getItem(int position) {
        if (question.getOptions() == null) return "null";
        return question.getOptions().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getSelectedAnswer() {
        if (selectedPosition == -1)
            return null;
        else
            return getItem(selectedPosition);
    }

    /**
     * The question must be non-null, because preselectAnswer reads its options at once. That call
     * only touches selectedPosition, so it is safe to run before the listener is set.
     */
    public McqAdapter(Activity context, Question question, OnAnswerSelectedListener onAnswerSelectedListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.question = question;
        preselectAnswer(question);
        this.listener = onAnswerSelectedListener;
    }

    /**
     * The first case-insensitive match wins; for options ["Yes","No"], the answer "no" gives index
     * 1. A null, empty or unmatched answer keeps the current selection. No redraw is requested, so
     * rows already drawn keep their old style until the next redraw.
     */
    public void selectAnswer(String answer) {
        if (answer == null || answer.isEmpty()) return;

        for (int i = 0; i < getCount(); i++) {
            if (answer.equalsIgnoreCase(getItem(i))) {
                selectedPosition = i;
                break;
            }
        }
    }

    /**
     * Exact, case-sensitive comparison with the saved answer. The first equal option wins, and no
     * match or a null answer leaves -1.
     */
    private void preselectAnswer(Question question) {
        if (question.getOptions() == null) return;

        for (int i = 0; i < question.getOptions().size(); i++) {
            if (question.getAnswer() != null && question.getAnswer().equals(question.getOptions().get(i))) {
                selectedPosition = i;
                break;
            }
        }
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        McqAdapter.ViewHolder viewHolder;
        if (row == null) {
            viewHolder = new McqAdapter.ViewHolder();
            row = inflater.inflate(R.layout.instabug_survey_mcq_item, null);

            viewHolder.layout = row.findViewById(R.id.mcq_item);
            viewHolder.textView = row.findViewById(R.id.survey_optional_answer_textview);
            viewHolder.imageView = row.findViewById(R.id.selector_img);

            // The holder is kept as the row tag, so a recycled row skips the three findViewById
            // lookups.
            row.setTag(viewHolder);
        } else {
            viewHolder = (McqAdapter.ViewHolder) row.getTag();
        }

        if (question.getOptions() != null && viewHolder.textView != null) {
            viewHolder.textView.setText(question.getOptions().get(position));
        }
        // Every bind restyles the row both ways, because a recycled row may still show the state
        // of an earlier position.
        boolean isSelected = position == selectedPosition;

        if (isSelected) {
            applySelectedStyle(viewHolder);
        } else {
            applyUnselectedStyle(viewHolder);
        }

        // Clicks and accessibility are wired only when a listener exists. All three views get a
        // listener for the same option, so a tap anywhere on the row selects it. The text and
        // image are hidden from accessibility so that the row is read as one item.
        if (listener != null && question.getOptions() != null) {
            if (viewHolder.layout != null) {
                viewHolder.layout.setOnClickListener(
                        createClickListener(question.getOptions().get(position), position)
                );
                setAccessibilityDelegate(position, viewHolder.layout, isSelected);
            }
            if (viewHolder.textView != null) {
                viewHolder.textView.setOnClickListener(
                        createClickListener(question.getOptions().get(position), position)
                );
                viewHolder.textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }

            if (viewHolder.imageView != null) {
                viewHolder.imageView.setOnClickListener(
                        createClickListener(question.getOptions().get(position), position)
                );
                viewHolder.imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        }
        return row;
    }

    private View.OnClickListener createClickListener(String item, int position) {
        return new ItemClickListener(McqAdapter.this, position, item);
    }

    /**
     * Static entry point through which ItemClickListener reaches the private onItemClicked.
     */
    public static void handleItemClick(McqAdapter adapter, int position, String item, View view) {
        adapter.onItemClicked(position, item, view);
    }

    private void onItemClicked(int position, String item, View view) {
        // The selection is stored and every row redrawn before anything is announced or reported.
        setSelectedPosition(position);

        AccessibilityUtils.sendTextEvent(
                h_2.c(item, " ")
                        .append(view.getResources().getString(R.string.ib_selected))
                        .toString()
        );

        // listener cannot be null here: it is set only in the constructor, and click listeners are
        // attached only when it is non-null.
        listener.onAnswerSelected(view, item);
    }

    private void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * position is the 1-based place read to the user, and pos is the 0-based index used to fetch
     * the option text. For the third of four options, the string gets 3, 4, that option's text and
     * the selected or unselected word.
     */
    private String buildDescription(Resources resources, int position, String selected, int pos) {
        return resources.getString(R.string.ib_msq_item_description,
                position,
                getCount(),
                getItem(pos),
                selected);
    }

    /**
     * position and isSelected are captured at bind time. Each getView installs a new delegate, so
     * the description follows the current selection.
     */
    private void setAccessibilityDelegate(int position, LinearLayout layout, boolean isSelected) {
        H_2.n(layout, new V2.a_2() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, m_2 info) {
                super.onInitializeAccessibilityNodeInfo(host, info);

                Resources resources = host.getResources();

                int pos = position + 1;
                String selected = ResourcesUtils.getSelectedText(resources, isSelected);
                String description = buildDescription(resources, pos, selected, position);

                info.a.setImportantForAccessibility(true);
                info.p(description);
                // 16 is the click accessibility action
                info.b(new m_2.a_2(16, resources.getString(R.string.ib_action_select)));
            }
        });
    }

    /**
     * The subclass's selected color is passed to N2.a_2.e with 25 in the light theme and 50
     * otherwise. The text color and the subclass's applySelectedState follow.
     */
    private void applySelectedStyle(McqAdapter.ViewHolder viewHolder) {
        if (InstabugCore.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
            if (viewHolder.layout != null) {
                DrawableUtils.setColor(viewHolder.layout, N2.a_2.e(getSelectedBackgroundColor(viewHolder), 25));
            }
        } else {
            if (viewHolder.layout != null) {
                DrawableUtils.setColor(viewHolder.layout, N2.a_2.e(getSelectedBackgroundColor(viewHolder), 50));
            }
        }
        if (viewHolder.textView != null) {
            viewHolder.textView.setTextColor(getSelectedTextColor(viewHolder));
        }

        applySelectedState(viewHolder);
    }

    /**
     * The text color comes from the theme attribute instabug_survey_mcq_text_color and is skipped
     * when context is null.
     */
    private void applyUnselectedStyle(McqAdapter.ViewHolder viewHolder) {
        if (viewHolder.layout != null) {
            DrawableUtils.setColor(viewHolder.layout, getUnselectedBackgroundColor(viewHolder));
        }
        if (context != null && viewHolder.textView != null) {
            viewHolder.textView.setTextColor(AttrResolver.resolveAttributeColor(context, R.attr.instabug_survey_mcq_text_color));
        }

        applyUnselectedState(viewHolder);
    }

    /**
     * A view is null if the inflated layout lacks its id, which is why each use checks it first.
     */
    public static class ViewHolder {
        LinearLayout layout;
        TextView textView;
        ImageView imageView;
    }

    /**
     * Called with the tapped view and the option text after the new selection has been stored.
     */
    public interface OnAnswerSelectedListener {
        void onAnswerSelected(View view, String answer);
    }

}
