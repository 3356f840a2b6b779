/*
 * Runs the form for a new feature request: a required title, plus description, name and email
 * fields, each paired with a separate underline view that grows and takes the primary color while
 * focused and turns to the error color when invalid. initViews binds the views, tints them,
 * attaches focus and text listeners, disables the submit button and starts a NewFeaturePresenter,
 * which then drives the form through setters such as setName, setEmail, setEmailRequired and
 * hideEmailSection. Text watchers on title and email enable the submit button only while the title
 * is non-blank and the email meets the current settings. The submit action calls
 * presenter.submit(). Closing with any typed text asks for confirmation first.
 */
package com.instabug.featuresrequest.ui.newfeature;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.settings.FeatureRequestSettings;
import com.instabug.featuresrequest.ui.FeaturesRequestActivity;
import com.instabug.featuresrequest.ui.custom.CustomSnackbar;
import com.instabug.featuresrequest.ui.custom.FeatureActionItem;
import com.instabug.featuresrequest.ui.custom.FeaturesBaseFragment;
import com.instabug.featuresrequest.utils.TextInputTintUtils;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.ui.custom.InstabugAlertDialog;
import com.instabug.library.util.AttrResolver;
import com.instabug.library.util.KeyboardUtils;
import com.instabug.library.util.LocaleHelper;
import com.instabug.library.util.PlaceHolderUtils;
import com.instabug.library.util.SimpleTextWatcher;
import com.instabug.library.view.ViewUtils;

import androidx.core.content.ContextCompat;

public class NewFeatureFragment extends FeaturesBaseFragment implements NewFeatureView, View.OnClickListener {

    private TextInputLayout titleLayout, descriptionLayout, nameLayout, emailLayout;
    private TextInputEditText titleInput, descriptionInput, nameInput, emailInput;
    /**
     * Each underline is 1 dp high while its field is unfocused and 2 dp while focused; its color
     * follows focus and error state.
     */
    private View titleUnderline, descriptionUnderline, nameUnderline, emailUnderline;
    /**
     * positiveButton is found by key in initViews and may be null, which setPositiveButtonEnabled
     * tolerates.
     */
    private TextView bottomHint, positiveButton;
    private RelativeLayout rootLayout;


