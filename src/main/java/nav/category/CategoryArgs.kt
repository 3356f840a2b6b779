/*
 * Lists the one navigation argument, category_arg, read as NavType.CategoryType.
 */
package nav.category

import navigation.NavArgumentEntry
import navigation.NavType
import navigation.navArgument

internal object CategoryArgs {
    val arguments : List<NavArgumentEntry> = listOf(
            navArgument("category_arg") { type = NavType.CategoryType }
        )
}
