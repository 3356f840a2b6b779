package com.renteto.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.renteto.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * FragmentHostActivity shows the one fragment its screen makes in its content view, tells the
 * injected proxy of its lifecycle, and after a recreation keeps the fragment the system restored
 * instead of adding a second one. Under the plain Application: the app's start injects its own proxy
 * (DependencyInjectionInitializer), which can replace the test's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FragmentHostActivityTest {

    class PageFragment : BaseFragment() {
        override fun getLayoutId(): Int = R.layout.layout_7f0d00be
    }

    // An earlier test's application may still finish its start on a worker thread and inject its own
    // proxy (DependencyInjectionInitializer): the test's proxy is injected again before each step.
    class HostActivity : FragmentHostActivity() {
        override fun onCreateFragment(): BaseFragment = PageFragment()
        override fun onCreate(bundle: Bundle?) { inject(recording); super.onCreate(bundle) }
        override fun onResume() { inject(recording); super.onResume() }
        override fun onDestroy() { inject(recording); super.onDestroy() }
    }

    companion object {
        private val recording = RecordingProxy()
    }

    private class RecordingProxy : ActivityProxy {
        val events = ArrayList<String>()
        override fun onTopActivityCreate(activity: Activity) { events += "create" }
        override fun onTopActivityResumed(activity: Activity) { events += "resume" }
        override fun onTopActivityDestroyed(activity: Activity) { events += "destroy" }
    }

    @After
    fun tearDown() {
        FragmentHostActivity.inject(null)
    }

    @Test
    fun hostsItsFragmentAndKeepsItAcrossRecreation() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val activity = controller.get()

        val shown = activity.supportFragmentManager.findFragmentById(R.id.content)
        assertSame(activity.fragment, shown)
        assertNotNull(activity.findViewById(R.id.retry_button))
        assertEquals(listOf("create", "resume"), recording.events)

        controller.recreate()
        val recreated = controller.get()
        assertEquals(1, recreated.supportFragmentManager.fragments.size)
        assertSame(recreated.fragment, recreated.supportFragmentManager.findFragmentById(R.id.content))
        assertEquals("destroy", recording.events[2])
    }
}
