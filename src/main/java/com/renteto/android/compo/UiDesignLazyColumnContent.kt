/*
 * Fills the scope it is invoked with by emitting eleven sections of string-keyed pairs in a fixed
 * order. Before each section comes a G_2.f call carrying one ColorSwatches value, from red through
 * opacity, and a final G_2.f call with spacerBlock ends the list. Each section is a single G_2.c
 * call that gets the list's size and an h_2 wrapper around an item lambda holding the activity and
 * that same list.
 */
package com.renteto.android.compo

import C1.h0_2
import H0.G_2
import app.colors.ColorSwatches
import q1.h_2

/**
 * The section lists are only read when invoke runs, so each call uses their sizes at that moment.
 * The activity goes into every item lambda.
 */
class UiDesignLazyColumnContent(
    private val firstSection: List<Pair<String, h0_2>>,
    private val secondSection: List<Pair<String, h0_2>>,
    private val thirdSection: List<Pair<String, h0_2>>,
    private val fourthSection: List<Pair<String, h0_2>>,
    private val fifthSection: List<Pair<String, h0_2>>,
    private val sixthSection: List<Pair<String, h0_2>>,
    private val seventhSection: List<Pair<String, h0_2>>,
    private val eighthSection: List<Pair<String, h0_2>>,
    private val ninthSection: List<Pair<String, h0_2>>,
    private val tenthSection: List<Pair<String, h0_2>>,
    private val eleventhSection: List<Pair<String, h0_2>>,
    private val activity: UiDesignActivity,
) : Function1<G_2, Unit> {
    override fun invoke(lazyColumn: G_2) {
        with(lazyColumn) {
            G_2.f(this, null, ColorSwatches.red, 3)
            // Each section passes its own size as the count and the same list to its lambda, so
            // the two stay in step.
            G_2.c(this, firstSection.size, null, h_2(-1786296602, UiDesignItemsLambdaE(activity, firstSection), true), 6)
            G_2.f(this, null, ColorSwatches.orange, 3)
            G_2.c(this, secondSection.size, null, h_2(1757791069, UiDesignItemsLambdaF(activity, secondSection), true), 6)
            G_2.f(this, null, ColorSwatches.yellow, 3)
            G_2.c(this, thirdSection.size, null, h_2(-1568802, UiDesignItemsLambdaG(activity, thirdSection), true), 6)
            G_2.f(this, null, ColorSwatches.blue, 3)
            G_2.c(this, fourthSection.size, null, h_2(-1760928673, UiDesignItemsLambdaH(activity, fourthSection), true), 6)
            G_2.f(this, null, ColorSwatches.green, 3)
            G_2.c(this, fifthSection.size, null, h_2(774678752, UiDesignItemsLambdaI(activity, fifthSection), true), 6)
            G_2.f(this, null, ColorSwatches.grey, 3)
            G_2.c(this, sixthSection.size, null, h_2(-984681119, UiDesignItemsLambdaJ(activity, sixthSection), true), 6)
            G_2.f(this, null, ColorSwatches.magenta, 3)
            G_2.c(this, seventhSection.size, null, h_2(1550926306, UiDesignItemsLambdaK(activity, seventhSection), true), 6)
            G_2.f(this, null, ColorSwatches.purple, 3)
            G_2.c(this, eighthSection.size, null, h_2(-208433565, UiDesignItemsLambdaL(activity, eighthSection), true), 6)
            G_2.f(this, null, ColorSwatches.sapphire, 3)
            G_2.c(this, ninthSection.size, null, h_2(-1967793436, UiDesignItemsLambdaM(activity, ninthSection), true), 6)
            G_2.f(this, null, ColorSwatches.skyBlue, 3)
            // The tenth and eleventh sections use UiDesignItemsLambdaC and UiDesignItemsLambdaD,
            // while the first nine use E through M. Moving a section means moving its lambda class
            // together with its list.
            G_2.c(this, tenthSection.size, null, h_2(567813989, UiDesignItemsLambdaC(activity, tenthSection), true), 6)
            G_2.f(this, null, ColorSwatches.opacity, 3)
            G_2.c(this, eleventhSection.size, null, h_2(-1814235731, UiDesignItemsLambdaD(activity, eleventhSection), true), 6)
            G_2.f(this, null, ColorSwatches.spacerBlock, 3)
        }
    }
}
