/*
 * Makes the same bring-into-view request as BringIntoViewEffect, but as a separate class with its
 * own requester.
 */
package com.renteto.feature.community.post

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

/**
 * Opt-in is required because BringIntoViewRequester is marked experimental.
 */
@OptIn(ExperimentalFoundationApi::class)
class BringIntoViewFollowUpEffect(private val bringIntoViewRequester: BringIntoViewRequester) {
    suspend operator fun invoke() {
        bringIntoViewRequester.bringIntoView()
    }
}
