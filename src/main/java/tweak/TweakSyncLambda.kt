/*
 * Erases all stored tweak preferences; the loader's in-memory cache keeps its entries.
 */
package tweak

import androidx.datastore.preferences.core.edit

internal class TweakSyncLambda(
    private val loader: TweakConfigLoader
) {

    suspend operator fun invoke(
    ) {
        loader.context.tweakStore.edit {
            it.clear()
        }
    }
}
