/*
 * Lets the user paste a link, asks the activity-scoped creation view model to extract it, and on
 * success copies the link, title, content and cached image paths into the shared activity-scoped
 * model before navigating to the short post screen. While extraction runs, the input widgets are
 * disabled and a progress view is shown. A failure shows a warning and re-enables them. The
 * binding is set in inflateView and must exist before onViewCreated uses it.
 */
package com.renteto.feature.videocreator.link

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.ui.binding.ConstraintFormBinding
import keyboard.KeyboardUtils2
import dispatchers.AppDispatchers
import app.logging.TaskScheduler
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.google.gson.JsonObject
import com.renteto.feature.videocreator.article.ShortPostCreationViewModel
import com.renteto.feature.videocreator.post.api.UGCLinkExtractResult
import com.renteto.feature.videocreator.utils.UgcSnackBarHelper
import com.renteto.nbui.arch.BaseArchFragment
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddLinkFragment : BaseArchFragment() {

    private val viewModel: ShortPostCreationViewModel by activityViewModels()
    private val sharedViewModel: LinkExtractShareModel by activityViewModels()

    private lateinit var binding: ConstraintFormBinding

    override fun inflateView(inflater: LayoutInflater): View {
        val binding = ConstraintFormBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared model is scoped to the activity, so a link stored in it earlier prefills the
        // input when this view is created again.
        sharedViewModel.url?.let { binding.text.setText(it) }

        // Runs once before the listener is attached so that the button state matches any prefilled
        // text.
        updateNextBtnStatus()
        binding.text.doAfterTextChanged {
            updateNextBtnStatus()
        }

        binding.textView3.setOnClickListener {
            onSubmitClick(it)
        }

        binding.button.setOnClickListener {
            clearLinkInput(it)
        }

        binding.icon.setOnClickListener {
            onBackClick(it)
        }
    }

    private fun updateNextBtnStatus() {
        val hasUrl = !binding.text.text.isNullOrBlank()
        binding.textView3.isEnabled = hasUrl
        // Shows the clear button only while there is text to clear.
        binding.button.isVisible = !binding.text.text.isNullOrBlank()
    }

    fun onBackPressed(): Boolean {
        context
        return false
    }

    private fun clearLinkInput(it: View) {
        binding.text.setText("")
        it.isVisible = false
    }

    private fun onBackClick(it: View) {
        activity?.finish()
    }

    private fun onSubmitClick(it: View) {
        // Ignores taps while the submit view is disabled, that is, when the input is blank or an
        // extraction is in progress.
        if (!it.isEnabled) {
            return
        }
        updateAllWidgets(false)
        KeyboardUtils2.hideKeyboard(binding.text)

        // start the extracting process
        viewModel.extractLink(
            requireContext(),
            binding.text.text.toString(),
            onFail = {
                EventRouter.logEvent(
                    TrackingEvent2.UGC_SHARE_LINK,
                    JsonObject().apply {
                        addProperty("success", false)
                    }
                )
                TaskScheduler.postDelayed(0L) {
                    // Showing the warning also re-enables the widgets that were disabled at
                    // submit.
                    showExtractWarning(it)
                }
            },
            onSuccess = {
                onExtractSuccess(it)
            }
        )
    }

    private fun onExtractSuccess(it: UGCLinkExtractResult) {
        // The input is read again here rather than passed in; it stays disabled during extraction,
        // so it still holds the submitted link.
        sharedViewModel.url = binding.text.text.toString()
        sharedViewModel.title = it.title
        sharedViewModel.content = it.content
        lifecycleScope.launch(AppDispatchers.mainScopeContext) {
            // images are downloaded into Glide's cache and stored as a comma-separated list of local paths
            sharedViewModel.imageUrls = try {
                // Each remote URL is replaced by its local file path; an empty list gives an empty
                // string, not null, so has_pic is still logged as true.
                it.imageUrls.joinToString {
                    cachedImagePath(it)
                }
            } catch (e: Exception) {
                null
            }
            EventRouter.logEvent(
                TrackingEvent2.UGC_SHARE_LINK,
                JsonObject().apply {
                    addProperty("has_pic", sharedViewModel.imageUrls != null)
                    addProperty("success", true)
                }
            )
            // Navigation is switched to the main dispatcher explicitly.
            withContext(AppDispatchers.main) {
                findNavController().navigate(
                    AddLinkFragmentDirections.urlCreationToShortPost()
                )
            }
        }
    }

    /**
     * Passing SIZE_ORIGINAL for both dimensions requests the file unresized; get waits for the
     * download, and path returns its location in Glide's cache.
     */
    private fun cachedImagePath(it: String) =
        Glide.with(requireContext())
            .downloadOnly()
            .load(it)
            .submit(
                SIZE_ORIGINAL,
                SIZE_ORIGINAL
            ).get().path

    private fun showExtractWarning(it: String) {
        UgcSnackBarHelper.showWarningToast(binding.label, it)
        updateAllWidgets(true)
    }

    /**
     * Passing false locks the form and shows progress; passing true reverses both.
     */
    private fun updateAllWidgets(enabled: Boolean) {
        binding.textView3.isEnabled = enabled
        binding.text.isEnabled = enabled
        binding.textView2.isEnabled = enabled
        binding.textView4.isEnabled = enabled
        binding.progress.isVisible = !enabled
    }
}
