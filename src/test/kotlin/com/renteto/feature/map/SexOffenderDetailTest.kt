package com.renteto.feature.map

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import app.util.PreferenceStore
import com.renteto.R
import com.renteto.feature.guide.RootActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The sex offender map's link: the consent dialog of a new install, the offender sheet with the marker the
 * server has, and its photo opened full screen.
 */
@RunWith(RobolectricTestRunner::class)
class SexOffenderDetailTest {

    private lateinit var activity: SafetyMapActivity

    @Before
    fun openTheOffenderLink() {
        ApiServer.start()
        LocalServerConfig.install()
        PreferenceStore.putBoolean("user_guide_over", true)
        PreferenceStore.putBoolean("activity_fl", false)
        PreferenceStore.putBoolean("grant_sex_offender", false)
        val root = Robolectric.buildActivity(RootActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://opensexoffender?marker_id=m-4"))).setup().get()
        activity = Robolectric.buildActivity(SafetyMapActivity::class.java, shadowOf(root).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The link's marker, fetched as the map fetches it, in the sheet the map opens for an offender's marker. */
    private fun offenderSheet(): View {
        var points: ScatteredPointsList? = null
        activity.viewModel.getScatteredPointDetail("m-4", null) { points = it }
        waitFor(Duration.ZERO) { points != null }
        MarkerSexOffenderDetailBottomFragment.show(activity.supportFragmentManager, points!!.list[0], false) {}
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(MarkerSexOffenderDetailBottomFragment.TAG) as DialogFragment
        return sheet.requireDialog().window!!.decorView
    }

    @Test
    fun consentDialogThenTheServersOffender() {
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sex_offender_dialog).visibility)

        val shown = texts(offenderSheet())
        assertTrue(shown.toString(), shown.containsAll(listOf("J. Doe", "45", "M", "Registered")))
    }

    @Test
    fun photoOpensFullScreenWithoutCaptions() {
        offenderSheet().findViewById<View>(R.id.image).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(StreetImgActivity::class.java.name, intent.component?.className)

        val street = Robolectric.buildActivity(StreetImgActivity::class.java, intent).setup().get()
        assertEquals(View.GONE, street.findViewById<View>(R.id.txt_copyright).visibility)
        val request = street.findViewById<View>(R.id.street_img).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        assertTrue(request.toString(), request.toString().contains("model=http://127.0.0.1:8642/img/m-4.png"))
    }

    @Test
    fun consentGivenIsNotAskedAgain() {
        val dialog = activity.findViewById<View>(R.id.sex_offender_dialog)
        dialog.findViewById<View>(R.id.right_icon).performClick()
        dialog.findViewById<View>(R.id.footer_text).performClick()
        assertEquals(View.GONE, dialog.visibility)

        val again = Robolectric.buildActivity(SafetyMapActivity::class.java, activity.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, again.findViewById<View>(R.id.sex_offender_dialog).visibility)
    }

    @Test
    fun reportSheetListsTheStatesRegistryFromTheServer() {
        offenderSheet().findViewById<View>(R.id.layout12).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val report = activity.supportFragmentManager.findFragmentByTag(SexOffenderReportFragment.TAG) as DialogFragment
        val page = { nodes(report.requireDialog().window!!.decorView) }

        waitFor(Duration.ZERO) { page().any { "registry@ca.example" in it.texts() } }
        val email = page().first { "registry@ca.example" in it.texts() && SemanticsActions.OnClick in it.config }
        assertTrue(page().any { "555-0100" in it.texts() })
        email.config[SemanticsActions.OnClick].action!!.invoke()

        val mail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, mail.action)
        assertEquals("mailto:registry@ca.example", mail.dataString)
    }

    /** The merged semantics nodes of the Compose content under a view. */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.rootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
}
