/*
 * Separates app conversion campaigns from every other kind of objective.
 */
package com.almevia.android.ads.internal.domain

/**
 * OTHER covers any objective that is not APP_CONVERSION.
 */
enum class CampaignObjective {
    APP_CONVERSION,
    OTHER
}
