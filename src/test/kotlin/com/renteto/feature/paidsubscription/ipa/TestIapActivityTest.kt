package com.renteto.feature.paidsubscription.ipa

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import apiserver.semanticsNodes
import apiserver.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Dev mode's billing test screen: with the store answering that it has no billing service, it offers and buys nothing. */
@RunWith(RobolectricTestRunner::class)
class TestIapActivityTest {

    @Test
    fun withoutTheStoreNoProductIsOfferedOrBought() {
        val controller = Robolectric.buildActivity(TestIapActivity::class.java).setup()
        val root = controller.get().window.decorView
        waitFor { texts(root).any { it.startsWith("Error: Billing setup failed") } }

        semanticsNodes(root).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Load Products" } }
            .let { generateSequence(it) { node -> node.parent }.first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { texts(root).contains("Error: Billing client not connected. Please try again.") }
        val shown = texts(root)
        controller.pause().stop().destroy()

        assertTrue(shown.toString(), shown.contains("Error: Billing client not connected. Please try again."))
        assertFalse(shown.contains("Available Products:"))
        assertFalse(shown.contains("Last Purchase Details:"))
    }

    private fun texts(view: View): List<String> =
        semanticsNodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
