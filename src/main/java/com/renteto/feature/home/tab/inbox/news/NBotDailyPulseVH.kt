/*
 * Renders the NBot Daily Pulse inbox card with Jetpack Compose inside a view-based holder. One
 * ComposeBinding is swapped into the empty linear binding on each bind. The card shows a header,
 * the item's title, and a caption line with its time. Tapping the card opens the NIA chat bottom
 * sheet and passes the pulse's desc to it. Data of any other PushData type leaves the row
 * unchanged.
 */
package com.renteto.feature.home.tab.inbox.news

import com.renteto.R
import android.view.LayoutInflater
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.renteto.data.PushData
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.nia.ui.NiaChatBottomSheetDialogFragment
import com.renteto.feature.nia.ui.components.Space
import app.ui.binding.ComposeBinding
import app.ui.binding.LinearInflatedBinding

/**
 * NBot Daily Pulse
 */
class NBotDailyPulseVH(
    private val emptyBinding: LinearInflatedBinding
) : BaseInboxNewsItemVH(emptyBinding.root) {

    /**
     * This binding is created once per holder and reused on every bind, so only its Compose
     * content changes between items.
     */
    val binding = ComposeBinding.inflate(LayoutInflater.from(emptyBinding.root.context))

    override fun setData(context: FragmentActivity, data: PushData?) {
        // For data of any other type, nothing is done, and whatever the row showed before stays on
        // screen.
        if (data is NBotDailyPulse) {
            // A view can have only one parent. Clearing the container first lets the same
            // binding.root be added again on a rebind without an already-has-parent error.
            emptyBinding.rootView.removeAllViews()
            emptyBinding.rootView.addView(binding.root)

            binding.rootView.apply {
                // Each call to setContent replaces the previous composition, so the card always
                // reflects the latest data passed in.
                setContent {
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
                            .noRippleClickable {
                                // The sheet is shown on the activity's fragment manager. For desc
                                // "abc", the first argument becomes "daily=abc"; the other
                                // arguments are an empty string and "inbox".
                                context?.supportFragmentManager?.let { fragmentManager ->
                                    // Send data about Daily Pulse clicks to the NIA chat.
                                    val fragment = NiaChatBottomSheetDialogFragment.newInstance(
                                        "daily=${(data as NBotDailyPulse).desc}",
                                        "",
                                        "inbox"
                                    )
                                    // Open the NIA chat when the Daily Pulse is clicked.
                                    fragment.show(fragmentManager, "NiaChatBottomSheetDialogFragment")
                                }
                            },
                    ) {
                        // 標題區塊：通知圖示 + NBot Daily Pulse
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The 12 dp icon has an empty content description, so it adds no
                            // spoken label.
                            Image(
                                painter = painterResource(R.drawable.ic_nia24_push_notification),
                                contentDescription = "",
                                modifier = Modifier.size(12.dp)
                            )
                            Space(2.dp)
                            NBUIFontText(
                                "NBot Daily Pulse",
                                R.style.UiFont_Bold15,
                                Modifier,
                                R.color.base_dn950
                            )
                        }

                        Space(4.dp)

                        // 主文區塊
                        val pulse = data
                        // pulse is the smart-cast NBotDailyPulse. A null title is shown as an
                        // empty string instead of failing.
                        NBUIFontText(
                            pulse.title ?: "",
                            R.style.UiFont_Bold18,
                            Modifier,
                            R.color.base_pn950,
                            maxLineHeight = 18f,
                        )

                        Space(8.dp)

                        // 說明文字與時間顯示
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            NBUIFontText(
                                "Curated just for you",
                                R.style.UiFont_Bold15,
                                Modifier,
                                R.color.base_dn950
                            )
                            Space(8.dp)
                            // RoundedCornerShape(100) rounds by percent, which turns this 3 dp box
                            // into a small round dot between the caption and the time.
                            Box(
                                modifier = Modifier
                                    .size(3.dp)
                                    .background(colorResource(R.color.base_dn950), RoundedCornerShape(100))
                            ) {}
                            Space(8.dp)
                            // A null time is shown as an empty string, so the dot still sits
                            // before a blank slot.
                            NBUIFontText(
                                pulse.time ?: "",
                                R.style.UiFont_Bold15,
                                Modifier,
                                R.color.base_dn950
                            )
                        }
                    }
                }
            }
        }
    }
}
