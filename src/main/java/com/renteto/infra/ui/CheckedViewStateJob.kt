/*
 * A suspend function object that, when invoked, calls checkVisibility for its key only while its
 * AttachState still reports alive.
 */
package com.renteto.infra.ui

import T1.AttachState
import kotlinx.coroutines.CoroutineScope

/** 仅在 alive 仍有效时加载 key 对应的视图状态 */
class CheckedViewStateJob(
    val alive: AttachState,
    val viewState: StringItemStore,
    val key: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!alive.isAlive()) return
        viewState.checkVisibility(key)
    }
}
