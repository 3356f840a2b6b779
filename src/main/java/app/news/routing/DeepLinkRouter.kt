package app.news.routing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import destination.IntentUri

/**
 * Routes a uri to the first route whose matcher accepts it; the route's behavior turns the uri into
 * the intent that opens its screen.
 */
open class DeepLinkRouter {

    private val routes = ArrayList<RouteBuilder>()

    fun route(): RouteBuilder {
        val builder = RouteBuilder()
        routes.add(builder)
        return builder
    }

    /** The first route that matches [uri], or null when none does. */
    fun find(uri: Uri): RouteBuilder? = routes.firstOrNull { it.accepts(uri) }

    /** Starts the screen of the route that matches [uri]; false when no route matches. */
    @JvmOverloads
    fun launch(context: Context, uri: Uri, extras: Bundle? = null): Boolean {
        val target = find(uri)?.resolve(uri) ?: return false
        val intent = target.intent
        if (extras != null) {
            intent.putExtras(extras)
        }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        return true
    }

    class RouteBuilder {
        private var behavior: ((Uri) -> IntentUri)? = null
        private val matchers = ArrayList<DeepLinkMatcher>()

        fun behavior(block: (Uri) -> IntentUri): RouteBuilder {
            behavior = block
            return this
        }

        fun matches(block: DeepLinkMatcher.() -> Unit): RouteBuilder {
            matchers.add(DeepLinkMatcher().apply(block))
            return this
        }

        fun accepts(uri: Uri): Boolean = behavior != null && matchers.any { it.matches(uri) }

        fun resolve(uri: Uri): IntentUri? = behavior?.invoke(uri)
    }
}
