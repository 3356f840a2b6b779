/*
 * Binds a feed prompt card to its row and turns taps into navigation. setData reads the
 * PromptCard, picks the icon for the current theme, sets the action's label and color, and wires
 * the click handlers. onItemClick first dispatches by content type (push permission,
 * multi-location picker, sign-up, confirm location), and otherwise by the card's navigation
 * parameters to a web page, a channel through the listener, or the module list. The listener given
 * to setData is kept in a field and read later by onItemClick, so setData must run before any
 * click.
 */
package com.renteto.feature.newslist.vh

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.common.web.NBWebActivity
import com.renteto.data.News
import com.renteto.data.card.PromptCard
import com.renteto.data.location.LocationMgr
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.guide.login.LastAccountTypeRepository
import com.renteto.feature.guide.login.fragments.SelectLoginChannelFragment
import com.renteto.feature.home.BaseHomeActivity
import com.renteto.feature.home.NewsModuleListActivity
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.newslist.prompt.FeedMultiLocationPrompt
import com.renteto.feature.push.PushUtil
import com.renteto.feature.search.location.LocationHelper
import com.renteto.feature.search.location.SearchLocationActivity
import com.renteto.feature.widgets.CustomTypefaceSpan
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.ThemeManager
import app.source.SourcePage
import ads.events.FeedEventLogger
import feed.adapter.BaseViewHolder

class FeedPromptVH(itemView: View?) : BaseViewHolder(itemView) {
      val root: View = findViewById(R.id.prompt_root)

      val title: TextView = findViewById(R.id.prompt_title)

      val image: NBImageView = findViewById(R.id.prompt_icon)

      val action: TextView = findViewById(R.id.prompt_action)

    /**
     * Captured from the inflated layout before any binding changes it, so a recycled holder can
     * restore the original colors for the push and multi-location prompts.
     */
    private val defaultActionColors = action.textColors

    private var mActionListener: OnNewsActionListener?= null

    val btnDivider: ImageView = findViewById(R.id.divider)

    val btn2: TextView = findViewById(R.id.btn2)

    val btnClose: View = findViewById(R.id.close_btn)

    private fun launchH5Activity(url: String?) {
        val param = NBWebActivity.WebParams.create(url)
        param.title = " "
        val activity = context
        // Only a BaseHomeActivity host opens the page; any other context returns without
        // navigating.
        if (activity !is BaseHomeActivity) return

        activity.startActivity(NBWebActivity.createIntent(param))
        activity.overridePendingTransition(R.anim.right_in, R.anim.no_anim)
    }

    /**
     * Request code 9003 sends the chosen location back to the host activity's onActivityResult;
     * the cast throws ClassCastException if the context is not an Activity.
     */
    private fun launchLocationPage() {
        val intent =
            SearchLocationActivity.launchIntent(context, false, true)
        intent.putExtra("action_source", "prompt_confirm_prime_location")
        (context as Activity).startActivityForResult(intent, 9003)
    }

