/*
 * Builds the pages of the dislike bottom sheet and connects each page's callbacks to the shared
 * view pager and dialog. Every factory method creates a fragment through its newInstance and
 * attaches an anonymous listener. Moving between pages is done with vp.setCurrentItem using fixed
 * indexes, and ending actions call dialog.dismiss. Results that must reach the caller go through
 * the optional DislikeDialogListener; when it is null, the pages still navigate and dismiss but
 * report nothing.
 */
package com.renteto.feature.newslist.dislike

import android.app.AlertDialog
import app.source.SourcePage
import com.renteto.android.compo.viewgroup.viewpager.NBUIAutoFitScrollControlViewPager
import com.renteto.data.Dislikeable
import com.renteto.data.NewsTag
import com.renteto.feature.newslist.dislike.fragment.DislikeReasonReportFragment
import com.renteto.feature.newslist.dislike.fragment.DislikeReportFragment
import com.renteto.feature.newslist.dislike.fragment.DislikeWebViewFragment
import com.renteto.feature.newslist.dislike.fragment.ReportVideoFragment
import com.renteto.feature.newslist.dislike.fragment.ReportVideoSuccessFragment
import com.renteto.feature.newslist.dislike.fragment.VideoInfringingRightsFragment
import com.renteto.feature.newslist.dislike.listener.DislikeAdListener
import com.renteto.feature.newslist.dislike.listener.DislikeDialogListener
import com.renteto.feature.newslist.dislike.listener.DislikeReportListener
import com.renteto.feature.newslist.dislike.listener.DislikeWebViewListener
import com.renteto.feature.newslist.dislike.listener.FeedbackWrapLabelListener
import com.renteto.feature.newslist.dislike.listener.ReportVideoListener
import com.renteto.feature.newslist.dislike.listener.ReportVideoSuccessListener
import com.renteto.feature.newslist.dislike.listener.VideoInfringingRightsListener
import com.renteto.feature.settings.DialogBuilder
import text.localization.plutosdk.R

/**
 * The page indexes used below only make sense if the pager already holds its pages in a matching
 * order; this factory creates fragments but never adds them to vp.
 */
class DislikeDialogFragmentFactory(private val dialog: DislikeBottomDialogFragment, private val vp: NBUIAutoFitScrollControlViewPager, private val listener: DislikeDialogListener?, private val dislikeable: Dislikeable) {

    /**
     * Assigned again each time a source block is chosen. The button lambdas run only after the
     * assignment has finished, so the property is initialized by the time they read it.
     */
    private lateinit var blockDialog: AlertDialog

    fun createDislikeReportFragment(channelId: String?, sourceType: Int,
                                    actionSrc: SourcePage?, adListener: DislikeAdListener?): DislikeReportFragment {
        // The fragment is told only whether adListener exists; the listener itself is captured by
        // onClickReportAd below.
        return DislikeReportFragment.newInstance(dislikeable, channelId, sourceType, actionSrc, adListener != null,
                object : DislikeReportListener {
                    override fun onClickBack() {
                        vp.setCurrentItem(0, true)
                    }

                    override fun onClickReport() {
                        vp.setCurrentItem(1, true)
                    }

                    override fun onClickReportVideo() {
                        vp.setCurrentItem(1, true)
                    }

                    override fun onClickReportAd() {
                        // With an ad listener, the sheet closes before control passes to it;
                        // without one, the pager moves to page 2 instead.
                        if (adListener != null) {
                            dialog.dismiss()
                            adListener.onDislikeAd()
                        } else {
                            vp.setCurrentItem(2, true)
                        }
                    }

                    override fun onClickBlock(newsTag: NewsTag) {
                        // A null listener skips every report branch, but the sheet is still
                        // dismissed at the end of this method.
                        if (listener != null) {
                            // The polity check comes first, so a tag that is both a polity tag and
                            // type "4" is reported through onPolityReport without any
                            // confirmation.
                            if (DislikeReportFragment.isPolityNews(newsTag)) {
                                listener.onPolityReport(newsTag)
                            } else if (newsTag.type == "4") {
                                // Source block: ask for confirmation before reporting
                                blockDialog = DialogBuilder.buildTwoBtnDialogNew(dialog.getContext(),
                                        dialog.getString(text.localization.plutosdk.R.string.block_title),
                                        String.format(dialog.getString(text.localization.plutosdk.R.string.block_desc), NewsTag.getSourceName(newsTag))
                                        , null, dialog.getString(text.localization.plutosdk.R.string.report),
                                        {
                                            // Declining still notifies the listener, through
                                            // onCancel rather than a report.
                                            listener.onCancel(newsTag)
                                            blockDialog.dismiss()
                                        },
                                        {
                                            listener.onDislikeReport(newsTag)
                                            blockDialog.dismiss()
                                        }
                                )
                                blockDialog.show()
                            } else {
                                listener.onDislikeReport(newsTag)
                            }
                        }
                        // Runs on every branch, including right after the confirmation dialog is
                        // shown. That dialog was already built from the sheet's context, and its
                        // buttons only use listener and blockDialog.
                        dialog.dismiss()
                    }

                    override fun onDismiss() {
                        dialog.dismiss()
                    }

                    // Closes the sheet first, then notifies the listener if there is one.
                    override fun onClickFeedback() {
                        dialog.dismiss()
                        listener?.onFeedbackReport()
                    }
                }
        )
    }

