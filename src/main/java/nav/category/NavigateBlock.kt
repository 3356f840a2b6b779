/*
 * A configuration block for a NavigationBuilder receiver that declares nothing.
 */
package nav.category

import navigation.NavigationBuilder

val NavigateBlock: NavigationBuilder.() -> Unit = {

}
