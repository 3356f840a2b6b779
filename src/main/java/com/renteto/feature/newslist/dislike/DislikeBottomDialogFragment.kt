/*
 * Shows a report/dislike bottom sheet as a pager of fragments that can only be moved through in
 * code. newInstance chooses between FeedbackFragment and this class from the content type, a
 * remote flag and the locale. When this class is used, the Dislikeable is read from the arguments
 * and fillContainer builds the pager. initFragmentList then fills the pager, picking the pages
 * from needUgcReport and from whether the host is NewsDetailActivity. The ad-report page passes
 * the chosen reason to Instabug feedback, logs a successful send and shows a delayed snackbar on
 * failure.
 */
package com.renteto.feature.newslist.dislike

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.ads.AdsHiddenReason
import app.ads.AdUtils
import app.common.ui.InstabugHelper
import flags.AdFeatureFlag
import config.RemoteConfig
import appcontext.AppContextHolder
import app.config2.LocaleManager
import urls.InfoUrl
import app.source.SourcePage
import app.work3.MainThreadHandler
import ads.events.AdEventLogger
import com.google.gson.JsonObject
import com.instabug.library.InstabugCustomTextPlaceHolder
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.android.compo.viewgroup.viewpager.NBUIAutoFitScrollControlViewPager
import com.renteto.data.Dislikeable
import com.renteto.data.News
import com.renteto.feature.ads.AdsFeedbackWrapLabelLayoutListener
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.newslist.dislike.fragment.ReportAdReasonFragment
import com.renteto.feature.newslist.dislike.listener.DislikeAdListener
import com.renteto.feature.newslist.dislike.listener.DislikeDialogListener
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.widgets.dialog.BaseBottomDialogFragment
import com.renteto.feature.widgets.dialog.BaseFragmentPagerAdapter
import java.lang.ref.WeakReference

class DislikeBottomDialogFragment : BaseBottomDialogFragment() {
    private var listener: DislikeDialogListener? = null
    var adListener: DislikeAdListener? = null
    /**
     * Held weakly, so parentContext turns null once the host context is collected.
     */
    private var mContext: WeakReference<Context?>? = null
    /**
     * Read from the "dislike" argument; initFragmentList force-unwraps it, so it must be set
     * before the pages are built.
     */
    private var dislikeable: Dislikeable? = null
    private var vp: NBUIAutoFitScrollControlViewPager? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = WeakReference(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base view is built before the arguments are read.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        arguments?.also {
            dislikeable = it.getSerializable("dislike") as Dislikeable?
        }
        return view
    }

    override fun fillContainer(container: FrameLayout) {
        // If the fragment is detached, no pages are added.
        val context = context ?: return
        // vp must be assigned before initFragmentList runs, because that method passes vp!! to the
        // factory and would throw on null.
        vp = LayoutInflater.from(context).inflate(R.layout.nb_dialog_fragment_content, null, false) as NBUIAutoFitScrollControlViewPager
        val tabFragments = initFragmentList()

        vp?.apply {
            // Swiping is off, so pages change only through setCurrentItem calls made by the pages
            // or their callbacks.
            setScrollEnabled(false)
            setHasAnimation(true)
            // Keeps every page loaded: for example, 3 pages give a limit of 2.
            offscreenPageLimit = tabFragments.size - 1
            adapter = BaseFragmentPagerAdapter(childFragmentManager, tabFragments)
        }

        container.addView(vp)
    }

    override fun getTitle(): String? {
        return null
    }

    private fun createAdDislikeReasonReportFragment() =
        ReportAdReasonFragment.newInstance(object : AdsFeedbackWrapLabelLayoutListener {
            override fun onClickBack() {
                // Back returns to page 0, the dislike report page.
                vp!!.setCurrentItem(0, true)
            }

            override fun onClickLabel(reason: AdsHiddenReason) {
                val applicationContext = ParticleApplication.getApplication()
                val customTheme = HashMap<InstabugCustomTextPlaceHolder.Key, String>()
                customTheme[InstabugCustomTextPlaceHolder.Key.REPORT_FEEDBACK] = applicationContext.getString(R.string.ad_feedback_thank_you)
                customTheme[InstabugCustomTextPlaceHolder.Key.COMMENT_FIELD_HINT_FOR_FEEDBACK] = applicationContext.getString(R.string.ad_feedback_description)
                customTheme[InstabugCustomTextPlaceHolder.Key.REPORT_REPRO_STEPS_DISCLAIMER_BODY] = applicationContext.getString(R.string.ad_works_best_if)
                // Local to this click and captured by the callback, so each label click handles at
                // most one result.
                var handleResult = false
                val sessionId = AdUtils.getSessionId(parentContext)
                // docId is an empty string when the host is not NewsDetailActivity or has no news.
                val docId = (parentContext as? NewsDetailActivity)?.getNews().let { news -> if (news != null) news.docId else "" }
                InstabugHelper.showFeedback(
                    { success ->
                        // The feedback callback may fire more than once; only handle the first result
                        if (!handleResult) {
                            handleResult = true
                            if (success)
                                AdEventLogger.logSendAdFeedback(
                                    null, null, null, null, null, null, null, "article", sessionId, docId,
                                    reason.toString(), null, null)
                            else {
                                // Uses the application context rather than this fragment, which is
                                // dismissed right after showFeedback returns; the message appears
                                // after one second.
                                MainThreadHandler.postDelayed(1000L) {
                                    SnackbarHelper.show(AppContextHolder.appContext.getString(R.string.ad_request_fail), null, null)
                                }
                            }
                        }
                    }, constructInstabugUserAttributes(sessionId, reason, docId), customTheme
                )
                // The dialog closes right after feedback is launched, whatever the later result.
                dismiss()
            }
        })

