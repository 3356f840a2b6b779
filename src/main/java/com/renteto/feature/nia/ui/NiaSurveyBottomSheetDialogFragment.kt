package com.renteto.feature.nia.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.coroutine.launchWithErrorHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.data.GlobalDataCache
import com.renteto.feature.nia.data.NiaSurvey
import com.renteto.feature.nia.data.NiaSurveyBody
import com.renteto.feature.nia.data.SurveyItem
import com.renteto.feature.nia.data.repository.NiaApiService

/**
 * The assistant's survey: one choice per question, sent to the server on submit. HomeActivity
 * shows it through NiaHelper.showNBotSurvey once a survey has been pulled.
 */
class NiaSurveyBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("DEPRECATION")
        val survey = requireArguments().getSerializable(ARG_SURVEY) as NiaSurvey
        return ComposeView(requireContext()).apply {
            setContent {
                NiaSurveyContent(survey, onSubmit = { answered -> submit(survey, answered) })
            }
        }
    }

    private fun submit(survey: NiaSurvey, answered: List<SurveyItem>) {
        val userId = GlobalDataCache.getInstance().activeAccount.userId.toString()
        val body = NiaSurveyBody(userId = userId, surveyId = survey.surveyId, questions = answered)
        // The sheet closes at once; the answers are sent while the app runs on.
        requireActivity().lifecycleScope.launchWithErrorHandler(null) {
            NiaApiService.getService().submitSurvey(body)
        }
        dismissAllowingStateLoss()
    }

    companion object {
        private const val ARG_SURVEY = "survey"

        @JvmStatic
        fun newInstance(survey: NiaSurvey): NiaSurveyBottomSheetDialogFragment =
            NiaSurveyBottomSheetDialogFragment().apply { arguments = bundleOf(ARG_SURVEY to survey) }

        /** Runs a button's action (the survey's and the community cards' button callbacks). */
        @JvmStatic
        fun invokeAction(action: () -> Unit): Any = action()

        /** The callback a button gets when the host passes none. */
        @JvmStatic
        fun doNothing(): Any = Unit

        /** The callback of the previews. */
        @JvmStatic
        fun doNothingPreview(): Any = Unit
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NiaSurveyContent(
    survey: NiaSurvey,
    onSubmit: (List<SurveyItem>) -> Unit,
) {
    // Chosen answer by question index
    val answers = remember { mutableStateMapOf<Int, String>() }
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(survey.title, fontSize = 18.sp)
        survey.questions.forEachIndexed { index, item ->
            Spacer(Modifier.height(16.dp))
            Text(item.question, fontSize = 15.sp)
            FlowRow {
                item.options.forEach { option ->
                    FilterChip(
                        selected = answers[index] == option,
                        onClick = { answers[index] = option },
                        label = { Text(option) },
                        modifier = Modifier.padding(end = 8.dp),
                    )
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        Button(
            onClick = {
                val answered = survey.questions.mapIndexed { index, item -> item.copy(answer = answers[index]) }
                NiaSurveyBottomSheetDialogFragment.invokeAction { onSubmit(answered) }
            },
            enabled = answers.size == survey.questions.size,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text("Submit")
        }
    }
}
