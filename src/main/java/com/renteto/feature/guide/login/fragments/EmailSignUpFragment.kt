/*
 * Runs the email sign-up screen. inflateView builds the form and checks that its required child
 * views exist. onViewCreated then connects the fields and submit button to the activity-scoped
 * LoginSignUpViewModel and inflates an optional "more info" row. That row opens birth-year and
 * gender dialogs, whose choices are kept in fields and displayed on the row. On submit, those
 * optional values are sent to emailSignUp together with the email, password and name. inflateView
 * must run before onViewCreated, because binding is lateinit.
 */
package com.renteto.feature.guide.login.fragments

import com.renteto.R
import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import app.ui.binding.LayoutRelativeRowBinding
import app.ui.binding.ScrollFormBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renteto.android.compo.view.textview.NBUIFontButton
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.feature.guide.login.LoginSignUpViewModel
import com.renteto.nbui.arch.BaseArchFragment
import java.util.Calendar

class EmailSignUpFragment : BaseArchFragment() {

    /**
     * Assigned only in inflateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ScrollFormBinding
    /**
     * Scoped to the host activity, so other fragments of that activity share this ViewModel's
     * state, such as email.
     */
    private val viewModel by activityViewModels<LoginSignUpViewModel>()

    /**
     * Stays null until onViewCreated inflates the stub. The update methods use safe calls, so
     * before that they change state but not views.
     */
    private var moreInfoBinding: LayoutRelativeRowBinding? = null

    private var newGender: String? = null
    private var newAge: String? = null
    /**
     * Holds the "year-1-1" string sent to emailSignUp. It stays null when no year is picked, so
     * the value is optional.
     */
    private var newAgeApiMessage: String? = null
    /**
     * Stays 0 until a year is picked. Because 0 is below the picker minimum, the first dialog
     * opens at 1990.
     */
    private var mBirthYear = 0

    /**
     * Offers years from 1900 up to 18 years before the current calendar year, so a user cannot
     * pick a year that makes them younger than 18 by year.
     */
    private fun editProfileAge() {
        val ageEditorView = layoutInflater.inflate(R.layout.edit_age_dialog, null)
        val ageEditor = ageEditorView.findViewById<NumberPicker>(R.id.age_picker)
        val currentTime = Calendar.getInstance()
        val currentYear = currentTime[Calendar.YEAR]
        ageEditor.minValue = 1900
        ageEditor.maxValue = currentYear - 18
        // Reopening the dialog starts at the last confirmed year when it is still within range;
        // otherwise it starts at 1990.
        val curAge = if (ageEditor.minValue <= mBirthYear && mBirthYear <= ageEditor.maxValue) {
            mBirthYear
        } else {
            1990
        }
        ageEditor.value = curAge

        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setView(ageEditorView)
        val dialog = dialogBuilder.create()
        // For example, picking 1995 stores "1995" and "1995-1-1". updateBirthYearView parses the
        // string back and sets mBirthYear to 1995, so the next dialog opens at 1995.
        ageEditorView.findViewById<View>(R.id.edit_age_done).setOnClickListener {
            newAge = "" + ageEditor.value
            val formatAge = "${ageEditor.value}-1-1"
            newAgeApiMessage = formatAge
            updateBirthYearView(newAgeApiMessage)
            dialog.dismiss()
        }
        // Cancelling leaves all stored values and the row unchanged.
        ageEditorView.findViewById<View>(R.id.edit_age_cancel).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Each option passes a fixed key to onSelectGender. These keys must match the branches in
     * updateGenderView, and they are what emailSignUp receives.
     */
    private fun editProfileGender() {
        val builder = AlertDialog.Builder(context)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.edit_gender_to_select, null, false)
        builder.setView(dialogView)
        builder.setCancelable(true)
        val mAlertDialog = builder.create()

        val female: TextView = dialogView.findViewById(R.id.tv_female)
        val male: TextView = dialogView.findViewById(R.id.tv_male)
        val nonBinary: TextView = dialogView.findViewById(R.id.tv_none_binary)
        val preNotToSay: TextView = dialogView.findViewById(R.id.tv_pre_not_to_say)
        val tv_cancel: TextView = dialogView.findViewById(R.id.tv_cancel)

        female.setOnClickListener {
            onSelectGender("female")
            mAlertDialog.dismiss()
        }
        male.setOnClickListener {
            onSelectGender("male")
            mAlertDialog.dismiss()
        }
        nonBinary.setOnClickListener {
            onSelectGender("non_binary")
            mAlertDialog.dismiss()
        }
        preNotToSay.setOnClickListener {
            onSelectGender("prefer_not_to_say")
            mAlertDialog.dismiss()
        }
        tv_cancel.setOnClickListener { mAlertDialog.dismiss() }

        mAlertDialog.show()
    }