    private fun initFragmentList(): List<Fragment> {
        // listener is null unless it was set through newInstance; the factory receives it as is.
        val factory = DislikeDialogFragmentFactory(this, vp!!, listener, dislikeable!!)
        val res = ArrayList<Fragment>()
        // The dislike report page is always first, at index 0, which is the page the ad page's
        // back action returns to.
        res.add(factory.createDislikeReportFragment(
            arguments!!.getString("channel_id"),
            arguments!!.getInt("source_type"),
            arguments!!.getSerializable("action_source") as SourcePage?,
            adListener
        ))
        // The UGC branch adds five pages after index 0, giving six before the optional ad page;
        // otherwise there are two.
        if (needUgcReport(dislikeable!!.cType)) {
            res.add(factory.createVideoReportFragment(getString(getUgcReportTitleRes(dislikeable!!.cType))))
            res.add(factory.createVideoInfringingRightsFragment(getString(getUgcReportTitleRes(dislikeable!!.cType))))
            res.add(factory.createDislikeWebViewFragment(getString(R.string.copyright_policy_title), InfoUrl.getCopyRightPolicyTerms(), 2))
            res.add(factory.createReportVideoSuccessFragment())
            res.add(factory.createDislikeWebViewFragment(getString(R.string.guidelines), InfoUrl.getCommentCommunityGuidelines(), 4))
        } else {
            res.add(factory.createDislikeReasonReportFragment())
        }
        // The ad-reason page is appended last and only inside article detail, at index 6 in the
        // UGC case or index 2 otherwise.
        if (parentContext is NewsDetailActivity) {
            res.add(createAdDislikeReasonReportFragment())
        }
        return res
    }

    /**
     * Null when the fragment was never attached or the context has been collected.
     */
    private val parentContext: Context?
        get() = if (mContext != null && mContext!!.get() != null) {
            mContext!!.get()
        } else null

    /**
     * Private, so only newInstance can set the listener on this class.
     */
    private fun setListener(dislikeDialogListener: DislikeDialogListener?) {
        listener = dislikeDialogListener
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            dislikeable: Dislikeable,
            listener: DislikeDialogListener,
            channelId: String? = null,
            sourceType: Int = -1,
            actionSrc: SourcePage? = null,
            pushId: String? = null
        ): DialogFragment {
            // The keys here are the ones onCreateView and initFragmentList read back.
            val args = Bundle()
            args.putSerializable("dislike", dislikeable)
            args.putString("channel_id", channelId)
            args.putString("pushId", pushId)
            args.putInt("source_type", sourceType)
            args.putSerializable("action_source", actionSrc)
            // For example, a "NATIVE_VIDEO" type fails the first check and passes needUgcReport,
            // so it gets this class. NEWS gets FeedbackFragment, as does any type that passes
            // neither check.
            return if (shouldUseNewShortPostReport(dislikeable.cType)) {
                FeedbackFragment().apply {
                    arguments = args
                    setDialogListener(listener)
                }
            } else if (needUgcReport(dislikeable.cType)) {
                val fragment = DislikeBottomDialogFragment()
                fragment.arguments = args
                fragment.setListener(listener)
                fragment
            } else {
                FeedbackFragment().apply {
                    arguments = args
                    setDialogListener(listener)
                }
            }
        }

        /**
         * Only UGC short posts get the short-post title; every other type, including video, gets
         * report_video.
         */
        fun getUgcReportTitleRes(cType: String): Int =
            if (News.ContentType.UGC_SHORT_POST.toString() == cType) R.string.report_short_post else R.string.report_video

        @JvmStatic
        fun needUgcReport(cType: String): Boolean {
            // Native video always uses the UGC flow. Short posts use it only when REPORT_FLOW_V3
            // is off and the locale is supported; all other types return false.
            if (News.ContentType.NATIVE_VIDEO.toString() == cType) {
                return true
            }
            if (News.ContentType.UGC_SHORT_POST.toString() == cType) {
                val reportFlow = AdFeatureFlag.REPORT_FLOW_V3
                val newReport: Boolean = RemoteConfig.instance.getBoolean(reportFlow.key, reportFlow.defaultValue)
                return !newReport && LocaleManager.getInstance().isSupportedLocale
            }
            return false
        }

        /**
         * All three conditions must hold, and only the NEWS type can qualify.
         */
        fun shouldUseNewShortPostReport(cType: String): Boolean =
            VideoCreatorUtils.canRepost() && News.ContentType.NEWS.toString() == cType && LocaleManager.getInstance()
                .isSupportedLocale

        /**
         * Built from the same sessionId, reason and docId that the success log uses, with the
         * source fixed to "article".
         */
        fun constructInstabugUserAttributes(sessionId: String?, reason: AdsHiddenReason, docId: String?): JsonObject {
            val userAttributes = JsonObject()
            userAttributes.addProperty("session_id", sessionId)
            userAttributes.addProperty("reason", reason.toString())
            userAttributes.addProperty("doc_id", docId)
            userAttributes.addProperty("source", "article")
            return userAttributes
        }
    }
}
