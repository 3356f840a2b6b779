package app.layout

import lazylayout.LazyLayoutPrefetcher
import scope.LazyScope

// Suspend lambda that runs the lazy layout prefetch in the given scope.
class PrefetchSuspendLambda(
    val owner: AdHelper,
    val presetId: Int,
    val totalCount: Int,
    val itemCount: Int,
    val prefetchParams: AppPreferences
) : suspend (LazyScope) -> Unit {
    /**
     * Runs the prefetch in the given scope with presetId, totalCount, itemCount and the prefetch
     * config supplied at construction.
     */
    override suspend fun invoke(scope: LazyScope) {
        LazyLayoutPrefetcher.prefetch(
            LogUtils(scope, owner, 0),
            presetId, totalCount, itemCount,
            prefetchParams.prefetchConfig
        )
    }
}
