/*
 * When invoked, asks the scrollable parents of the requester's attached content to scroll it into
 * view, suspending while they do.
 */
package com.renteto.feature.community.post

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

/**
 * Opt-in is required because BringIntoViewRequester is marked experimental.
 */
@OptIn(ExperimentalFoundationApi::class)
class BringIntoViewEffect(private val bringIntoViewRequester: BringIntoViewRequester) {
    suspend operator fun invoke() {
        bringIntoViewRequester.bringIntoView()
    }
}
