/*
 * Supplies a ColumnMeasurePolicy during composition. When the default arrangement and alignment
 * are passed, the shared DEFAULT instance is returned and nothing is stored. Otherwise the policy
 * is kept in the composer's remembered slot and rebuilt only when an argument changed or the slot
 * is still empty. A non-null composer is required on both paths.
 */
package ui.layout

import align.Aligner
import align.BiasAlign
import runtime.Composing
import runtime.GroupComposer

/** Supplies the measure policy, shared for the defaults and remembered through the composer otherwise. */
object BoxMeasurePolicies {

    /**
     * Built from exactly the pair that the fast path tests for, so callers with the defaults all
     * get this one instance.
     */
    @JvmField
    val DEFAULT: ColumnMeasurePolicy =
        ColumnMeasurePolicy(
            Arrangements.initial,
            Aligner.Presets.defaultVertical,
        )

    @JvmStatic
    @Composing
    fun rememberRowColumnData(
        arrangement: Arrangements.MainAxis,
        alignment: BiasAlign.Vertical,
        composer: GroupComposer?,
        changedFlags: Int,
    ): ColumnMeasurePolicy {
        val result: ColumnMeasurePolicy
        if (arrangement == Arrangements.initial && alignment == Aligner.Presets.defaultVertical) {
            // The default path still opens and closes a group, but it neither reads nor writes a
            // remembered value.
            composer!!.startGroup(-1073795767)
            composer.endGroup()
            result = DEFAULT
        } else {
            composer!!.startGroup(-1073744896)
            // A policy is rebuilt when either argument changed or nothing is remembered yet.
            val changed =
                ((((changedFlags and 0xe) xor 6) > 4 && composer.changed(arrangement)) || (changedFlags and 6) == 4) or
                    ((((changedFlags and 0x70) xor 0x30) > 32 && composer.changed(alignment)) || (changedFlags and 0x30) == 32)
            var remembered = composer.rememberedValue()
            // On first composition rememberedValue returns Slots.EMPTY, which forces a build even
            // when changed is false.
            if (changed || remembered === GroupComposer.Slots.EMPTY) {
                remembered = ColumnMeasurePolicy(
                    arrangement,
                    alignment,
                )
                composer.updateRememberedValue(remembered)
            }
            result = remembered as ColumnMeasurePolicy
            composer.endGroup()
        }
        return result
    }
}
