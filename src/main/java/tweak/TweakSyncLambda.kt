package tweak

import n3.edit

internal class TweakSyncLambda(
    private val loader: TweakConfigLoader
) {

    suspend operator fun invoke(
    ) {
        loader.context.getDataStore().edit {
            // Removes every stored preference; loader.tweakCache keeps its entries.
            it.clear()
        }
    }
}
