/*
 * Runs the form for adding a comment to a feature request: a comment field, optional name and
 * email fields, a text Post action and a close icon. onCreate builds the presenter and reads
 * featureId, and initViews then uses that presenter, so onCreate must run first. initViews binds
 * and tints the fields and wires focus and text listeners. It then either asks the presenter to
 * prefill name and email or hides both sections, and starts with Post disabled. Post calls
 * presenter.requestSubmit, which calls back into submitComment; the presenter then drives
 * showProgress, hideProgress, finishAfterPost and showCommentError.
 */
package com.instabug.featuresrequest.ui.addcomment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.models.Comment;
import com.instabug.featuresrequest.settings.FeatureRequestSettings;
import com.instabug.featuresrequest.ui.FeaturesRequestActivity;
import com.instabug.featuresrequest.ui.custom.FeatureActionItem;
import com.instabug.featuresrequest.ui.custom.FeaturesBaseFragment;
import com.instabug.featuresrequest.utils.TextInputTintUtils;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.AttrResolver;
import com.instabug.library.util.KeyboardUtils;
import com.instabug.library.util.SimpleTextWatcher;
import com.instabug.library.view.IBGProgressDialog;
import com.instabug.library.view.ViewUtils;

/**
 * The type Add Comment fragment.
 */
public class AddCommentFragment extends FeaturesBaseFragment implements AddCommentView {

    private TextInputEditText commentEditText;
    private TextInputEditText nameEditText;
    private TextInputEditText emailEditText;
    private View commentUnderline;
    private View nameUnderline;
    private View emailUnderline;
    private TextView postButton;
    private TextView emailDisclaimer;
    private TextInputLayout commentLayout;
    private TextInputLayout nameLayout;
    private TextInputLayout emailLayout;
    /**
     * Built lazily by showProgress on first use and reused for later submissions.
     */
    @Nullable
    private IBGProgressDialog progressDialog;
    /**
     * Set in onCreate; initViews, the toolbar actions and the comment watcher dereference it
     * without a null check.
     */
    @Nullable
    private AddCommentPresenter presenter;
    /**
     * Read from the "featureId" argument written by newInstance; stays 0 when the fragment has no
     * arguments.
     */
    private long featureId;

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        commentLayout = view.findViewById(R.id.feature_request_comment_text_input_layout);
        nameLayout = view.findViewById(R.id.feature_request_name_text_input_layout);
        emailLayout = view.findViewById(R.id.feature_request_email_text_input_layout);
        commentEditText = view.findViewById(R.id.feature_request_comment_edittext_layout);
        if (commentLayout != null) {
            // The trailing asterisk marks the comment as a required field.
            commentLayout.setHint(getLocalizedString(R.string.add_feature) + "*");
        }
        nameEditText = view.findViewById(R.id.feature_request_name_edittext_layout);
        emailEditText = view.findViewById(R.id.feature_request_email_edittext_layout);
        commentUnderline = view.findViewById(R.id.feature_requests_comment_text_underline);
        nameUnderline = view.findViewById(R.id.feature_requests_name_text_underline);
        emailUnderline = view.findViewById(R.id.feature_requests_email_text_underline);
        emailDisclaimer = view.findViewById(R.id.feature_request_email_disclaimer);

        TextInputTintUtils.applyTint(commentLayout, SettingsManager.getInstance().getPrimaryColor());
        TextInputTintUtils.applyTint(nameLayout, SettingsManager.getInstance().getPrimaryColor());
        TextInputTintUtils.applyTint(emailLayout, SettingsManager.getInstance().getPrimaryColor());

        // setupListeners stops at the first missing edit text, so a missing comment field leaves
        // the name and email fields without listeners too.
        setupListeners();

