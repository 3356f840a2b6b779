/*
 * Shows three radio buttons for a content preference and keeps their checked state in step with
 * the view model's selected tag. On creation, a loader is started with a callback that wraps the
 * view model. An observer then checks the button whose tag matches each emitted tag and clears the
 * one it checked before. Clicking a button sends that button's tag, as a string, to the view
 * model, and the check mark only moves when the view model emits the new tag.
 */
package com.renteto.feature.settings.content

import android.os.Bundle
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.renteto.R
import loader.ContentPreferenceLoader
import preference.ContentPreferenceCallback
import preference.ContentPreferenceViewModel

class ContentPreferenceActivity : AppCompatActivity() {

    private companion object {
        /**
         * A click is ignored when the button's tag equals this value, which only matches a tag
         * stored as the Int 0.
         */
        const val INITIAL_STATE = 0
    }

    private val viewModel by viewModels<ContentPreferenceViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content_preference)

        setupActionBar()
        ContentPreferenceLoader(ContentPreferenceCallback(viewModel)).execute()

        val allowRadioButton = findViewById<RadioButton>(R.id.radio_button_allow)
        val limitRadioButton = findViewById<RadioButton>(R.id.radio_button_limit)
        val disableRadioButton = findViewById<RadioButton>(R.id.radio_button_disable)

        val items = listOf(
            allowRadioButton,
            limitRadioButton,
            disableRadioButton,
        )

        // handle the selection of a setting and control the selection visual effect
        var lastSelectedButton: RadioButton? = null
        // If no button's tag matches, the previous button is still cleared and the reference
        // becomes null, so no button is checked. For example, a tag emitted for the limit button
        // unchecks the allow button and checks the limit button.
        viewModel.selectedTag.observe(this) { tag ->
            val selectedButton = items.firstOrNull { it.tag == tag }
            lastSelectedButton?.let {
                it.isChecked = false
                it.isSelected = false
            }
            selectedButton?.let {
                it.isSelected = true
                it.isChecked = true
            }
            // update last selected
            lastSelectedButton = selectedButton
        }

        for (item in items) {
            item.setOnClickListener { view ->
                if (view.isSelected || view.tag == INITIAL_STATE) {
                    return@setOnClickListener
                }
                view.tag.toString().let {
                    viewModel.updateScopeType(it)
                }
            }
        }

    }
}
