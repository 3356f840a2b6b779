/*
 * Collects the tweaks whose config category equals the given category. It also keeps a copy of
 * them sorted by type, then by name.
 */
package app.abtest.ui

import androidx.lifecycle.ViewModel
import vc.TweakStore
import app.dorlarix.DorlaRixBean

class CategoryViewModel(val category: String) : ViewModel() {
    val items: u0.b_2<DorlaRixBean> = u0.b_2<DorlaRixBean>(0).apply {
        // With no tweaks loaded, items stays empty; sortedItems is computed once here and won't
        // reflect later additions.
        TweakStore.tweaks?.forEach {
            if (it.config.category == category) {
                add(it)
            }
        }
    }
    val sortedItems: List<DorlaRixBean> = items.sortedWith(
        FunctionComparator(
            CategoryItemComparator
        )
    )
}
