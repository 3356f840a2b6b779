package com.renteto.feature.content.social

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.source.SourcePage
import app.weather.Location2
import com.renteto.ParticleApplication
import com.renteto.common.web.NBWebActivity
import com.renteto.data.News
import com.renteto.data.ShareData
import com.renteto.feature.comment.CommentListActivity
import com.renteto.feature.comment.add.AddCommentActivity
import com.renteto.feature.comment.add.AddCommentParams
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.content.weather.WeatherDetailActivity
import com.renteto.feature.guide.login.fragments.SelectLoginChannelFragment
import com.renteto.feature.guide.login.page.LoginSignUpActivity
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import com.renteto.feature.profile.v1.UnifiedProfileActivity
import com.renteto.feature.share.ShareAppActivity

/**
 * The intents of the app's common screens (profiles, login, comments, article, web page, share,
 * weather), built on the application context so that views, holders and helpers without an
 * activity can make them. Each puts the extras its screen reads.
 */
object IntentBuilder {

    private val context: Context
        get() = ParticleApplication.instance

    /** The profile screen of a media account. [sheetDialogShow] "badge_sheet" opens the badge sheet. */
    @JvmStatic
    @JvmOverloads
    fun buildUnifiedMediaProfile(profile: SocialProfile?, sourcePage: String?, sheetDialogShow: String? = null): Intent =
        Intent(context, UnifiedProfileActivity::class.java)
            .putExtra("profile", profile)
            .putExtra("sourcePage", sourcePage)
            .putExtra("sheet_dialog_show", sheetDialogShow)

    @JvmStatic
    fun buildUnifiedMediaProfile(mediaId: String?, name: String?, icon: String?, sourcePage: String?): Intent =
        buildUnifiedMediaProfile(SocialProfile(mediaId, name, icon), sourcePage)

    /** The profile screen of a user account; [self] marks the signed-in user's own. */
    @JvmStatic
    @JvmOverloads
    fun buildUnifiedProfile(
        profileId: String?,
        nickname: String?,
        profileIcon: String?,
        self: Boolean,
        sourcePage: String?,
        upmp: String? = null,
        upmpEt: String? = null
    ): Intent = Intent(context, UnifiedProfileActivity::class.java)
        .putExtra("profileId", profileId)
        .putExtra("nickname", nickname)
        .putExtra("profileIcon", profileIcon)
        .putExtra("self", self)
        .putExtra("sourcePage", sourcePage)
        .putExtra("upmp", upmp)
        .putExtra("upmp_et", upmpEt)

    /** The login screen with a title string resource (-1: the default title). */
    @JvmStatic
    fun buildLogin(actionSrc: String?, titleRes: Int, showType: SelectLoginChannelFragment.ShowType): Intent =
        LoginSignUpActivity.buildIntent(context, actionSrc, -1, titleRes, null, showType)

    /** The login screen with a title text; [prompt] is read by no screen of this version. */
    @JvmStatic
    fun buildLogin(actionSrc: String?, title: String?, @Suppress("UNUSED_PARAMETER") prompt: Boolean): Intent =
        LoginSignUpActivity.buildIntent(context, actionSrc, -1, -1, title)

    /**
     * The login screen featuring the account type last used ([featuredAccount], -1: none); [prompt]
     * is read by no screen of this version.
     */
    @JvmStatic
    @JvmOverloads
    fun buildNewLogin(
        featuredAccount: Int,
        titleRes: Int,
        title: String?,
        actionSrc: String?,
        @Suppress("UNUSED_PARAMETER") prompt: Boolean,
        showType: SelectLoginChannelFragment.ShowType = SelectLoginChannelFragment.ShowType.FULL_SCREEN
    ): Intent = LoginSignUpActivity.buildIntent(context, actionSrc, featuredAccount, titleRes, title, showType)

