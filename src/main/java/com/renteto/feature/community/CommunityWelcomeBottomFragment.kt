/*
 * Shows a community welcome page as a bottom sheet whose content is drawn with Compose rather than
 * XML views. onCreate picks the sheet theme, onCreateDialog builds and stores the
 * BottomSheetDialog and opens it expanded with dragging off, onCreateView inflates the binding,
 * and onViewCreated puts PostWelcomePage into it. The dialog and bindingBottom fields are shared
 * state filled by those callbacks in that order. Both the close icon and the button end in
 * dismiss().
 */
package com.renteto.feature.community

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.R
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import app.ui.binding.ComposeBinding2

class CommunityWelcomeBottomFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateDialog before setFullScreen reads it, since reading a lateinit before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var dialog: BottomSheetDialog
    /**
     * Assigned in onCreateView and read in onViewCreated, which the fragment runs afterwards.
     */
    private lateinit var bindingBottom: ComposeBinding2

    /**
     * Opens the sheet fully expanded and turns off dragging, so a swipe down cannot collapse or
     * dismiss it.
     */
    private fun setFullScreen() {
        dialog.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = false
        }
    }

    /**
     * Lays out a rounded header with three images over a tinted band, then text and a button; the
     * button and the top-right icon both call onClose.
     */
    @Composable
    fun PostWelcomePage(onClose: () -> Unit) {
       Box {
           Column(horizontalAlignment = Alignment.CenterHorizontally) {
               // Box stacks its children, so the Row of images is drawn over the 131dp tinted
               // Spacer.
               Box(
                   modifier = Modifier
                       .fillMaxWidth()
                       .background(
                           color = colorResource(id = R.color.black_0),
                           shape = RoundedCornerShape(topStart = 26.dp, topEnd = 26.dp)
                       )
               ) {
                   Spacer(
                       modifier = Modifier
                           .fillMaxWidth()
                           .height(131.dp)
                           .background(
                               color = colorResource(id = R.color.bg_community_welcome_header),
                               shape = RoundedCornerShape(topStart = 26.dp, topEnd = 26.dp)
                           )
                   )
                   // Weights sum to 374 (10+114+12+103+12+113+10), so the first image gets 114/374
                   // ≈ 30% of the width, and aspectRatio sets its height: at 100dp wide,
                   // 100/0.8728275 ≈ 114.6dp tall.
                   Row(modifier = Modifier.fillMaxWidth()) {
                       Spacer(modifier = Modifier.weight(10f))
                       Image(painter = painterResource(id = R.drawable.ic_community_ugc_inviation_bg_1), contentDescription = null, modifier = Modifier.padding(top = 41.dp).weight(114f).aspectRatio(0.8728275f), contentScale = ContentScale.Crop)
                       Spacer(modifier = Modifier.weight(12f))
                       // The 67dp top and 9dp bottom padding set this middle image lower than the
                       // outer two (41dp and 44dp).
                       Image(painter = painterResource(id = R.drawable.ic_community_ugc_inviation_bg_2), contentDescription = null, modifier = Modifier.padding(top = 67.dp, bottom = 9.dp).weight(103f).aspectRatio(0.870229f), contentScale = ContentScale.Crop)
                       Spacer(modifier = Modifier.weight(12f))
                       Image(painter = painterResource(id = R.drawable.ic_community_ugc_inviation_bg_3), contentDescription = null, modifier = Modifier.padding(top = 44.dp).weight(113f).aspectRatio(0.870229f), contentScale = ContentScale.Crop)
                       Spacer(modifier = Modifier.weight(10f))
                   }
               }
               // Same background colour as the header box, so header and body read as one surface
               // below the rounded top.
               Column(
                   modifier = Modifier.background(
                       color = colorResource(id = R.color.black_0),
                       shape = RectangleShape
                   ),
                   horizontalAlignment = Alignment.CenterHorizontally
               ) {
                   NBUIFontText(content = stringResource(id = R.string.invited_by_community_description), font = R.style.Text_SansSerif_Bold_17sp, modifier = Modifier.padding(top = 8.dp))
                   NBUIFontText(content = stringResource(id = R.string.invited_by_community_explore_now), font = R.style.Text_SansSerif_Bold_14sp, modifier = Modifier.padding(top = 11.dp).padding(horizontal = 53.dp), color = R.color.white_100, gravity = Gravity.CENTER)
                   // The two paddings stack to 32dp above the button and 16dp on the other sides;
                   // RoundedCornerShape(35) is a percentage, giving 35% of the 48dp height ≈
                   // 16.8dp corners.
                   Box(modifier = Modifier
                       .padding(16.dp)
                       .padding(top = 16.dp)
                       .fillMaxWidth()
                       .height(48.dp)
                       .noRippleClickable { onClose() }
                       .background(
                           color = colorResource(id = R.color.community_welcome_button_bg),
                           shape = RoundedCornerShape(35)
                       )) {
                       NBUIFontText(content = stringResource(id = R.string.invited_by_community_terms_and_policy), font = R.style.Text_SansSerif_Bold_20sp, modifier = Modifier.align(Alignment.Center).padding(horizontal = 12.dp), color = R.color.black_50)
                   }
               }
           }
           // close button drawn over the top-right corner of the header
           Row {
               // The weighted Spacer takes the Row's free width and pushes the icon to the end.
               Spacer(modifier = Modifier.weight(1f))
               // With a 44×38dp size and 16dp start, top and end padding, the icon draws in a
               // 12×22dp area, and the clickable comes after the padding so it covers only that
               // area.
               Icon(painter = painterResource(id = R.drawable.ic_x_circle_s_layered_controls), contentDescription = null, modifier = Modifier.width(44.dp).height(38.dp).padding(start = 16.dp, top = 16.dp, end = 16.dp).noRippleClickable { onClose() }, tint = colorResource(id = R.color.white_100))
           }
       }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog with this theme.
        setStyle(STYLE_NORMAL, R.style.Theme_CommunityWelcomePageSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment returns a BottomSheetDialog, so this cast holds; storing it
        // lets setFullScreen reach its behavior.
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.apply {
            // Window features have to be requested before the dialog's content is set, which
            // happens later.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        // Must follow the assignment above.
        setFullScreen()
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingBottom = ComposeBinding2.inflate(inflater)
        return bindingBottom.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page lives in the Compose content, so dismiss() in the lambda closes the whole
        // sheet.
        bindingBottom.rootView.setContent {
            PostWelcomePage(onClose = { dismiss() })
        }
    }


    companion object {
        const val TAG = "CommunityWelcomeBottomFragment"

        fun show(manager: FragmentManager) {
            // Creates a new fragment each call and adds it under TAG.
            CommunityWelcomeBottomFragment().show(manager, TAG)
        }
    }
}
