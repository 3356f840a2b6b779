package com.renteto.feature.widgets.dialog.promo

import com.renteto.data.GlobalDataCache
import com.renteto.infra.ui.BaseToolbarActivity
import contents.v1.DiversionConfigs

/**
 * A screen that may show the bottom banner promoting another app: the promo configured for this
 * page (by page name, from the diversion configs the app fetched) shows once per activity.
 */
open class BottomPromoAppBaseActivity : BaseToolbarActivity() {

    /** Set by the banner once shown, so it comes at most once per activity instance. */
    var hasShowPromoDialog = false

    private var promoDialog: BottomPromoAppDialog? = null

    override fun onResume() {
        super.onResume()
        if (hasShowPromoDialog || promoDialog != null) {
            return
        }
        val promoInfo = GlobalDataCache.getInstance().promoInfoList
            ?.filterIsInstance<DiversionConfigs.PromoInfo>()
            ?.firstOrNull { it.pageName == pageName }
            ?: return
        promoDialog = BottomPromoAppDialog(this, promoInfo).also { it.showPromoDialog() }
    }

    override fun onDestroy() {
        promoDialog?.dismissDialog()
        promoDialog = null
        super.onDestroy()
    }
}
