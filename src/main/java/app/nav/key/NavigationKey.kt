/*
 * Value key for navigation, equal to another key only when scope, tag and mode all match, with a
 * hash built from those three.
 */
package app.nav.key

import app.nav.scope.SessionScope
import app.nav.scope.ScopeMode

class NavigationKey(
    val scope: SessionScope,
    val tag: String?,
    val mode: ScopeMode,
) : NavigationKeyBase() {
    override fun equals(other: Any?): Boolean {
        return this === other ||
            (
                (other is NavigationKey) &&
                    scope == other.scope &&
                    tag == other.tag &&
                    mode == other.mode
            )
    }

    override fun hashCode(): Int {
        // A null tag hashes to 0 through Kotlin's nullable hashCode.
        return ((scope.hashCode() * 31 + tag.hashCode()) * 31) + mode.hashCode()
    }
}
