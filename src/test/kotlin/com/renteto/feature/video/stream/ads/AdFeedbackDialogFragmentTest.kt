package com.renteto.feature.video.stream.ads

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.ResponseInfo
import com.instabug.library.Instabug
import com.instabug.library.internal.contentprovider.InstabugContentProvider
import com.renteto.R
import com.renteto.data.card.AdListCard
import com.renteto.data.card.NativeAdCard
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The feedback sheet of an ad page in the video stream, opened as the page's feedback button does (AdFeedbackHelper):
 * hiding with a reason hides the ad (the stream then drops its page); reporting with a reason opens the report form
 * tagged with the ad and the reason.
 */
@RunWith(RobolectricTestRunner::class)
class AdFeedbackDialogFragmentTest {

    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val activity = controller.get()
    private var hidden = 0

    /** A Google native ad as the network hands it to the app. */
    private class GoogleNativeAd : com.google.android.gms.ads.nativead.NativeAd() {
        override fun getHeadline() = "Harbor Kayak Rentals"
        override fun getBody() = "Paddle the bay at sunset"
        override fun getAdvertiser() = "Harbor Kayaks"
        override fun getCallToAction() = "Book now"
        override fun getIcon(): com.google.android.gms.ads.nativead.NativeAd.Image? = null
        override fun getImages(): List<com.google.android.gms.ads.nativead.NativeAd.Image> = emptyList()
        override fun getMediaContent(): MediaContent? = null
        override fun getResponseInfo(): ResponseInfo? = null
        override fun destroy() {}
    }

    @After
    fun close() {
        Instabug.resetTags()
        controller.pause().stop().destroy()
    }

    private fun openFeedback(): AdFeedbackDialogFragment {
        val card = AdListCard.fromJSON(JSONObject("""{"ads": [{"ctype": "ad_dfp_native", "placement_id": "immersive-1"}], "dtype": 3}"""))!!
        AdFeedbackHelper(View(activity), card.ads[0] as NativeAdCard, GoogleNativeAd()) { hidden++ }
            .showFeedbackDialog(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("adFeedbackDialogFragment") as AdFeedbackDialogFragment
    }

    private fun AdFeedbackDialogFragment.pick(row: Int) {
        requireView().findViewById<ViewGroup>(R.id.reasonPageItemGroup).getChildAt(row).performClick()
        requireView().findViewById<View>(R.id.reasonPageSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun hidingWithAReasonHidesTheAd() {
        val sheet = openFeedback()
        sheet.requireView().findViewById<View>(R.id.hideAdButton).performClick()
        assertEquals("Hide ad", sheet.requireView().findViewById<TextView>(R.id.title).text.toString())
        // no reason picked yet: submit does nothing
        sheet.requireView().findViewById<View>(R.id.reasonPageSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("adFeedbackDialogFragment"))
        assertEquals(0, hidden)

        sheet.pick(0)

        assertNull(activity.supportFragmentManager.findFragmentByTag("adFeedbackDialogFragment"))
        assertEquals(1, hidden)
    }

    @Test
    fun reportingWithAReasonOpensTheReportFormWithTheAd() {
        Robolectric.setupContentProvider(InstabugContentProvider::class.java)
        val sheet = openFeedback()
        sheet.requireView().findViewById<View>(R.id.reportAdButton).performClick()
        sheet.pick(1)
        repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

        assertNull(activity.supportFragmentManager.findFragmentByTag("adFeedbackDialogFragment"))
        assertTrue(Instabug.getTags()!!.containsAll(listOf("adfeedback", "reason:IRRELEVANT", "placement_id:immersive-1", "adTitle:Harbor_Kayak_Rentals")))
    }

    @Test
    fun aReasonPickedToHideIsForgottenWhenGoingBackToReport() {
        val sheet = openFeedback()
        sheet.requireView().findViewById<View>(R.id.hideAdButton).performClick()
        sheet.requireView().findViewById<ViewGroup>(R.id.reasonPageItemGroup).getChildAt(0).performClick()
        sheet.requireView().findViewById<View>(R.id.titleBarBack).performClick()
        sheet.requireView().findViewById<View>(R.id.reportAdButton).performClick()
        sheet.requireView().findViewById<View>(R.id.reasonPageSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(activity.supportFragmentManager.findFragmentByTag("adFeedbackDialogFragment"))
        assertEquals("Report ad", sheet.requireView().findViewById<TextView>(R.id.title).text.toString())
        assertEquals(0, hidden)
    }
}
