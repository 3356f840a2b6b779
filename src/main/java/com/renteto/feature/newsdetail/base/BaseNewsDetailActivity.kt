package com.renteto.feature.newsdetail.base

import com.renteto.feature.newsdetail.helper.NewsDetailToolbarHelper
import com.renteto.infra.ui.AppOpenAdActivity

/**
 * Base of the article screens. An article screen says before it is created whether the promo
 * dialog of the base screen may show over it. Its toolbar's helper is reached by its fragments.
 */
abstract class BaseNewsDetailActivity : AppOpenAdActivity() {

    lateinit var toolbarHelper: NewsDetailToolbarHelper

    private var needShowPromoDialog = true

    fun setNeedShowPromoDialog(need: Boolean) {
        needShowPromoDialog = need
    }

    fun isNeedShowPromoDialog(): Boolean = needShowPromoDialog
}
