package com.renteto.feature.profile.v1

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A profile opened by its id shows the profile page with its header and its feed tabs. */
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
}
