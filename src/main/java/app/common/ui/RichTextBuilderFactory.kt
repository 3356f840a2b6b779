package app.common.ui

import android.widget.TextView
import com.renteto.ParticleApplication
import com.renteto.feature.community.item.basicItem.bottomInfoItemDefaults
import java.util.Collections
import java.util.HashSet

/**
 * Supplies a rich text renderer (action 0) or the bottom info item default value (any other action)
 */
class RichTextBuilderFactory(val action: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                val application = ParticleApplication.instance
                val plugins = ArrayList<qg.g_2>(3)
                val bufferType = TextView.BufferType.SPANNABLE
                plugins.add(rg.p_2())
                plugins.add(RichTextPlugin(application))
                // Both adds above always run, so this check never throws here.
                if (plugins.isEmpty()) {
                    throw IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them")
                }
                val orderedPlugins = ArrayList<qg.g_2>(plugins.size)
                val visiting = HashSet<qg.g_2>(3)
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
                            // rg.p_2 plugins always go first
                            if (rg.p_2::class.java.isAssignableFrom(plugin.javaClass)) {
                                // rg.p_2 instances go to the front of the order; any other plugin
                                // is kept in insertion order.
                                orderedPlugins.add(0, plugin)
                                continue
                            }
                            orderedPlugins.add(plugin)
                        }
                    }
                }
                val parserBuilder = Hh.b_2.a_2()
                val density = application.resources.displayMetrics.density
                val styleBuilder = rg.r_2.a_2()
                styleBuilder.b = true
                // Each dp value is converted to pixels with rounding, e.g. 8dp at density 2.0
                // gives (16 + 0.5) truncated to 16px.
                styleBuilder.f = (8 * density + 0.5f).toInt()
                styleBuilder.c = (24 * density + 0.5f).toInt()
                val quoteWidth = (4 * density + 0.5f).toInt()
                styleBuilder.d = quoteWidth
                // At density 1.5, 1dp gives (1.5 + 0.5) truncated to 2px; this value is shared by
                // fields e and g.
                val lineWidth = (1 * density + 0.5f).toInt()
                styleBuilder.e = lineWidth
                styleBuilder.g = lineWidth
                styleBuilder.h = quoteWidth
                val configBuilder = qg.e_2.a_2()
                val visitorBuilder = qg.k_2.a_2()
                val spanBuilder = qg.h_2.a_2()
                // All plugins configure each builder in plugin order, so a later plugin can
                // override values set by an earlier one.
                for (plugin in orderedPlugins) {
                    plugin.g(styleBuilder)
                    plugin.f(configBuilder)
                    plugin.a(visitorBuilder)
                    plugin.d(spanBuilder)
                }
                val style = rg.r_2(styleBuilder)
                val spans = qg.h_2(Collections.unmodifiableMap(spanBuilder.a))
                // Style and spans are always set by the factory itself, overriding anything
                // plugins put in these fields.
                configBuilder.a = style
                configBuilder.g = spans
                // Defaults fill only the fields that no plugin set.
                if (configBuilder.b == null) {
                    configBuilder.b = i9.s_2(2)
                }
                if (configBuilder.c == null) {
                    configBuilder.c = androidx.lifecycle.r_2(5)
                }
                if (configBuilder.d == null) {
                    configBuilder.d = qg.c_2()
                }
                if (configBuilder.e == null) {
                    configBuilder.e = vg.a_2.a_3()
                }
                if (configBuilder.f == null) {
                    configBuilder.f = c2.n_2(3)
                }
                val config = qg.e_2(configBuilder)
                val visitorFactory = qg.j_2(visitorBuilder, config)
                qg.f_2(bufferType, Hh.b_2(parserBuilder), visitorFactory, Collections.unmodifiableList(orderedPlugins))
            }
            else -> bottomInfoItemDefaults()
        }
    }
}
