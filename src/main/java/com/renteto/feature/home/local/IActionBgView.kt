/*
 * Exposes a nullable card that view holders read when they bind.
 */
package com.renteto.feature.home.local

import com.renteto.data.card.Card

interface IActionBgView {
    val card: Card?
}
