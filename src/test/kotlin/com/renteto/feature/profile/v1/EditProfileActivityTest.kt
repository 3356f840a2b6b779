package com.renteto.feature.profile.v1

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.openMeTab
import apiserver.waitFor
import androidx.core.content.FileProvider
import app.push.AppState
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.NBUITextInput
import com.renteto.common.service.NBFileProvider
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.profile.SelfProfileManager
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Editing one's profile: a changed name is saved on the server; a handle another user holds is refused. */
@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {

    private val store = ApiServer.start().store()
    private lateinit var token: String
    private lateinit var profileId: String

    @Before
    fun signIn() {
        val answer = store.register("editor" + System.nanoTime() + "@example.com", "editor-pass", "Editor")
        token = answer.get("cookie").asString.substringAfter("=")
        profileId = answer.get("profile_id").asString
        LocalServerConfig.install(answer.get("cookie").asString)
        // As the e-mail sign-in does: the account from the answer becomes the active one.
        val account = ParticleAccount.fromJSON(JSONObject(answer.toString()))
        account.saveAccount()
        GlobalDataCache.getInstance().setActiveAccount(account)
        AppState.profileId = profileId
        // Another test's signed-in user may still be held as one's own profile.
        SelfProfileManager.liveInfo.value = null
    }

    @After
    fun forgetGrants() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    @Test
    fun photoPickedFromTheGalleryBecomesTheProfileImage() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The picture the gallery hands back: a content uri of a file the app's file provider shares.
        val picked = File(app.cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val authority = NBFileProvider.getAuthority(app)
        // The manifest's file provider, as the system makes it (granting uri permissions, as the manifest says).
        val provider = ProviderInfo(app.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA)!!).apply { grantUriPermissions = true }
        Robolectric.buildContentProvider(NBFileProvider::class.java).create(provider)
        val controller = Robolectric.buildActivity(EditProfileActivity::class.java, Intent(app, EditProfileActivity::class.java)).setup()
        val activity = controller.get()

        activity.findViewById<View>(R.id.avatar_image).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.gallery).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val uri = FileProvider.getUriForFile(app, authority, picked)
        shadowOf(app.contentResolver).registerInputStream(uri, picked.inputStream())
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))

        waitFor { store.profile(null, token).has("profile_url") && GlobalDataCache.getInstance().activeAccount.profileImage?.startsWith("http") == true }
        val url = store.profile(null, token).get("profile_url").asString
        assertEquals(url, GlobalDataCache.getInstance().activeAccount.profileImage)
        assertTrue(store.uploadedImage(url.substringAfterLast('/'))!!.isNotEmpty())
        assertEquals(activity.getString(R.string.profile_photo_updated), ShadowToast.getTextOfLatestToast())
        controller.pause().stop().destroy()
    }

    @Test
    fun changedNameIsSaved() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java, Intent(app, EditProfileActivity::class.java)).setup().get()
        val name = activity.findViewById<NBUITextInput>(R.id.email_input)
        waitFor { name.getText().toString() == "Editor" }
        assertEquals("Editor", name.getText().toString())

        name.setText("Editor Jones")
        activity.findViewById<View>(R.id.title_text).performClick()
        waitFor { store.profile(null, token).get("nickname").asString == "Editor Jones" }
        assertEquals("Editor Jones", store.profile(null, token).get("nickname").asString)
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)

    }

    @Test
    fun savedNameShowsOnOwnProfileHeader() {
        val (controller, header) = openMeTab()
        val home = controller.get()
        val shown = header.findViewById<TextView>(R.id.tv_name_new)
        waitFor { shown.text.toString() == "Editor" }
        assertEquals("Editor", shown.text.toString())

        header.findViewById<View>(R.id.btn2).performClick()
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val name = activity.findViewById<NBUITextInput>(R.id.email_input)
        waitFor { name.getText().toString() == "Editor" }
        name.setText("Editor Jones")
        activity.findViewById<View>(R.id.title_text).performClick()
        waitFor { shown.text.toString() == "Editor Jones" }
        assertEquals("Editor Jones", shown.text.toString())
    }

    @Test
    fun handleAnotherUserHoldsIsRefusedAndNothingChanges() {
        val other = store.register("holder" + System.nanoTime() + "@example.com", "holder-pass", "Holder")
        store.setProfile(other.get("cookie").asString.substringAfter("="), mapOf("handle" to "taken_one"))
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java, Intent(app, EditProfileActivity::class.java)).setup().get()
        val name = activity.findViewById<NBUITextInput>(R.id.email_input)
        waitFor { name.getText().toString() == "Editor" }

        name.setText("Editor Jones")
        activity.findViewById<NBUITextInput>(R.id.phone_input).setText("taken_one")
        activity.findViewById<View>(R.id.title_text).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.profile_not_updated), ShadowToast.getTextOfLatestToast())
        assertEquals("Editor", store.profile(null, token).get("nickname").asString)
        assertFalse(activity.isFinishing)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString() + (if (view.isShown) "" else " (hidden)"))
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
