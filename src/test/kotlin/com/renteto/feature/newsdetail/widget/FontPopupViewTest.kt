package com.renteto.feature.newsdetail.widget

import android.os.Looper
import app.evsano.OfflineLogger
import app.util.FontSettings
import app.util.SpUtils
import com.renteto.ParticleApplication
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The article font picked in an article's font popup is kept: the next start no longer reports the font sizes as unset. */
@RunWith(RobolectricTestRunner::class)
class FontPopupViewTest {

    private val keys = listOf("font_size_level", "full_article_font_size_level", "full_article_font_size")

    @Before
    fun newInstall() {
        keys.forEach { SpUtils.getDefault().remove(it) }
        FontSettings.articleFontSizeLevel = 0
    }

    @After
    fun forget() {
        keys.forEach { SpUtils.getDefault().remove(it) }
        FontSettings.articleFontSizeLevel = 0
        FontSettings.refreshFontScale()
    }

    @Test
    fun pickedArticleFontIsNotReportedUnsetAtTheNextStart() {
        val app = ParticleApplication.instance
        // A new install's start reports the font sizes (the system's, the app's, the article's).
        app.loadAdConfig()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fontReports().isNotEmpty())

        // The reader picks the enormous font in an article's font popup.
        FontPopupView(app).setFontSize(3)

        // The next start: both sizes are set, nothing is reported with the picked size.
        app.loadAdConfig()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fontReports().any { it.contains("\"appArticleFontScale\":3") })
    }

    private fun fontReports(): List<String> =
        (File(OfflineLogger.LOG_DIR).listFiles { f -> f.name.startsWith("report.log") } ?: emptyArray())
            .flatMap { it.readLines() }.filter { it.contains("\"subType\":\"fontSizeV2\"") }
}
