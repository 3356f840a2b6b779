/*
 * Shows a bottom sheet where the user types a name and a link, and passes the pair to
 * onLinkAddedListener once the link passes validation. onCreate picks the sheet style from the
 * night-mode check. onCreateView binds the view, and onViewCreated then wires the listeners, so
 * binding is set before any listener or validateInput runs. Each text change in either field runs
 * validateInput again, which recolors imageViewReferralBenefits. A click on that view submits only
 * when the same check passes, while selectButton only dismisses.
 */
package com.renteto.feature.comment.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.WindowManager

import app.ui.binding.EditTextFormBinding

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.infra.ui.ThemeManager

class AddLinkBottomSheetDialogFragment : BottomSheetDialogFragment() {
    interface OnLinkAddedListener {
        fun onLinkAdded(name: String, link: String)
    }

    /**
     * Optional. When it is null, a valid submit still dismisses the sheet but reports nothing.
     */
    var onLinkAddedListener: OnLinkAddedListener? = null

    private lateinit var binding: EditTextFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs in onCreate, before the dialog is created, so the chosen style applies to
        // it.
        if (ThemeManager.isNightMode(ParticleApplication.instance)) {
            setStyle(
                STYLE_NORMAL,
                R.style.NBUIBottomSheetStyle_App_CommentBottomSheetStyle_Dark
            )
        } else {
            setStyle(
                STYLE_NORMAL,
                R.style.NBUIBottomSheetStyle_App_CommentBottomSheetStyle_Light
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_add_link, container, false)
        binding = EditTextFormBinding.bind(view)
        return binding.getRoot()
    }

    override fun onStart() {
        super.onStart()
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, which keeps both fields
        // above it.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is never removed, so these settings are applied again on every layout pass.
        // With fit-to-contents off and an expanded offset of 0, the expanded sheet can reach the
        // top of the window.
        view.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Configure the sheet behavior once the view has been laid out
                    val dialog = getDialog() as BottomSheetDialog
                    val behavior = dialog.behavior
                    behavior.isFitToContents = false
                    behavior.expandedOffset = 0
                }
            })

        binding.selectButton.setOnClickListener(
            View.OnClickListener { v: View? -> dismiss() })

        // Both fields run validation on each keystroke, so the submit background follows the
        // current input.
        binding.itemRadioCheckBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateInput()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.optionsCell.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateInput()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // The input is checked again here because the click handler has no other gate. An invalid
        // click does nothing and leaves the sheet open.
        binding.imageViewReferralBenefits.setOnClickListener(
            View.OnClickListener { v: View? ->
                if (!validateInput()) {
                    return@OnClickListener
                }

                // Both values are passed on as typed, without trimming.
                val name = binding.itemRadioCheckBox.getText().toString()
                val link = binding.optionsCell.getText().toString()

                if (onLinkAddedListener != null) {
                    onLinkAddedListener!!.onLinkAdded(name, link)
                }

                dismiss()
            })
    }

    fun validateInput(): Boolean {
        val nameInput = binding.itemRadioCheckBox.getText().toString()
        val linkInput = binding.optionsCell.getText().toString()

        val isValid = !nameInput.isEmpty() && !linkInput.isEmpty() &&
                (linkInput.startsWith("http://") || linkInput.startsWith("https://"))


        val backgroundColorRes =
            if (isValid) R.color.nb_link_add_button_enabled_bg_color else R.color.nb_link_add_button_disabled_bg_color
        val color = requireContext().getColor(backgroundColorRes)

        binding.imageViewReferralBenefits.setLayoutBackground(color)

        return isValid
    }
}
