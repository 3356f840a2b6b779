/*
 * Supplies a value lazily according to kind. Kind 0 resolves an annotator's styled text and falls
 * back to the stored value. Any other kind builds a news helper from a Context target and the
 * stored string.
 */
package app.ui.wrappers;

import android.content.Context;

import com.renteto.feature.search.magic.ui.ResultsPageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import snapshots.Mutators;

import androidx.compose.ui.text.AnnotatedString;

public final class LazyValueSupplier implements Function0 {

    public final int kind;
    public final Object target;
    public final CharSequence value;

    public LazyValueSupplier(CharSequence value, Object obj, int i) {
        this.kind = i;
        this.target = obj;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TextAnnotator textAnnotator = (TextAnnotator) this.target;
                AnnotatedString resolvedText = null;
                if (textAnnotator != null) {
                    // Each modifier runs in list order against one shared context, so later
                    // modifiers see the changes made by earlier ones. An empty list keeps the text
                    // as it is.
                    Mutators<Function1<TextLayoutContext, Unit>> modifierList = textAnnotator.modifiers;
                    if (modifierList.isEmpty()) {
                        resolvedText = textAnnotator.text;
                    } else {
                        TextLayoutContext context = new TextLayoutContext(textAnnotator.text);
                        int size = modifierList.size();
                        for (int i = 0; i < size; i++) {
                            modifierList.get(i).invoke(context);
                        }
                        resolvedText = context.styledText;
                    }
                    // Writes the result back, so a later call starts from the already modified
                    // text.
                    textAnnotator.text = resolvedText;
                    if (resolvedText != null) {
                        return resolvedText;
                    }
                }

                // Reached when the annotator is null or the resolved text is null. In that case
                // the stored value must be an AnnotatedString.
                return (AnnotatedString) this.value;

            default:
                return ResultsPageKt.createNewsHelper((Context) this.target, (String) this.value);
        }
    }
}
