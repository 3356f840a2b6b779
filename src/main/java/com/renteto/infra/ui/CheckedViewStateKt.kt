package com.renteto.infra.ui

import P0.ActionRowBinding
import a1.SettingsHolder
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.q_2
import z3.KeyedEffect

/** 在组合中注册 key，并通过布局回调加载对应的视图状态 */
fun checkedViewState(
    viewState: StringItemStore,
    key: String,
): Modifier = Modifier.composed {
    val scope = rememberCoroutineScope()
    // Registers the key once per key while this modifier stays composed, before the effect and the layout
    // callback refer to it.
    remember(key) { viewState.addItem(key) }
    KeyedEffect(Unit, null, SettingsHolder(1, viewState, key))
    // The layout callback receives the remembered scope, so its loads are cancelled when this
    // composition leaves.
    q_2.a(this, ActionRowBinding(1, key, scope, viewState))
}
