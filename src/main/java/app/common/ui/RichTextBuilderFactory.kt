package app.common.ui

import android.widget.TextView
import com.renteto.ParticleApplication
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonImpl
import io.noties.markwon.MarkwonPlugin
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.MarkwonVisitorFactory
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.core.MarkwonTheme
import org.commonmark.parser.Parser
import java.util.Collections
import java.util.HashSet

/**
 * Supplies the rich text renderer (action 0)
 */
class RichTextBuilderFactory(val action: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                val application = ParticleApplication.instance
                val plugins = ArrayList<MarkwonPlugin>(3)
                val bufferType = TextView.BufferType.SPANNABLE
                plugins.add(CorePlugin.create())
                plugins.add(RichTextPlugin(application))
                // Both adds above always run, so this check never throws here.
                if (plugins.isEmpty()) {
                    throw IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them")
                }
                val orderedPlugins = ArrayList<MarkwonPlugin>(plugins.size)
                val visiting = HashSet<MarkwonPlugin>(3)
                for (plugin in plugins) {
                    if (!orderedPlugins.contains(plugin)) {
                        if (visiting.contains(plugin)) {
                            throw IllegalStateException("Cyclic dependency chain found: $visiting")
                        }
                        // Adding and then removing straight away means visiting is always empty,
                        // so the cycle check never fires.
                        visiting.add(plugin)
                        visiting.remove(plugin)
                        if (!orderedPlugins.contains(plugin)) {
                            // CorePlugin always goes first
                            if (CorePlugin::class.java.isAssignableFrom(plugin.javaClass)) {
                                // CorePlugin instances go to the front of the order; any other plugin
                                // is kept in insertion order.
                                orderedPlugins.add(0, plugin)
                                continue
                            }
                            orderedPlugins.add(plugin)
                        }
                    }
                }
                val parserBuilder = Parser.builder()
                val density = application.resources.displayMetrics.density
                val styleBuilder = MarkwonTheme.emptyBuilder()
                styleBuilder.isLinkUnderlined(true)
                // Each dp value is converted to pixels with rounding, e.g. 8dp at density 2.0
                // gives (16 + 0.5) truncated to 16px.
                styleBuilder.codeBlockMargin((8 * density + 0.5f).toInt())
                styleBuilder.blockMargin((24 * density + 0.5f).toInt())
                val quoteWidth = (4 * density + 0.5f).toInt()
                styleBuilder.blockQuoteWidth(quoteWidth)
                // At density 1.5, 1dp gives (1.5 + 0.5) truncated to 2px; this value is shared by
                // the bullet stroke and the heading break.
                val lineWidth = (1 * density + 0.5f).toInt()
                styleBuilder.bulletListItemStrokeWidth(lineWidth)
                styleBuilder.headingBreakHeight(lineWidth)
                styleBuilder.thematicBreakHeight(quoteWidth)
                val configBuilder = MarkwonConfiguration.builder()
                val visitorBuilder = MarkwonVisitor.Builder()
                val spanBuilder = MarkwonSpansFactory.builder()
                // All plugins configure each builder in plugin order, so a later plugin can
                // override values set by an earlier one.
                for (plugin in orderedPlugins) {
                    plugin.configureTheme(styleBuilder)
                    plugin.configureConfiguration(configBuilder)
                    plugin.configureVisitor(visitorBuilder)
                    plugin.configureSpansFactory(spanBuilder)
                }
                val style = styleBuilder.build()
                val spans = spanBuilder.build()
                // Style and spans are always set by the factory itself, overriding anything
                // plugins set; defaults fill only what no plugin set.
                val config = configBuilder.build(style, spans)
                val visitorFactory = MarkwonVisitorFactory.create(visitorBuilder, config)
                MarkwonImpl(bufferType, parserBuilder.build(), visitorFactory, Collections.unmodifiableList(orderedPlugins))
            }
            // Its other action (a community item's bottom info defaults, another version's lambda
            // merged in) is built by no caller and its function is in no file.
            else -> throw IllegalArgumentException("Unknown action $action")
        }
    }
}