    @Override
    public int getLayoutResId() {
        return R.layout.ib_fr_new_feature_fragment;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * On focus the underline grows to 2 dp and takes the primary color, or the error color with a
     * matching layout tint when titleLayout.k.q is set. On blur it goes back to 1 dp, the theme
     * underline color and the primary tint. requestLayout is needed because editing the
     * LayoutParams height alone does not re-measure the view.
     */
    private void updateTitleUnderline(View v, boolean hasFocus) {
        // Without a context, which is the case while the fragment is detached, neither the dp
        // conversion nor the color lookups can run.
        if (getContext() == null) {
            return;
        }

        if (titleUnderline != null && titleLayout != null) {
            if (hasFocus) {
                titleUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 2);
                int color = SettingsManager.getInstance().getPrimaryColor();

                if (titleLayout.k.q) {
                    TextInputTintUtils.applyTint(titleLayout, ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
                    color = ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error);

                } else {
                    TextInputTintUtils.applyTint(titleLayout, SettingsManager.getInstance().getPrimaryColor());
                }

                titleUnderline.setBackgroundColor(color);
            } else {
                // On blur the tint goes back to primary even if the field is still in error.
                TextInputTintUtils.applyTint(titleLayout, SettingsManager.getInstance().getPrimaryColor());
                titleUnderline.setBackgroundColor(AttrResolver.getColor(getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
                titleUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 1);
            }

            titleUnderline.requestLayout();
        }
    }

    /**
     * Uses the same focus and blur rules as the title underline, but for the optional description
     * field.
     */
    private void updateDescriptionUnderline(View v, boolean hasFocus) {
        if (getContext() == null) {
            return;
        }

        if (descriptionUnderline != null) {
            if (hasFocus) {
                descriptionUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 2);
                int color = SettingsManager.getInstance().getPrimaryColor();

                // The tint here and below goes to descriptionLayout, following its own error state.
                if (descriptionLayout != null && descriptionLayout.k.q) {
                    TextInputTintUtils.applyTint(descriptionLayout, ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
                    color = ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error);
                } else {
                    TextInputTintUtils.applyTint(descriptionLayout, SettingsManager.getInstance().getPrimaryColor());
                }

                descriptionUnderline.setBackgroundColor(color);
            } else {
                TextInputTintUtils.applyTint(descriptionLayout, SettingsManager.getInstance().getPrimaryColor());
                descriptionUnderline.setBackgroundColor(AttrResolver.getColor(getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
                descriptionUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 1);
            }

            descriptionUnderline.requestLayout();
        }
    }

    /**
     * Uses the same focus and blur underline rules as the title field, applied to the email field.
     */
    private void updateEmailUnderline(View v, boolean hasFocus) {
        if (getContext() == null) {
            return;
        }

        if (emailUnderline != null) {
            if (hasFocus) {
                emailUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 2);
                int color = SettingsManager.getInstance().getPrimaryColor();

                if (emailLayout != null && emailLayout.k.q) {
                    // The email layout's state is also copied onto nameLayout's error-enabled
                    // flag.
                    if (nameLayout != null) {
                        nameLayout.setErrorEnabled(true);
                    }
                    TextInputTintUtils.applyTint(emailLayout, ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
                    color = ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error);
                } else {
                    if (nameLayout != null) {
                        nameLayout.setErrorEnabled(false);
                    }
                    TextInputTintUtils.applyTint(emailLayout, SettingsManager.getInstance().getPrimaryColor());
                }

                emailUnderline.setBackgroundColor(color);
            } else {
                TextInputTintUtils.applyTint(emailLayout, SettingsManager.getInstance().getPrimaryColor());
                emailUnderline.setBackgroundColor(AttrResolver.getColor(getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
                emailUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 1);
            }

            emailUnderline.requestLayout();
        }
    }

    /**
     * The order matters: views are bound before setupListeners, which skips any that are missing.
     * The button is found and disabled before the presenter starts.
     */
    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        rootLayout = view.findViewById(R.id.relativeLayout_new_feature);

        titleLayout = view.findViewById(R.id.input_layout_title);
        if (titleLayout != null) {
            // The trailing asterisk marks the title as required.
            titleLayout.setHint(getLocalizedString(R.string.feature_requests_new_title) + "*");
        }
        descriptionLayout = view.findViewById(R.id.input_layout_description);
        nameLayout = view.findViewById(R.id.name_text_input_layout);
        emailLayout = view.findViewById(R.id.email_text_input_layout);
        if (emailLayout != null) {
            // Email starts marked as required; setEmailRequired can later drop the asterisk.
            emailLayout.setHint(getLocalizedString(R.string.ib_email_label) + "*");
        }
        titleInput = view.findViewById(R.id.input_title);
        descriptionInput = view.findViewById(R.id.input_description);
        nameInput = view.findViewById(R.id.input_name);
        emailInput = view.findViewById(R.id.input_email);
        titleUnderline = view.findViewById(R.id.title_underline);
        descriptionUnderline = view.findViewById(R.id.description_underline);
        nameUnderline = view.findViewById(R.id.name_underline);
        emailUnderline = view.findViewById(R.id.email_underline);
        bottomHint = view.findViewById(R.id.txtBottomHint);


        // Every layout starts with the primary color until focus or an error changes it.
        TextInputTintUtils.applyTint(titleLayout, SettingsManager.getInstance().getPrimaryColor());
        TextInputTintUtils.applyTint(descriptionLayout, SettingsManager.getInstance().getPrimaryColor());
        TextInputTintUtils.applyTint(nameLayout, SettingsManager.getInstance().getPrimaryColor());
        TextInputTintUtils.applyTint(emailLayout, SettingsManager.getInstance().getPrimaryColor());

        NewFeaturePresenter newFeaturePresenter = new NewFeaturePresenter(
                this
        );
        setupListeners();
        // A null savedInstanceState means a fresh creation, so the intro toast is not shown again
        // after a restore such as a rotation.
        if (savedInstanceState == null) {
            scheduleInitialization();
        }
        // Looks the button up by the same string resource that addSubmitAction uses for the submit
        // action's label.
        positiveButton = (TextView) findViewByKey(R.string.feature_requests_new_positive_button);
        // Starts disabled because the title is still empty; the title and email watchers enable it
        // later.
        setPositiveButtonEnabled(false);
        newFeaturePresenter.start();
        // presenter is set only after start(), so the email watcher ignores changes made while starting
        presenter = newFeaturePresenter;
    }

    /**
     * Adds a text-style action whose click forwards to NewFeaturePresenter.submit(). The cast
     * holds because initViews assigns only a NewFeaturePresenter.
     */
    @Override
    public void addSubmitAction() {
        actionItems.add(new FeatureActionItem(R.drawable.ibg_fr_shape_add_feat_button, R.string.feature_requests_new_positive_button, new FeatureActionItem.ActionItemListener() {
            @Override
            public void onActionClick() {
                if (presenter != null) {
                    ((NewFeaturePresenter) presenter).submit();
                }
            }
        }, FeatureActionItem.ActionItemType.TEXT));
    }

