/*
 * A Compose callback that returns the classification's label as a String, read inside a replace
 * group.
 */
package app.ui.overlay;

import android.view.textclassifier.TextClassification;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class LabelStringLambda implements Function2 {
    public final TextClassification classification;

    public LabelStringLambda(TextClassification classification) {
        this.classification = classification;
    }

    @Override
    public Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();

        composer.startReplaceGroup(950061013);
        // String.valueOf gives the text "null" when there is no label, so callers always get a
        // non-null String.
        String label = String.valueOf(classification.getLabel());
        composer.endReplaceGroup();

        return label;
    }
}