    private fun onSelectGender(gender: String?) {
        newGender = gender
        updateGenderView(newGender)
    }

    /**
     * Splits on "-" and drops trailing empty parts. "1995-1-1" becomes three parts, so 1995 is
     * shown and firstLayout becomes visible. With fewer than three parts the method returns and
     * changes nothing. Null hides the row.
     */
    private fun updateBirthYearView(birthday: String?) {
        val layout = moreInfoBinding
        if (birthday != null) {
            try {
                val parts = birthday.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (parts.size < 3) {
                    return
                }
                newAgeApiMessage = birthday
                mBirthYear = parts[0].toInt()
                layout?.titleText?.text = mBirthYear.toString()
                layout?.firstLayout?.visibility = View.VISIBLE
            } catch (e: NumberFormatException) {
                layout?.firstLayout?.visibility = View.GONE
            }
        } else {
            layout?.firstLayout?.visibility = View.GONE
        }
    }

    /**
     * A known key shows its localized label. Any other non-null key leaves the old label in place
     * but still makes secondLayout visible, and null hides it. In every case the key is stored in
     * newGender.
     */
    private fun updateGenderView(gender: String?) {
        val layout = moreInfoBinding
        if (gender != null) {
            when (gender) {
                "female" -> {
                    layout?.subtitleText?.text = getString(R.string.female)
                }
                "male" -> {
                    layout?.subtitleText?.text = getString(R.string.male)
                }
                "non_binary" -> {
                    layout?.subtitleText?.text = getString(R.string.non_binary)
                }
                "prefer_not_to_say" -> {
                    layout?.subtitleText?.text = getString(R.string.prefer_not_to_say)
                }
            }
            layout?.secondLayout?.visibility = View.VISIBLE
        } else {
            layout?.secondLayout?.visibility = View.GONE
        }
        newGender = gender
    }

