/*
 * Shows a one-time welcome dialog for the community channel. A Lottie animation plays once over a
 * tinted rounded card, then a title, a description and an explore button appear, and three seconds
 * later the dialog closes itself. Callers check shouldShowWelcome first, then build the fragment
 * through newInstance so the explore and dismiss callbacks are attached before it is shown.
 * onCreateDialog hosts the Compose content in an AlertDialog with a transparent window, sized to
 * the same dp constants the layout uses, and clears the preference flag. Dismissal by the timer or
 * the button reaches onDismiss, which forwards to the dismiss listener.
 */
package com.renteto.feature.community


import com.renteto.R
import androidx.compose.ui.unit.sp
import app.work3.DisplayUtils
import app.work3.MainThreadHandler
import androidx.compose.ui.text.font.FontWeight
import app.util.PreferenceStore
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity

class CommunityChannelWelcomeFragment : DialogFragment() {
    /**
     * Set only by newInstance, so these stay null when the fragment is built any other way; the
     * explore button then only closes the dialog.
     */
    private var clickGoExplore: (() -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    companion object {
        /**
         * WIDTH and HEIGHT are dp values used both for the Compose root box and, through
         * DisplayUtils.dp, for the window layout, so the content and the window both use 275 by
         * 310.
         */
        const val WIDTH = 275
        const val HEIGHT = 310
        /**
         * BACKGROUND_PADDING moves the card 30 dp below the top of the box and is also its corner
         * radius; CONTENT_PADDING moves the text column 120 dp down so it sits below the upper
         * part of the animation.
         */
        const val BACKGROUND_PADDING = 30
        const val CONTENT_PADDING = 120

        /**
         * Check if the community welcome dialog should be shown
         * @return true if the dialog should be shown, false otherwise
         */
        fun shouldShowWelcome(): Boolean {
            // The flag defaults to true, so the dialog is offered until onCreateDialog has stored
            // false once.
            return PreferenceStore.getBoolean("community_channel_welcome_show", true)
        }
        
        /**
         * Creates a new instance of the CommunityChannelWelcomeFragment.
         * @param clickGoExplore Callback invoked when the user clicks the "Go Explore" button
         * @param dismissListener Callback invoked when the dialog is dismissed
         * @return A new CommunityChannelWelcomeFragment instance
         */
        fun newInstance(
            clickGoExplore: () -> Unit,
            dismissListener: () -> Unit
        ): CommunityChannelWelcomeFragment {
            // The callbacks live only in fields of this instance and are not part of the
            // fragment's arguments bundle.
            return CommunityChannelWelcomeFragment().also {
                it.clickGoExplore = clickGoExplore
                it.dismissListener = dismissListener
            }
        }
    }

    @Preview
    @Composable
    fun PostDialogContentPreview() {
        // Renders with the default no-op explore action.
        CommunityChannelWelcome()
    }


    @Composable
    fun CommunityChannelWelcome(
        onGoExplore: () -> Unit = {},
    ) {
        // The composition is read from the app's assets; until it has loaded, progress stays at
        // its starting value and nothing is drawn.
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("community_channel_welcome.json"))
        var showWelcomeText by remember { mutableStateOf(false) }
        // With iterations = 1 the progress runs from 0 to 1 once and then stays at 1, and the
        // effect below relies on that final value.
        val progress by animateLottieCompositionAsState(
            composition,
            iterations = 1,
            clipSpec = null,
            speed = 1.0f
        )

        // Monitor animation progress to detect completion
        LaunchedEffect(progress) {
            // The effect restarts on every progress change, but only the final value 1f passes
            // this test, so the text reveal and the timer are scheduled once for each play of the
            // animation.
            if (progress == 1f) {
                showWelcomeText = true
                // After showing welcome text, set timer to dismiss dialog
                MainThreadHandler.postDelayed(3000L) {
                    // The delayed task can run after the fragment has gone; these checks skip
                    // dismiss when the fragment is no longer added or its state has already been
                    // saved, since the fragment transaction inside dismiss would fail then.
                    if (isAdded && !isStateSaved) {
                        dismiss()
                    }
                }
            }
        }

        // Dialog content
        Box(
            modifier = Modifier
                .width(WIDTH.dp)
                .height(HEIGHT.dp)
        ) {
            // The card background starts with communityColorBackground5 and switches to
            // communityColorBackground once the text is shown. Its 30 dp top padding leaves a
            // strip at the top of the box that the card does not cover, while the animation begins
            // at the very top.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = BACKGROUND_PADDING.dp)
                    .clip(RoundedCornerShape(BACKGROUND_PADDING.dp))
                    .background(
                        colorResource(
                            if (showWelcomeText)
                                R.color.communityColorBackground
                            else
                                R.color.communityColorBackground5
                        ),
                        shape = RectangleShape
                    )

            )
                // Placed after the card, so it is drawn over it. Progress is passed as a lambda,
                // so its value is read at draw time.
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier.fillMaxWidth()
                )
                // The column is composed only after the animation has finished, and it is stacked
                // over the animation inside the outer box.
                if (showWelcomeText) {
                    // Welcome text and button content
                    Column(
                        modifier = Modifier
                            .padding(top = CONTENT_PADDING.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(id = R.string.community_channel_welcome_title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 26.dp),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = colorResource(id = R.color.communityColorText),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        Text(
                            text = stringResource(id = R.string.community_channel_welcome_content),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 26.dp),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = colorResource(id = R.color.communityColorTextLegible),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal
                            )
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        // Go Explore button
                        NBUIFontText(
                            content = stringResource(id = R.string.community_channel_welcome_btn),
                            font = R.style.nb_ui_next_16_medium,
                            modifier = Modifier
                                .wrapContentWidth()
                                .background(
                                    colorResource(id = R.color.communityChannelColorPrimaryBackground),
                                    RoundedCornerShape(50)
                                )
                                .padding(horizontal = 20.dp, vertical = 12.dp)
                                .noRippleClickable(onClick = onGoExplore),
                            color = R.color.communityColorButtonText,
                            gravity = Gravity.CENTER
                        )
                    }
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val view = ComposeView(context).apply {
            setContent {
                setContent {
                    // The explore action closes the dialog and then runs the caller's callback.
                    // Closing also reaches onDismiss, so on this path both callbacks run.
                    CommunityChannelWelcome(onGoExplore = {
                        dismiss()
                        clickGoExplore?.invoke()
                    })
                }
            }
        }
        // The welcome flag is cleared as soon as the dialog is built, before it is shown, so later
        // calls to shouldShowWelcome return false even if the user never taps anything.
        return AlertDialog.Builder(context)
            .setView(view)
            .create().apply {
                window?.attributes?.apply {
                    windowAnimations = android.R.style.Animation_Dialog
                }
                // A transparent window background leaves only the rounded card and the animation
                // visible, with no default dialog frame around them.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.setWindowAnimations(0)
                // The size is set once the dialog is shown, so the window takes the same 275 by
                // 310 dp as the Compose box.
                this@apply.setOnShowListener {
                    window?.setLayout(
                        DisplayUtils.dp(WIDTH),
                        DisplayUtils.dp(HEIGHT)
                    )  // 设置宽高
                }
            }.also {
                // Mark the welcome dialog as shown
                PreferenceStore.putBoolean("community_channel_welcome_show", false)
            }
    }

    /**
     * Runs when the dialog is dismissed, both by the three-second timer and by the explore button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        
        // Call the dismiss listener if provided
        dismissListener?.invoke()
    }
}
