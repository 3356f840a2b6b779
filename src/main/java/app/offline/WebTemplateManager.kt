package app.offline

import appcontext.AppContextHolder
import java.io.File

/**
 * Where the offline web page templates ("article", "crime") are kept: one folder per template
 * under the app's files, each with its index.html and the files it loads.
 */
object WebTemplateManager {

    private const val TEMPLATE_ROOT = "web_template"

    @JvmStatic
    fun templateDir(templateName: String?): String {
        return File(File(AppContextHolder.application.filesDir, TEMPLATE_ROOT), templateName.orEmpty()).path
    }

    /**
     * True once the template's index.html is in place, so pages may be served from it.
     */
    @JvmStatic
    fun hasTemplateFiles(templateName: String?): Boolean {
        return File(templateDir(templateName), "index.html").isFile
    }
}
