package com.renteto.android.compo

import i1.m_2

class UiDesignScreenContent(
    private val activity: UiDesignActivity,
) : Function2<m_2, Int, Unit> {
    override fun invoke(
        composer: m_2,
        changed: Int,
    ) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.H()
        } else {
            // Any other changed state recomposes the palette with a changed mask of 0.
            activity.showColorPalette(composer, 0)
        }
    }
}
