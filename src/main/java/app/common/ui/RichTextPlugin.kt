package app.common.ui

import android.content.Context
import io.noties.markwon.AbstractMarkwonPlugin

/**
 * The app's own plugin of the shared rich text renderer (RichTextBuilderFactory), made with the
 * application context; it keeps the core plugin's theme, configuration and spans.
 */
class RichTextPlugin(val context: Context) : AbstractMarkwonPlugin()
