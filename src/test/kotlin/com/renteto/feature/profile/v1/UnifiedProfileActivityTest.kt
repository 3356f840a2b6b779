package com.renteto.feature.profile.v1

import android.content.Intent
import android.os.Looper
import android.view.View
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import com.renteto.R
import com.renteto.feature.images.SimpleImagePreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A profile opened by its id shows the profile page with its header and its feed tabs; its avatar opens its photo. */
@RunWith(RobolectricTestRunner::class)
class UnifiedProfileActivityTest {

    @Test
    fun showsTheHeaderAndTheFeedTabs() {
        val intent = Intent(RuntimeEnvironment.getApplication(), UnifiedProfileActivity::class.java)
            .putExtra("profileId", "1001")
        val activity = Robolectric.buildActivity(UnifiedProfileActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.fragments.filterIsInstance<UnifiedProfileFragment>().single()
        val children = page.childFragmentManager.fragments
        assertNotNull(children.filterIsInstance<UnifiedProfileHeaderFragment>().single().view)
        assertNotNull(children.filterIsInstance<UnifiedProfileFeedTabsFragment>().single().view)
    }

    @Test
    fun anotherUsersAvatarOpensTheirPhoto() {
        val store = ApiServer.start().store()
        val other = store.register("photo" + System.nanoTime() + "@example.com", "photo-pass", "Photo Owner")
        val photo = store.setProfileImage(other.get("cookie").asString.substringAfter("="), byteArrayOf(1, 2, 3)).get("profile_url").asString
        val reader = store.register("viewer" + System.nanoTime() + "@example.com", "viewer-pass", "Viewer")
        LocalServerConfig.install(reader.get("cookie").asString)
        val intent = Intent(RuntimeEnvironment.getApplication(), UnifiedProfileActivity::class.java)
            .putExtra("profileId", other.get("profile_id").asString)
        val controller = Robolectric.buildActivity(UnifiedProfileActivity::class.java, intent).setup()
        val page = controller.get().supportFragmentManager.fragments.filterIsInstance<UnifiedProfileFragment>().single()
        val header = page.childFragmentManager.fragments.filterIsInstance<UnifiedProfileHeaderFragment>().single()
        val avatar = header.requireView().findViewById<View>(R.id.avatar)
        waitFor { avatar.hasOnClickListeners() }

        avatar.performClick()
        val preview = shadowOf(controller.get()).nextStartedActivity
        assertEquals(SimpleImagePreviewActivity::class.java.name, preview.component!!.className)
        assertEquals(photo, preview.getStringExtra("image_url"))
        // the preview shows the photo: without one it closes at once
        val shown = Robolectric.buildActivity(SimpleImagePreviewActivity::class.java, preview).setup()
        assertFalse(shown.get().isFinishing)
        shown.pause().stop().destroy()
        controller.pause().stop().destroy()
    }
}
