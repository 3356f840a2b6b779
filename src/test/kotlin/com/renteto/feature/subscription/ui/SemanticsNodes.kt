package com.renteto.feature.subscription.ui

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The Compose semantics nodes of every Compose root under [view]. */
internal fun semanticsNodes(view: View): List<SemanticsNode> {
    val own = if (view is RootForTest) all(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()
    val children = if (view is ViewGroup) (0 until view.childCount).flatMap { semanticsNodes(view.getChildAt(it)) } else emptyList()
    return own + children
}

private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

/** The clickable node under [view] that holds [text] (the text itself or the button around it). */
internal fun clickable(view: View, text: String): SemanticsNode? =
    semanticsNodes(view).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        ?.let { generateSequence(it) { node -> node.parent }.firstOrNull { node -> node.config.getOrNull(SemanticsActions.OnClick) != null } }