    /** The login screen opened at its email verification step. */
    @JvmStatic
    fun buildEmailVerification(actionSrc: String?): Intent =
        LoginSignUpActivity.buildIntent(context, actionSrc)
            .putExtra(LoginSignUpActivity.EXTRA_VERIFY_EMAIL, true)

    @JvmStatic
    fun buildCommentList(context: Context): Intent = Intent(context, CommentListActivity::class.java)

    /**
     * The comment list of [news]; [launchAddComment] opens the input at once, prefilled with
     * [addCommentContent] when given.
     */
    @JvmStatic
    fun buildComment(actionSrc: String?, news: News, launchAddComment: Boolean, addCommentContent: String?): Intent {
        val intent = buildCommentList(context)
            .putExtra("docid", news.docid)
            .putExtra("news", news)
            .putExtra("actionSrc", actionSrc)
            .putExtra("launch_add_comment", launchAddComment)
        if (!addCommentContent.isNullOrEmpty()) {
            intent.putExtra("add_comment_content", addCommentContent)
        }
        return intent
    }

    /** The comment input, with the extras AddCommentParams.initParams reads back. */
    @JvmStatic
    fun buildAddComment(params: AddCommentParams): Intent =
        Intent(context, AddCommentActivity::class.java)
            .putExtra("doc_id", params.docId)
            .putExtra("hint", params.hint)
            .putExtra("add_comment_content", params.preContent)
            .putExtra("reply_id", params.replyId)
            .putExtra("reply_first_id", params.replyFirstId)
            .putExtra("reply_second_id", params.replySecondId)
            .putExtra("profile_id", params.profileId)
            .putExtra("push_id", params.pushId)
            .putExtra("channel_id", params.channelId)
            .putExtra("channel_name", params.channelName)
            .putExtra("sub_channel_id", params.subChannelId)
            .putExtra("sub_channel_name", params.subChannelName)
            .putExtra("page_id", params.pageId)
            .putExtra("news", params.newsData)
            .putExtra("reply_to_comment", params.replyToComment)
            .putExtra("replying_to_name", params.replyingToName)
            .putExtra("replying_to_content", params.replyingToContent)
            .putExtra("action_source", params.actionSrc)
            .putExtra("action_type", params.actionType)
            .putExtra("comment_detail_page_from", params.mFromSourcePage)

    /** The article page of [news], opened from [actionSource] with the given source type. */
    @JvmStatic
    fun buildNewsDetail(
        news: News,
        sourceType: Int,
        actionSource: SourcePage?,
        channelId: String?,
        channelName: String?
    ): Intent = NewsDetailUtil.buildNewsDetailIntent(context, news)
        .putExtra("news", news)
        .putExtra("doc_id", news.docid)
        .putExtra("view_type", News.ViewType.getValue(news.viewType))
        .putExtra("source_type", sourceType)
        .putExtra("action_source", actionSource)
        .putExtra("channelid", channelId)
        .putExtra("channel_name", channelName)

    /** The in-app web page of [url]. */
    @JvmStatic
    fun buildOpenUrl(url: String?): Intent =
        NBWebActivity.createIntent(NBWebActivity.WebParams.create(url ?: ""))

    /** The share picker for [shareData], reported under [actionSrc]. */
    @JvmStatic
    fun buildShare(shareData: ShareData, actionSrc: String?): Intent {
        shareData.actionSrc = actionSrc
        return Intent(context, ShareAppActivity::class.java)
            .putExtra(ShareAppActivity.ARG_SHARE_DATA, shareData)
            .putExtra(ShareAppActivity.ARG_SOURCE_PAGE, shareData.sourcePage)
    }

    /** The weather page of [location], opened from [source]. */
    @JvmStatic
    fun buildWeatherDetail(location: Location2?, source: String?): Intent =
        Intent(context, WeatherDetailActivity::class.java)
            .putExtra("location", location)
            .putExtra("source", source)

    /** The system settings page of this app (permissions). */
    @JvmStatic
    fun buildAppDetailsSettings(): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
}