    // Looks up a required child view; a missing one fails with its resource name.
    private fun <T : View> View.requireChild(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Each requireChild fails immediately if its ID is missing. Some results are discarded because
     * those calls only check that the view exists. The layout root must be a NestedScrollView, or
     * the cast throws ClassCastException.
     */
    override fun inflateView(inflater: LayoutInflater): View {
        val root = inflater.inflate(R.layout.layout_auth_signup_email_base, null, false)
        val submitButton = root.requireChild<NBUIFontButton>(R.id.base_auth_signup_submit)
        val hintText = root.requireChild<NBUIFontTextView>(R.id.base_auth_signup_hint)
        val email = root.requireChild<TextInputEditText>(R.id.base_auth_signup_email)
        val name = root.requireChild<TextInputEditText>(R.id.base_auth_signup_name)
        val password = root.requireChild<TextInputEditText>(R.id.base_auth_signup_password)
        val passwordReenter = root.requireChild<TextInputEditText>(R.id.base_auth_signup_password_reenter)
        val stubMoreInfo = root.requireChild<ViewStub>(R.id.stub_login_more_info)
        root.requireChild<TextInputLayout>(R.id.base_auth_signup_email_layout)
        root.requireChild<TextInputLayout>(R.id.base_auth_signup_name_layout)
        root.requireChild<TextInputLayout>(R.id.base_auth_signup_password_layout)
        root.requireChild<TextInputLayout>(R.id.base_auth_signup_password_reenter_layout)
        root.requireChild<NBUIFontTextView>(R.id.base_auth_phone_code)
        val nestedScrollView = root as NestedScrollView
        binding = ScrollFormBinding(
            nestedScrollView, submitButton, hintText, email, name,
            password, passwordReenter, stubMoreInfo
        )
        return nestedScrollView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The local copy lets the lambdas below capture the binding once instead of reading the
        // lateinit property each time.
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)
        viewModel.refreshSignupToken()
        // Only name and both password fields push edits into the ViewModel. The email field is
        // filled from viewModel.email instead.
        binding.secondInput.addTextChangedListener(viewModel.nameWatcher)
        binding.thirdInput.addTextChangedListener(viewModel.enterPasswordWatcher)
        binding.fourthInput.addTextChangedListener(viewModel.reenterPasswordWatcher)
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // they never touch a dead binding.
        viewModel.email.observe(
            viewLifecycleOwner
        ) { text: String? ->
            binding.firstInput.setText(
                text, TextView.BufferType.NORMAL
            )
        }
        // Password-length and strength messages go on the password field and clear the confirm
        // field. For example, R.string.strong is still shown as that field's error text. The
        // not-matching message goes only on the confirm field. Null or any other resource clears
        // both fields.
        viewModel.passwordError.observe(
            viewLifecycleOwner
        ) { stringRes: Int? ->
            if (stringRes != null && stringRes == R.string.password_too_short
                || stringRes != null && stringRes == R.string.too_weak
                || stringRes != null && stringRes == R.string.weak
                || stringRes != null && stringRes == R.string.average
                || stringRes != null && stringRes == R.string.strong
            ) {
                binding.thirdInput.error = getString(stringRes)
                binding.fourthInput.error = null
            } else if (stringRes != null && stringRes == R.string.password_not_matching) {
                binding.thirdInput.error = null
                val error = getString(stringRes)
                binding.fourthInput.error = error
            } else {
                binding.thirdInput.error = null
                binding.fourthInput.error = null
            }
        }
        // The submit button's enabled state follows emailSignUpReady alone.
        viewModel.emailSignUpReady.observe(
            viewLifecycleOwner
        ) { enabled: Boolean ->
            binding.submitButton.isEnabled = enabled
        }
        // A ViewStub can be inflated only once, because it replaces itself in the hierarchy. The
        // inflated root must be a LinearLayout for the cast below to succeed.
        val moreInfo = binding.extraStub.inflate()
        val divider = moreInfo.requireChild<View>(R.id.divider)
        moreInfo.requireChild<NBUIFontTextView>(R.id.toolbar_spit_text2)
        val relativeLayout = moreInfo.requireChild<RelativeLayout>(R.id.relative_layout)
        val titleText = moreInfo.requireChild<NBUIFontTextView>(R.id.title_text)
        val firstLayout = moreInfo.requireChild<LinearLayout>(R.id.first_layout)
        val secondLayout = moreInfo.requireChild<LinearLayout>(R.id.second_layout)
        val subtitleText = moreInfo.requireChild<NBUIFontTextView>(R.id.subtitle_text)
        val profileDetailGender = moreInfo.requireChild<RelativeLayout>(R.id.profile_detail_gender)
        moreInfoBinding = LayoutRelativeRowBinding(
            moreInfo as LinearLayout, divider, relativeLayout, titleText,
            firstLayout, secondLayout, subtitleText, profileDetailGender
        )
        // The gender row opens the gender dialog, and relativeLayout opens the birth-year picker.
        profileDetailGender.setOnClickListener {
            editProfileGender()
        }
        moreInfoBinding?.relativeLayout?.setOnClickListener {
            editProfileAge()
        }
        // Without LinkMovementMethod, links in the hint text would not respond to taps.
        binding.hintText.movementMethod = LinkMovementMethod.getInstance()
        // An empty email or password returns silently, with no error shown. The name may be empty,
        // and the age and gender may be null.
        binding.submitButton.setOnClickListener { v: View? ->
            val email = binding.firstInput.text.toString()
            if (TextUtils.isEmpty(email)) return@setOnClickListener
            val password = binding.thirdInput.text.toString()
            if (TextUtils.isEmpty(password)) return@setOnClickListener
            val name = binding.secondInput.text.toString()
            viewModel.emailSignUp(email, password, name, newAgeApiMessage, newGender)
        }
    }
}