    @Override
    public FeatureActionItem getCloseActionItem() {
        // The close icon goes through handleBack, so typed text triggers the discard confirmation
        // instead of leaving at once.
        return new FeatureActionItem(R.drawable.ibg_core_ic_close, R.string.close, new FeatureActionItem.ActionItemListener() {
            @Override
            public void onActionClick() {
                handleBack();
            }
        }, FeatureActionItem.ActionItemType.ICON);
    }

    @Override
    public String getName() {
        // Returns an empty string rather than null when the view or its text is missing.
        if (nameInput != null && nameInput.getText() != null) {
            return nameInput.getText().toString();
        }
        return "";
    }

    @Override
    public void setName(String name) {
        if (nameInput != null) {
            nameInput.setText(name);
        }
    }

    @Override
    public String getEmail() {
        if (emailInput != null && emailInput.getText() != null) {
            return emailInput.getText().toString();
        }
        return "";
    }

    @Override
    public void setEmail(String email) {
        if (emailInput != null) {
            emailInput.setText(email);
        }
    }

    @Override
    public String getTitleText() {
        return getLocalizedString(R.string.feature_requests_new_appbar_title);
    }

    @Override
    public void navigateToFeatureList() {
        if (getActivity() != null) {
            ((FeaturesRequestActivity) getActivity()).openFeatureList();
        }
    }

    @Override
    public void navigateToFeatureDetail() {
        if (getActivity() != null) {
            ((FeaturesRequestActivity) getActivity()).openFeatureDetail();
        }
    }

    @Override
    public void navigateToFeatureMain() {
        if (getActivity() != null) {
            ((FeaturesRequestActivity) getActivity()).openFeatureMain();
        }
    }

    @Override
    public String getValidatedEmail() {
        if (emailInput != null && emailLayout != null && emailUnderline != null) {
            if (emailInput.getText() != null && !emailInput.getText().toString().trim().isEmpty()
                    && Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches()) {
                emailInput.setError(null);
                setFieldError(false, emailLayout, emailUnderline, null);
                return emailInput.getText().toString();
            } else {
                setFieldError(true, emailLayout, emailUnderline, getLocalizedString(R.string.feature_request_str_add_comment_valid_email));
                emailInput.requestFocus();
            }
        }
        return null;
    }

    /**
     * Only checks that the title is not blank, then returns the untrimmed text; a blank title gets
     * the required-field error and takes focus.
     */
    @Override
    public String getValidatedTitle() {
        if (titleInput != null && titleUnderline != null) {
            if (titleInput.getText() != null && !titleInput.getText().toString().trim().isEmpty()) {
                setFieldError(false, titleLayout, titleUnderline, null);
                return titleInput.getText().toString();
            } else {
                setFieldError(true, titleLayout, titleUnderline, getLocalizedString(R.string.feature_requests_new_err_msg_required));
                titleInput.requestFocus();
            }
        }
        return null;
    }

    /**
     * The description is optional and never validated; the result is never null.
     */
    @Override
    public String getDescription() {
        if (descriptionInput != null) {
            if (descriptionInput.getText() == null) {
                return "";
            } else {
                return descriptionInput.getText().toString();
            }
        }
        return "";
    }

