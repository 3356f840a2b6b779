/*
 * Fragment for a multiple-choice question that shows its title and options in a grid and writes
 * the chosen option back into the Question. onCreate reads the question from the arguments, and
 * initViews finds the title and grid views. onViewCreated calls bindQuestion, which builds a
 * DefaultMcqAdapter with this fragment as its listener and restores the saved answer. Each tap
 * comes back through onAnswerSelected, which sets the answer and notifies the answer listener.
 */
package com.instabug.survey.ui.survey.mcq;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.instabug.survey.R;
import com.instabug.survey.models.Question;
import com.instabug.survey.ui.survey.SurveyAnswerListener;
import com.instabug.survey.ui.survey.SurveyFragment;

public abstract class McqSurveyFragment extends SurveyFragment implements McqAdapter.OnAnswerSelectedListener {

    protected GridView gridView;

    protected McqAdapter adapter;

    /**
     * Always builds a DefaultMcqSurveyFragment. The question and height flag go in the arguments
     * under the keys that onCreate reads; the answer listener is set on the instance itself.
     */
    public static McqSurveyFragment newInstance(boolean shouldChangeContainerHeight, Question question, SurveyAnswerListener listener) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("question", question);
        bundle.putBoolean("should_change_container_height", shouldChangeContainerHeight);

        DefaultMcqSurveyFragment mcqSurveyFragment = new DefaultMcqSurveyFragment();
        mcqSurveyFragment.setArguments(bundle);
        mcqSurveyFragment.setAnswerListener(listener);

        return mcqSurveyFragment;
    }


    @Override
    public void onAnswerSelected(View view, String optionValue) {
        if (question == null) {
            return;
        }

        // The question object is changed in place before the listener is told, so onAnswerChanged
        // already sees the new answer.
        question.setAnswer(optionValue);
        if (answerListener != null) {
            answerListener.onAnswerChanged(question);
        }

    }

    public void bindQuestion(Question question) {
        if (question == null || getActivity() == null || questionTextView == null) {
            return;
        }

        if (question.getTitle() != null) {
            questionTextView.setText(question.getTitle());
        }

        // A new adapter is made on each bind. Its constructor preselects an exact match, and
        // selectAnswer then also accepts a case-insensitive one.
        adapter = new DefaultMcqAdapter(getActivity(), question, this);
        if (gridView != null) {
            gridView.setAdapter(adapter);
        }

        adapter.selectAnswer(question.getAnswer());
    }

    @Override
    public String getSelectedAnswer() {
        // With no adapter or no selection, a toast asks for an answer (when a context exists) and
        // null is returned.
        if (adapter != null && adapter.getSelectedAnswer() != null)
            return adapter.getSelectedAnswer();
        else
            if(getContext() != null)
            Toast.makeText(getContext(), getLocalizedString(R.string.instabug_str_error_survey_without_answer), Toast.LENGTH_SHORT).show();
        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.instabug_dialog_mcq_survey;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        questionTextView = view.findViewById(R.id.instabug_text_view_question);
        gridView = view.findViewById(R.id.instabug_survey_mcq_grid_view);
        onViewsInitialized();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment keeps this instance, with its adapter and answer listener, when the
        // activity is recreated.
        setRetainInstance(true);
        if (getArguments() != null) {
            question = (Question) getArguments().getSerializable("question");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setFocusableInTouchMode(true);
        if (question != null) {
            bindQuestion(question);
        }
    }
}