    fun createDislikeReasonReportFragment(): DislikeReasonReportFragment {
        return DislikeReasonReportFragment.newInstance(dislikeable, object : FeedbackWrapLabelListener {
            override fun onClickBack() {
                vp.setCurrentItem(0, true);
            }

            override fun onClickLabel(newsTag: NewsTag) {
                // The chosen reason is reported and the sheet then closes; with a null listener
                // nothing is sent, but the sheet still closes.
                listener?.onDislikeReasonReport(newsTag)
                dialog.dismiss()
            }
        })
    }

    /**
     * Back goes to the page given by backItemIndex and jumps there without animation, unlike most
     * back actions in this class.
     */
    fun createDislikeWebViewFragment(title: String, url: String, backItemIndex: Int): DislikeWebViewFragment {
        val fragment = DislikeWebViewFragment.newInstance(title, url)
        fragment.listener = object : DislikeWebViewListener {
            override fun onClickBack() {
                vp.setCurrentItem(backItemIndex, false);
            }

            override fun onClickClose() {
                dialog.dismiss()
            }
        }
        return fragment
    }

    fun createReportVideoSuccessFragment(): ReportVideoSuccessFragment {
        val fragment = ReportVideoSuccessFragment.newInstance()
        fragment.listener = object : ReportVideoSuccessListener {
            override fun onClickClose() {
                dialog.dismiss()
            }

            override fun onClickCommunityGuidelines() {
                // Page 5 is the highest index this factory navigates to.
                vp.setCurrentItem(5, true)
            }
        }
        return fragment
    }

    fun createVideoInfringingRightsFragment(title: String?): VideoInfringingRightsFragment {
        val fragment = VideoInfringingRightsFragment.newInstance(title)
        fragment.listener = object : VideoInfringingRightsListener {
            // Back from this page returns to page 1, while Back from the video report returns to
            // page 0.
            override fun onClickBack() {
                vp.setCurrentItem(1, true)
            }

            override fun onClickClose() {
                dialog.dismiss()
            }

            override fun onOpenHelpCenter() {
                vp.setCurrentItem(3, true)
            }
        }
        return fragment
    }

    fun createVideoReportFragment(title: String?): ReportVideoFragment {
        val fragment = ReportVideoFragment.newInstance(dislikeable, title)
        fragment.listener = object : ReportVideoListener {
            override fun onClickBack() {
                vp.setCurrentItem(0, true)
            }

            override fun onClickClose() {
                dialog.dismiss()
            }

            override fun onClickInfringingRight() {
                vp.setCurrentItem(2, true)
            }

            // The tag is forwarded before the jump, so a null listener only skips the report; the
            // move to page 4 is not animated.
            override fun onClickSubmit(tag: NewsTag) {
                listener?.onDislikeReasonReport(tag)
                vp.setCurrentItem(4, false)
            }
        }
        return fragment
    }
}