    private fun launchNewsModuleListActivity(card: PromptCard) {
        val intent = Intent(context, NewsModuleListActivity::class.java)
        intent.putExtra("module_id", card.moduleId)
        val location = LocationMgr.getInstance().getCurrentLocation()
        // With no current location, the zipcode extra is null.
        intent.putExtra("zipcode", location?.postalCode)
        val activity = context
        if (activity is BaseHomeActivity) {
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.right_in, R.anim.no_anim)
        }
    }

    /**
     * Content type takes priority over navigation parameters: each special prompt type returns
     * before the navigation checks. PROMPT_CONFIRM_PRI_LOCATION does nothing here because its
     * buttons carry their own listeners.
     */
    fun onItemClick(card: PromptCard) {
        val activity = context
        if (card.getContentType() == News.ContentType.PROMPT_ENABLE_PUSH) {
            // If the context is not an Activity, the push prompt skips the permission request and
            // falls through to the navigation handling below.
            if (activity is Activity) {
                PushUtil.requestPushPermission(activity)
                return
            }
        } else if (card.getContentType() == News.ContentType.PROMPT_MULTI_LOCATION_PICKER) {
            FeedMultiLocationPrompt.show(this.context)
            return
        } else if (card.getContentType() == News.ContentType.PROMPT_SIGN_UP) {
            this.context.startActivity(
                IntentBuilder.buildNewLogin(
                    LastAccountTypeRepository.getLastAccountType(),
                    R.string.login_title_connect_account,
                    null,
                    SourcePage.LOGIN_PROMPT.displayName,
                    true,
                    SelectLoginChannelFragment.ShowType.BOTTOM
                )
            )
            return
        } else if (card.getContentType() == News.ContentType.PROMPT_CONFIRM_PRI_LOCATION) {
            return
        }

        if (card.navigationParam?.isNavigationToH5 == true) {
            val url = card.navigationParam?.target
            this.launchH5Activity(url)
        } else {
            // With no listener set, a channel card does nothing, since no later branch runs.
            if (card.navigationParam?.isNavigationToChannel == true) {
                if (this.mActionListener != null) {
                    val channelId = card.navigationParam?.target
                    val map = card.navigationParam?.paramsMap

                    this.mActionListener!!.goToChannel(channelId, map, false)
                    return
                }
            } else if (card.navigationParam?.isNavigationToNewsListPage == true) {
                this.launchNewsModuleListActivity(card)
                return
            } else {
                this.launchNewsModuleListActivity(card)
            }
        }
    }

    fun setData(item: News, listener: OnNewsActionListener?) {
        this.mActionListener = listener
        val `object` = item.card
        // A card that is not a PromptCard binds nothing, and the views keep what they showed
        // before.
        if (`object` is PromptCard) {
            val card = `object` as PromptCard
            if (ThemeManager.isNightMode(ParticleApplication.instance)) {
                this.image.loadImage(2, card.iconNight)
            } else {
                this.image.loadImage(2, card.iconLight)
            }

            this.action.setText(card.actionText)
            // Push and multi-location prompts keep the layout's colors; every other type takes its
            // color from the card.
            if (card.getContentType() != News.ContentType.PROMPT_MULTI_LOCATION_PICKER &&
                card.getContentType() != News.ContentType.PROMPT_ENABLE_PUSH
            ) {
                this.action.setTextColor(card.actionColor)
            } else {
                this.action.setTextColor(defaultActionColors)
            }

            // This type shows both buttons: the action makes the current location the default, and
            // btn2 opens the location search.
            if (card.getContentType() == News.ContentType.PROMPT_CONFIRM_PRI_LOCATION) {
                val searchString = this.context.getString(
                    R.string.coldstart_prime_location_prompt_title,
                    LocationMgr.getInstance().getCurrentLocation()?.name)
                val builder = SpannableStringBuilder(searchString)
                // Sets the medium typeface on the location name inside the title. For example, a
                // name of 11 characters found at index 8 spans 8 until 19. With no current
                // location both ends are 0 and the span is empty.
                val startIndex = LocationMgr.getInstance().getCurrentLocation()?.name
                    ?.let { searchString.indexOf(it) } ?: 0
                val endIndex = LocationMgr.getInstance().getCurrentLocation()?.name
                    ?.let { it.length + startIndex } ?: 0
                val customTypefaceSpan = CustomTypefaceSpan(
                    "",
                    Typeface.createFromAsset(
                        this.context.assets,
                        this.context.getString(R.string.font_asset_type_face_medium)
                    )
                )
                // With SPAN_INCLUSIVE_EXCLUSIVE, text typed at the span's start would pick up the
                // medium typeface.
                builder.setSpan(customTypefaceSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // The title is set from builder, so the typeface span is shown.
                this.title.setText(builder)
                this.btnDivider.setVisibility(View.VISIBLE)
                this.btn2.setVisibility(View.VISIBLE)
                this.btn2.setText(this.context.getString(R.string.coldstart_prime_location_prompt_action))
                this.btn2.setOnClickListener { launchLocationPage() }
                this.action.setOnClickListener {
                    LocationHelper.handleLocation(
                        LocationHelper.SET_DEFAULT, true,
                        LocationMgr.getInstance().currentLocation,
                        SourcePage.ACTION_PROMPT, null
                    )
                }
            } else {
                // For these types the action and the whole row behave alike: they dispatch the
                // click, then log it.
                this.action.setOnClickListener {
                    onItemClick(card)
                    FeedEventLogger.logFeedPromptClick(item)
                }
                // The other branch shows the divider and btn2, so they are hidden here to clear a
                // recycled holder.
                this.btnDivider.setVisibility(View.GONE)
                this.btn2.setVisibility(View.GONE)
                this.title.setText(card.promptTitle)
            }

            // For the confirm-location type onItemClick returns at once, so a row tap only logs
            // the click.
            this.itemView.setOnClickListener {
                onItemClick(card)
                FeedEventLogger.logFeedPromptClick(item)
            }
        }
    }

    /**
     * Both layouts build the same holder class, so each must supply every id that the fields look
     * up at construction.
     */
    companion object {

        @JvmField
        val LAYOUT: BaseViewHolder.ItemLayout<FeedPromptVH> =
            BaseViewHolder.ItemLayout(R.layout.layout_prompt) { view -> FeedPromptVH(view) }

        @JvmField
        val LAYOUT_1: BaseViewHolder.ItemLayout<FeedPromptVH> =
            BaseViewHolder.ItemLayout(R.layout.layout_prompt_alt) { view -> FeedPromptVH(view) }
    }
}