    /**
     * Turning the error on enables the layout's error area, sets the message and paints the tint
     * and underline in the error color. Turning it off restores the primary tint, clears the
     * message, and picks the primary underline color if the field's EditText is focused or the
     * theme color if not. It finally disables the error area. The underline height is left
     * unchanged.
     */
    private void setFieldError(boolean error, TextInputLayout layout, View underline, String errorMessage) {
        if (getContext() == null) {
            return;
        }

        if (layout != null && underline != null) {
            if (error) {
                layout.setErrorEnabled(true);
                layout.setError(errorMessage);
                TextInputTintUtils.applyTint(layout, ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
                underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
            } else {
                TextInputTintUtils.applyTint(layout, SettingsManager.getInstance().getPrimaryColor());
                layout.setError(null);
                underline.setBackgroundColor(layout.getEditText() != null && layout.getEditText().isFocused() ? SettingsManager.getInstance().getPrimaryColor() : AttrResolver.getColor(getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
                layout.setErrorEnabled(false);
            }
        }
    }

    /**
     * Yes dismisses the dialog and then performs the activity's back press; No only dismisses. The
     * activity is captured once so the Yes handler uses the same reference that passed the null
     * check.
     */
    public void showCloseConfirmation() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        new InstabugAlertDialog.Builder(activity)
                .setMessage(getLocalizedString(R.string.feature_request_close_dialog_message))
                .setPositiveButton(getLocalizedString(R.string.instabug_alert_dialog_yes),
                        (dialog, which) -> dismissAndGoBack(activity, dialog, which)
                )
                .setNegativeButton(getLocalizedString(R.string.instabug_alert_dialog_no), (dialog, which) -> dismiss(dialog, which))
                .show();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null) {
            // Hides the soft keyboard so it does not stay open after this screen stops.
            KeyboardUtils.hide(getActivity());
        }
    }

    @Override
    public void setEmailRequired(boolean isEmailRequired) {
        if (emailLayout != null) {
            // Only the asterisk changes: present when email is required, absent otherwise.
            emailLayout.setHint(isEmailRequired ? getLocalizedString(R.string.ib_email_label) + "*" : getLocalizedString(R.string.ib_email_label));
        }
    }

    @Override
    public void hideEmailSection() {
        // The email layout, its underline and the bottom hint are hidden together.
        if (emailLayout != null) {
            emailLayout.setVisibility(View.GONE);
        }


        if (bottomHint != null) {
            bottomHint.setVisibility(View.GONE);
        }
        if (emailUnderline != null) {
            emailUnderline.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideNameField() {
        if (nameLayout != null) {
            nameLayout.setVisibility(View.GONE);
        }

        if (nameUnderline != null) {
            nameUnderline.setVisibility(View.GONE);
        }
    }

    /**
     * Any non-empty field leads to the confirmation dialog; otherwise it goes straight back. It
     * also goes straight back when any input view is missing, because hasAnyInput then returns
     * false.
     */
    public void handleBack() {
        if (hasAnyInput()) {
            showCloseConfirmation();
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onErrorResource(int error) {
    }

    private void scheduleInitialization() {
        if (this.contentView == null) {
            return;
        }
        // Posting defers the toast to a later pass of the view's message queue, after the current
        // layout work, so the snackbar has a laid-out root to attach to.
        this.contentView.post(() -> showAddFeatureToast());
    }

    private void setPositiveButtonEnabled(Boolean isEnabled) {
        if (positiveButton == null) {
            return;
        }

        // Enabled shows white text; disabled shows darker gray text.
        if (isEnabled) {
            positiveButton.setEnabled(true);
            positiveButton.setTextColor(getResources().getColor(android.R.color.white));
        } else {
            positiveButton.setEnabled(false);
            positiveButton.setTextColor(getResources().getColor(android.R.color.darker_gray));
        }
    }

    private void setupListeners() {
        // Locals let the anonymous watchers below use the inputs as they were when the listeners
        // were attached.
        TextInputEditText titleInput = this.titleInput;
        TextInputEditText emailInput = this.emailInput;
        if (titleInput != null) {
            titleInput.setOnFocusChangeListener((view, hasFocus) -> updateTitleUnderline(view, hasFocus));
            titleInput.addTextChangedListener(
                    new SimpleTextWatcher() {
                        @Override
                        public void afterTextChanged(Editable editable) {
                            super.afterTextChanged(editable);
                            if (titleInput != null) {
                                // Whitespace-only text counts as empty, so the required error
                                // shows and submitting is blocked.
                                if (titleInput.getText() != null && (titleInput.getText().toString().trim().isEmpty())) {
                                    setFieldError(true, titleLayout, titleUnderline, getLocalizedString(R.string.feature_requests_new_err_msg_required));
                                    setPositiveButtonEnabled(false);
                                } else {
                                    // The message is passed but ignored, since the off branch of
                                    // setFieldError clears it.
                                    setFieldError(false, titleLayout, titleUnderline, getLocalizedString(R.string.feature_requests_new_err_msg_required));
                                    if (FeatureRequestSettings.getInstance().isEmailEnabled() && FeatureRequestSettings.getInstance().isEmailRequired()) {
                                        if (emailInput != null) {
                                            setPositiveButtonEnabled(emailInput.getText() != null && !emailInput.getText().toString().trim().isEmpty() && Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches());
                                        }
                                    } else {
                                        setPositiveButtonEnabled(true);
                                    }
                                }
                            }

                            NewFeatureFragment.this.titleInput = titleInput;
                        }
                    }
            );
        }
        if (descriptionInput != null) {
            descriptionInput.setOnFocusChangeListener((view, hasFocus) -> updateDescriptionUnderline(view, hasFocus));
        }
        if (nameInput != null) {
            // The name field has no validation, so only focus changes its underline: 2 dp with the
            // primary color when focused, 1 dp with the theme color when not.
            nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (getContext() == null) {
                        return;
                    }
                    View underline = nameUnderline;
                    if (underline != null) {
                        int color;
                        if (hasFocus) {
                            underline.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 2);
                            color = SettingsManager.getInstance().getPrimaryColor();
                        } else {
                            underline.getLayoutParams().height = ViewUtils.convertDpToPx(getContext(), 1);
                            color = AttrResolver.getColor(getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color);
                        }
                        underline.setBackgroundColor(color);
                        underline.requestLayout();
                        nameUnderline = underline;
                    }
                }
            });
        }
        if (emailInput != null) {
            emailInput.setOnFocusChangeListener((view, hasFocus) -> updateEmailUnderline(view, hasFocus));
            emailInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    if (presenter == null) {
                        return;
                    }
                    // Nothing is validated while the text equals getSavedEmail(), so that value
                    // leaves the button and error state untouched.
                    if (FeatureRequestSettings.getInstance().isEmailEnabled() && !editable.toString().equals(((NewFeaturePresenter) presenter).getSavedEmail())) {
                        // An optional email left blank clears the error and allows submitting,
                        // provided the title is non-blank.
                        if (!FeatureRequestSettings.getInstance().isEmailRequired() && editable.toString().trim().isEmpty()) {
                            setFieldError(false, emailLayout, emailUnderline, null);
                            if (titleInput != null && titleInput.getText() != null && !titleInput.getText().toString().trim().isEmpty()) {
                                setPositiveButtonEnabled(true);
                            }
                        } else if (getValidatedEmail() != null) {
                            if (titleInput != null && titleInput.getText() != null && !titleInput.getText().toString().trim().isEmpty()) {
                                setPositiveButtonEnabled(true);
                            }
                        } else {
                            setPositiveButtonEnabled(false);
                        }
                    }
                    if (bottomHint != null) {
                        // The bottom hint shows only while the email text is empty; even a single
                        // space hides it.
                        if (!TextUtils.isEmpty(editable.toString())) {
                            bottomHint.setVisibility(View.GONE);
                        } else {
                            bottomHint.setVisibility(View.VISIBLE);

                        }
                    }
                    NewFeatureFragment.this.emailInput = emailInput;
                }
            });
        }
    }

    /**
     * Uses untrimmed text, so a single space in any field counts as input. It returns false if any
     * of the four inputs is missing.
     */
    private boolean hasAnyInput() {
        return titleInput != null
                && descriptionInput != null
                && nameInput != null
                && emailInput != null
                // check if one of them has an input and if true return true to show warning before close
                && ((titleInput.getText() != null && !titleInput.getText().toString().isEmpty())
                || (descriptionInput.getText() != null && !descriptionInput.getText().toString().isEmpty())
                || (nameInput.getText() != null && !nameInput.getText().toString().isEmpty())
                || (emailInput.getText() != null && !emailInput.getText().toString().isEmpty())
        );
    }

    private void showAddFeatureToast() {
        if (getContext() == null) {
            return;
        }

        // A custom placeholder text, when set, replaces the default localized toast message; a
        // null result falls back to that default.
        String toast = PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.FEATURES_REQUEST_ADD_FEATURE_TOAST, getLocalizedString(R.string.feature_requests_new_toast_message));
        CustomSnackbar snackbar = CustomSnackbar.make(
                rootLayout,
                toast == null ? getLocalizedString(R.string.feature_requests_new_toast_message) : toast,
                0
        );
        snackbar.setColor(Color.WHITE);
        // The close icon goes on the left for right-to-left locales and on the right otherwise.
        if (LocaleHelper.isRTL(getContext())) {
            snackbar.setLeftIcon(R.drawable.ibg_core_ic_close, 24);
        } else {
            snackbar.setRightIcon(R.drawable.ibg_core_ic_close, 24);
        }
        // A 3000 ms duration replaces the 0 passed to make.
        snackbar.setDuration(3000);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(
                getResources().getColor(R.color.ib_fr_new_feature_toast_bg)
        );
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        // show() is reached only when the snackbar_text view is found, so without it no toast
        // appears.
        if (textView != null) {
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    private static void dismissAndGoBack(Activity activity, DialogInterface dialog, int which) {
        // Dismisses first, then performs the activity's back press.
        dialog.dismiss();
        activity.onBackPressed();
    }

    private static void dismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
