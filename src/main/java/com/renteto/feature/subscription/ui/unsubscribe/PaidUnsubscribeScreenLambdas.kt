/*
 * Holds four composable lambdas that wrap the screen's title, cancel row and two button labels, so
 * callers can reuse the same instances as slot content.
 */
package com.renteto.feature.subscription.ui.unsubscribe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object PaidUnsubscribeScreenLambdas {
    val detailsTitleLambda: @Composable () -> Unit = @Composable { SubscriptionDetailsTitle() }

    val cancelRowLambda: @Composable () -> Unit = @Composable { CancelRow() }

    /**
     * Both button lambdas take a RowScope receiver to fit row-based content slots, but their
     * bodies never use the scope.
     */
    val cancelSubscriptionLambda: @Composable RowScope.() -> Unit =
        @Composable { CancelSubscriptionButtonText() }

    val renewSubscriptionLambda: @Composable RowScope.() -> Unit =
        @Composable { RenewSubscriptionButtonText() }
}