        // With collection on, the presenter reads the stored name and email off the main thread
        // and later pushes them back through setNameText and setEmailText. With collection off,
        // both sections are set to GONE; getName and getEmail then return whatever text those
        // hidden fields hold.
        if (FeatureRequestSettings.getInstance().isUserInfoCollectionEnabled()) {
            // load username and email
            presenter.loadData();
        } else {
            hideEmailFields();
            hideNameFields();
        }

        // The email hint gets its asterisk from the email-field setting alone, while
        // isEmailRequired also needs user info collection to be on.
        presenter.updateEmailVisibility();

        // The Post view is found by its title string among the toolbar actions added in
        // addPrimaryAction; it starts disabled because the comment is still empty.
        postButton = (TextView) findToolbarActionView(R.string.feature_request_str_post_comment);
        updatePostButtonState(false);

    }

    /**
     * Returns a new instance for the addCommentFragment
     *
     * @return addCommentFragment
     */
    public static AddCommentFragment newInstance(long featureId) {
        AddCommentFragment addCommentFragment = new AddCommentFragment();
        Bundle args = new Bundle();
        // The key must match the one onCreate reads back.
        args.putLong("featureId", featureId);
        addCommentFragment.setArguments(args);
        return addCommentFragment;
    }

    @Override
    public void setNameText(String name) {
        if (nameEditText != null) nameEditText.setText(name);
    }

    @Override
    public void setEmailText(String email) {
        // setText fires the email watcher. A prefilled value equals presenter.getEmail(), so the
        // watcher skips validation and no error appears before the user types.
        if (emailEditText != null) emailEditText.setText(email);
    }

    @Override
    public void updateEmailHint(boolean enabled) {
        if (emailLayout == null) {
            return;
        }
        // For example, with the email field enabled the hint becomes the email label followed by
        // "*"; otherwise it is the bare label.
        String emailLabel = enabled ? getLocalizedString(R.string.ib_email_label) + "*" : getLocalizedString(R.string.ib_email_label);
        emailLayout.setHint(emailLabel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new AddCommentPresenter(this);

        if (getArguments() != null) {
            featureId = getArguments().getLong("featureId");
        }

    }

    private void setupListeners() {

        // Each early return also skips every listener set up after it.
        if (commentEditText == null) return;
        commentEditText.setOnFocusChangeListener(this::updateCommentUnderline);

        if (nameEditText == null) return;
        nameEditText.setOnFocusChangeListener(this::updateNameUnderline);

        if (emailEditText == null) return;
        emailEditText.setOnFocusChangeListener(this::updateEmailUnderline);
        // Re-checks the Post button on each email edit, but only when email is required and the
        // text differs from the stored email. A valid email enables Post only if the comment is
        // non-blank; an invalid one disables it.
        emailEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (presenter == null) {
                    return;
                }
                AppCompatEditText commentEditText = AddCommentFragment.this.commentEditText;
                if (presenter.isEmailRequired() && !s.toString().equals(presenter.getEmail())) {
                    // validateEmail has side effects: it sets or clears the field error, and on
                    // failure it moves focus to the email field.
                    if (validateEmail()) {
                        if (commentEditText != null && commentEditText.getText() != null && !commentEditText.getText().toString().trim().isEmpty()) {
                            updatePostButtonState(true);
                        }
                    } else updatePostButtonState(false);
                }

                if (emailDisclaimer == null) {
                    return;
                }

                // The disclaimer stays visible only while the email field is empty.
                if (!TextUtils.isEmpty(s.toString())) {
                    emailDisclaimer.setVisibility(View.GONE);
                } else emailDisclaimer.setVisibility(View.VISIBLE);
            }
        });

        // Blank or whitespace-only text, such as "   ", shows the empty-comment error and disables
        // Post. Otherwise the error is cleared, and Post is enabled when email is not required, or
        // when the email is non-blank and matches Patterns.EMAIL_ADDRESS. An empty email, for
        // example, keeps Post disabled.
        commentEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                View commentUnderline = AddCommentFragment.this.commentUnderline;
                TextInputEditText emailEditText = AddCommentFragment.this.emailEditText;
                TextInputLayout commentLayout = AddCommentFragment.this.commentLayout;
                if (commentUnderline == null) {
                    return;
                }
                // When getText() returns null the else branch runs, so Post can still be enabled.
                if (commentEditText.getText() != null && commentEditText.getText().toString().trim().isEmpty()) {
                    applyFieldError(true, commentLayout, commentUnderline, getLocalizedString(R.string.feature_request_str_add_comment_comment_empty));
                    updatePostButtonState(false);
                } else {
                    applyFieldError(false, commentLayout, commentUnderline, getLocalizedString(R.string.feature_request_str_add_comment_comment_empty));
                    if (emailEditText != null && presenter.isEmailRequired()) {
                        Editable email = emailEditText.getText();
                        if (email == null || email.toString().trim().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email.toString()).matches()) {
                            updatePostButtonState(false);
                        } else updatePostButtonState(true);
                    } else updatePostButtonState(true);

                }
                AddCommentFragment.this.emailEditText = emailEditText;
                AddCommentFragment.this.commentLayout = commentLayout;
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ib_fr_add_comment_fragment;
    }

    @Override
    public String getToolbarTitle() {
        return getLocalizedString(R.string.feature_request_comments);
    }

    @Override
    public FeatureActionItem getCloseItem() {
        // The close icon goes through presenter.requestClose, which calls back into goBack.
        return new FeatureActionItem(R.drawable.ibg_core_ic_close, R.string.close, new FeatureActionItem.ActionItemListener() {
            @Override
            public void onAction() {
                presenter.requestClose();
            }
        }, FeatureActionItem.ActionItemType.ICON);
    }

    @Override
    public void addPrimaryAction() {
        // The title string here is also the key initViews uses to find this action's view. Tapping
        // it calls presenter.requestSubmit, which calls submitComment.
        actionItems.add(new FeatureActionItem(-1, R.string.feature_request_str_post_comment, new FeatureActionItem.ActionItemListener() {
            @Override
            public void onAction() {
                presenter.requestSubmit();
            }
        }, FeatureActionItem.ActionItemType.TEXT));
    }

    @Override
    public String getName() {
        // Returns "" when the field or its text is missing; presenter.submit stores this value as
        // the entered username.
        return nameEditText != null && nameEditText.getText() != null ? nameEditText.getText().toString() : "";
    }

    @Override
    public String getEmail() {
        return emailEditText != null && emailEditText.getText() != null ? emailEditText.getText().toString() : "";
    }

    @Override
    public void submitComment() {
        // validateComment rejects only empty text, not whitespace-only text, and email is checked
        // only when the presenter says it is required.
        if (!validateComment()) {
            return;
        }
        if (presenter.isEmailRequired() && !validateEmail()) {
            return;
        }
        // The name and email fields must exist even when they are hidden, since their text,
        // possibly empty, always goes into the Comment.
        if (commentEditText != null && nameEditText != null && emailEditText != null && commentEditText.getText() != null && nameEditText.getText() != null && emailEditText.getText() != null) {
            presenter.submit(new Comment(
                    featureId,
                    commentEditText.getText().toString(),
                    nameEditText.getText().toString(),
                    emailEditText.getText().toString())
            );
        }
    }

    @Override
    public void showCommentError() {
        if (getActivity() == null) return;
        // Reached on the main thread after the presenter has hidden the progress dialog.
        Toast.makeText(getActivity(), R.string.feature_request_str_add_comment_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void finishAfterPost() {
        if (getActivity() == null) return;
        // Only a FeaturesRequestActivity is notified and popped; under any other activity the form
        // stays open.
        if (getActivity() instanceof FeaturesRequestActivity) {
            ((FeaturesRequestActivity) getActivity()).onCommentAdded();
            getActivity().onBackPressed();
        }
    }

    /**
     * Enabled shows white text and disabled shows dark gray; before initViews finds postButton,
     * calls do nothing.
     */
    private void updatePostButtonState(Boolean state) {
        if (postButton != null) {
            if (state) {
                postButton.setEnabled(true);
                postButton.setTextColor(getResources().getColor(android.R.color.white));
            } else {
                postButton.setEnabled(false);
                postButton.setTextColor(getResources().getColor(android.R.color.darker_gray));
            }
        }
    }

    @Override
    public void showProgress() {
        if (progressDialog == null) {
            // Building the dialog needs an activity; without one no dialog is created and nothing
            // is shown.
            if (getActivity() == null) return;
            progressDialog = new IBGProgressDialog.Builder()
                    .setProgressColor(SettingsManager.getInstance().getPrimaryColor())
                    .setMessage(getLocalizedString(R.string.feature_request_str_adding_your_comment))
                    .build(getActivity());
        }
        // Stops a second submit from showing the same dialog twice.
        if (progressDialog.isShowing()) return;
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard whenever the fragment stops.
        if (getActivity() != null) KeyboardUtils.hide(getActivity());
    }

    @Override
    public void goBack() {
        if (getActivity() == null) return;
        getActivity().onBackPressed();
    }

    /**
     * GONE removes the views from layout, but they still exist, so submitComment can still read
     * their text.
     */
    private void hideEmailFields() {
        if (emailLayout != null) emailLayout.setVisibility(View.GONE);
        if (emailUnderline != null) emailUnderline.setVisibility(View.GONE);
        if (emailDisclaimer != null) emailDisclaimer.setVisibility(View.GONE);
    }

    private void hideNameFields() {
        if (nameLayout != null) nameLayout.setVisibility(View.GONE);
        if (nameUnderline != null) nameUnderline.setVisibility(View.GONE);
    }

    /**
     * Focus thickens the underline to 2dp and colors the field with the error color if its layout
     * is in error, or the primary color if not. Losing focus restores primary tint, the theme
     * underline color and 1dp. requestLayout is needed because the height is changed directly on
     * the layout params.
     */
    private void updateCommentUnderline(View v, boolean focused) {
        View editTextUnderline = commentUnderline;
        TextInputLayout editTextLayout = commentLayout;
        if (getContext() == null || editTextUnderline == null) return;

        if (focused) {
            editTextUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 2);
            if (editTextLayout != null && editTextLayout.isErrorEnabled()) {
                TextInputTintUtils.applyTint(editTextLayout, ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
                editTextUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
            } else {
                TextInputTintUtils.applyTint(editTextLayout, SettingsManager.getInstance().getPrimaryColor());
                editTextUnderline.setBackgroundColor(SettingsManager.getInstance().getPrimaryColor());
            }
        } else {
            TextInputTintUtils.applyTint(editTextLayout, SettingsManager.getInstance().getPrimaryColor());
            editTextUnderline.setBackgroundColor(AttrResolver.getColor(getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
            editTextUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 1);
        }
        editTextUnderline.requestLayout();

        commentUnderline = editTextUnderline;
        commentLayout = editTextLayout;
    }

    private void updateNameUnderline(View v, boolean focused) {
        View editTextUnderline = nameUnderline;
        // The name field has no error state, so only the underline changes with focus.
        if (getContext() == null || editTextUnderline == null) return;

        if (focused) {
            editTextUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 2);
            editTextUnderline.setBackgroundColor(SettingsManager.getInstance().getPrimaryColor());
        } else {
            editTextUnderline.setBackgroundColor(AttrResolver.getColor(getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
            editTextUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 1);
        }
        editTextUnderline.requestLayout();

        nameUnderline = editTextUnderline;
    }

    private void updateEmailUnderline(View v, boolean focused) {
        View emailTextUnderline = emailUnderline;
        TextInputLayout emailTextLayout = emailLayout;
        TextInputLayout nameTextLayout = nameLayout;
        // All four must be present; without a name layout the email underline never reacts to
        // focus.
        if (getContext() == null || emailTextUnderline == null || emailTextLayout == null || nameTextLayout == null) {
            return;
        }

        if (focused) {
            emailTextUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 2);
            if (emailTextLayout.isErrorEnabled()) {
                // Focusing the email field sets the name layout's error-enabled state to match the
                // email layout's.
                nameTextLayout.setErrorEnabled(true);
                TextInputTintUtils.applyTint(emailTextLayout, ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
                emailTextUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
            } else {
                nameTextLayout.setErrorEnabled(false);
                TextInputTintUtils.applyTint(emailTextLayout, SettingsManager.getInstance().getPrimaryColor());
                emailTextUnderline.setBackgroundColor(SettingsManager.getInstance().getPrimaryColor());
            }
        } else {
            TextInputTintUtils.applyTint(emailTextLayout, SettingsManager.getInstance().getPrimaryColor());
            emailTextUnderline.setBackgroundColor(AttrResolver.getColor(getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
            emailTextUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 1);
        }
        emailTextUnderline.requestLayout();

        emailUnderline = emailTextUnderline;
    }

    private boolean validateEmail() {
        View emailTextUnderline = emailUnderline;
        TextInputLayout emailTextLayout = emailLayout;

        if (emailTextLayout == null || emailTextUnderline == null || emailEditText == null || emailEditText.getText() == null)
            return false;

        if (TextUtils.isEmpty(emailEditText.getText().toString()) || !Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText().toString()).matches()) {
            applyFieldError(true, emailTextLayout, emailTextUnderline, getLocalizedString(R.string.feature_request_str_add_comment_valid_email));
            emailEditText.requestFocus();
            return false;
        } else {
            applyFieldError(false, emailTextLayout, emailTextUnderline, null);
            return true;
        }
    }

    /**
     * Returns false when the context or comment views are missing. A null getText() counts as
     * valid, because only non-null empty text reaches the error branch.
     */
    private boolean validateComment() {
        // get the current edit text underline
        View editTextUnderline = commentUnderline;
        TextInputLayout editTextLayout = commentLayout;
        if (getContext() == null || commentEditText == null || editTextUnderline == null)
            return false;
        // validate edit text is not empty
        if (commentEditText.getText() != null && TextUtils.isEmpty(commentEditText.getText().toString())) {
            applyFieldError(true, editTextLayout, editTextUnderline, getLocalizedString(R.string.feature_request_str_add_comment_comment_empty));
            // Focus goes to the layout, not the edit text itself.
            if (editTextLayout != null) editTextLayout.requestFocus();
            // change underline color
            editTextUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
            return false;
        } else {
            applyFieldError(false, editTextLayout, editTextUnderline, null);
            commentUnderline = editTextUnderline;
            return true;
        }

    }


    /**
     * Does nothing without a context or layout, and expects a non-null underline. On error it
     * enables error mode, sets the message and tints with the error color. On clear it restores
     * primary tint, removes the message and picks the underline color by focus, so a cleared but
     * focused field keeps its primary underline.
     */
    private void applyFieldError(boolean state, TextInputLayout textInputLayout, View underline, String errorMessage) {
        if (getContext() == null) return;
        if (textInputLayout != null) {
            if (state) {
                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError(errorMessage);
                TextInputTintUtils.applyTint(textInputLayout, ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
                underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
            } else {
                TextInputTintUtils.applyTint(textInputLayout, SettingsManager.getInstance().getPrimaryColor());
                textInputLayout.setError(null);

                // no error so change the underline color according to if the edit text layout is focused or not
                underline.setBackgroundColor(
                        textInputLayout.getEditText() != null && textInputLayout.getEditText().isFocused() ?
                                SettingsManager.getInstance().getPrimaryColor() :
                                AttrResolver.getColor(getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color)
                );


                textInputLayout.setErrorEnabled(false);
            }
        }
    }

}
