/*
 * A composite text field that inflates a layout holding a label, an edit box inside a shadow
 * frame, a clear icon and an eye icon, then reads its starting text, label, hint, status and
 * password mode from XML attributes. setStatus is the one place that sets the stroke, hint, text
 * and label colors and the label and clear-icon visibility, and it publishes each status to
 * currentStatus. Focus and text listeners from the textinput package get this view so they can
 * drive status changes. A touch anywhere on the view moves focus to the edit box.
 */
package com.renteto.android.compo.viewgroup.framelayout

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.renteto.android.compo.R
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout
import kotlinx.coroutines.flow.MutableStateFlow
import app.ui.textinput.TextInputActionWatcher
import app.ui.textinput.TextInputFocusListener
import app.ui.textinput.TextInputWatcher

class NBUITextInput @JvmOverloads constructor(context: Context,
                                               val attrs: AttributeSet? = null,
                                               val defStyleAttr: Int = DEFAULT_INDEX): FrameLayout(context,attrs,defStyleAttr){

    companion object{
        const val DEFAULT_INDEX = 0;
    }

    sealed class Status{
        data object DISABLE: Status()
        data object ACTIVE: Status()
        data object ENABLE: Status()
        data class ERROR(val message: String = ""): Status()
    }

    /**
     * setStatus writes here before touching any view. Because StateFlow drops equal values, two
     * ERROR calls with the same message reach collectors only once.
     */
    val currentStatus = MutableStateFlow<Status>(Status.ENABLE)
    private val editContentLayout: NBUIShadowLayout
    val labelView: TextView
    val inputView: AppCompatEditText
    val clearIcon: AppCompatImageView
    private val eyeIcon: AppCompatImageView
    private var labelText: String ?= null
    var hintText: String? = null
    private var passwordVisible = false

    init{
        val view = LayoutInflater.from(context).inflate(R.layout.composite_input, this)
        editContentLayout = view.findViewById(R.id.layout_edit_content)
        labelView = view.findViewById(R.id.tv_text_input_label)
        inputView = view.findViewById(R.id.edt_text_input_text)
        clearIcon = view.findViewById(R.id.iv_text_input_clear)
        eyeIcon = view.findViewById(R.id.iv_text_input_eye)
        // Attributes are read by position in the styleable array: 5 is the text, 3 the label, 1
        // the hint, 0 the error message, 4 the status and 2 the password flag. Text and hint are
        // set before setStatus runs, so its hasText and hint fallback see them.
        context.obtainStyledAttributes(attrs, R.styleable.NBUITextInput, 0, 0)?.apply {
            val value = getString(5)
            inputView.setText(value)
            labelText= getString(3)
            labelView.text = labelText
            hintText = getString(1)
            inputView.hint = hintText
            val errorMessage = getString(0)
            // Any status value other than 0, 1 or 2 makes no setStatus call, so the colors stay as
            // the layout defines them and currentStatus stays ENABLE.
            when(getInt(4, 0)){
                0 -> {
                    setStatus(Status.ENABLE)
                }
                1 -> {
                    setStatus(Status.DISABLE)
                }
                2 -> {
                    setStatus(Status.ERROR(errorMessage?:""))
                }
                else -> {

                }
            }
            if(getBoolean(2, false)){
                // passwordVisible starts false, so a password field opens with its text hidden and
                // the closed-eye image.
                updatePasswordVisibility(passwordVisible)
                eyeIcon.visibility = View.VISIBLE
            }else{//明文模式
                inputView.inputType =  InputType.TYPE_CLASS_TEXT
                eyeIcon.visibility = View.GONE
            }
            // The click listener is set in both modes, but in plain mode the eye is GONE and
            // cannot be tapped.
            eyeIcon.setOnClickListener {
                passwordVisible = !passwordVisible
                updatePasswordVisibility(passwordVisible)
            }
            recycle()
        }
        // These listeners are attached after the initial setStatus call, so the startup status is
        // applied without going through them.
        inputView.onFocusChangeListener = TextInputFocusListener(this@NBUITextInput)
        inputView.addTextChangedListener(TextInputWatcher(this@NBUITextInput))
        clearIcon.setOnClickListener {
            // Clearing the text goes through the TextInputWatcher registered above, like any other
            // edit.
            inputView.text = null
        }
    }

    fun addTextChangeAction(textChangeListener: (CharSequence?, Int, Int, Int) -> Unit ){
        // Each call adds one more watcher, and none are ever removed, so calling this twice runs
        // both lambdas on every change.
        inputView.addTextChangedListener(TextInputActionWatcher(textChangeListener))
    }

    fun getText(): CharSequence? = inputView.text

    fun setText(inputText: CharSequence ?): Unit = inputView.setText(inputText)

    fun hasText():Boolean = !(inputView.text.isNullOrEmpty())

    fun showError(message: String){
        setStatus(Status.ERROR(message))
    }

    private fun updatePasswordVisibility(visible: Boolean){
        if (visible) {
            inputView.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            eyeIcon.setImageResource(R.drawable.ic_eye_open)
        } else {
            inputView.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_PASSWORD
            eyeIcon.setImageResource(R.drawable.ic_eye_closed)
        }
    }

    fun setStatus(status: Status){
        currentStatus.value = status
        var strokeColor = ContextCompat.getColor(context, R.color.text_input_enable)
        var hintColor = ContextCompat.getColor(context, R.color.text_input_enable)
        var labelColor = ContextCompat.getColor(context, R.color.text_input_enable)
        var inputColor = ContextCompat.getColor(context, R.color.text_input_text_color)
        var labelText: String ?= this.labelText
        // If no hint was given, the label text stands in as the hint.
        inputView.hint =  hintText ?: this.labelText
        // The label is hidden only when the box is empty and there is no hint. For example, with
        // hintText null and no text, the label is GONE and its text shows as the hint instead.
        labelView.visibility = if((!hasText() && hintText.isNullOrEmpty())) View.GONE else View.VISIBLE
        inputView.isEnabled = status != Status.DISABLE
        when(status){
            Status.ENABLE ->{
                clearIcon.visibility = View.GONE
            }
            Status.ACTIVE -> {
                strokeColor = ContextCompat.getColor(context, R.color.text_input_active)
                labelColor  = strokeColor
                labelView.visibility = View.VISIBLE
                // While active, the label stays visible above the box, so the hint is removed to
                // avoid showing the same words twice.
                inputView.hint = null
                if(hasText()){
                    clearIcon.visibility = View.VISIBLE
                }
            }
            is Status.ERROR ->{
                strokeColor = ContextCompat.getColor(context, R.color.cascade_error_color)
                labelColor  = strokeColor
                // A non-empty error message takes the label's place. An empty one keeps the normal
                // label.
                labelText = if(TextUtils.isEmpty(status.message)) labelText else status.message
                // In error state the clear icon shows only when the box is focused and holds text.
                clearIcon.visibility = if(inputView.isFocused && hasText()) View.VISIBLE else View.GONE
            }
            Status.DISABLE ->{
                strokeColor = ContextCompat.getColor(context, R.color.text_input_disable)
                labelColor  = strokeColor
                hintColor  = strokeColor
                inputColor  = strokeColor
                clearIcon.visibility = View.GONE
                inputView.isEnabled = false
            }
        }
        editContentLayout.strokeColor = strokeColor
        inputView.setHintTextColor(hintColor)
        inputView.setTextColor(inputColor)
        labelView.setTextColor(labelColor)
        // Only the local copy was replaced, so this.labelText keeps the original label, and the
        // next non-error status restores it.
        labelView.text = labelText
    }

    // 添加触摸监听，确保整个布局都能接收触摸事件
    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 当触摸事件发生时，强制输入框获取焦点
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // Focus is requested on ACTION_DOWN before normal dispatch, so touches on the label or
            // icons also focus the edit box, while children still receive the event.
            inputView.requestFocus()
        }
        return super.dispatchTouchEvent(ev)
    }
}
