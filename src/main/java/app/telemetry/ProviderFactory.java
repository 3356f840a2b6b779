/*
 * Zero-argument function whose kind picks what invoke returns: 0 builds a new ReportingProvider on
 * every call, and 1, 2 and any other value return the result of a feature helper.
 */
package app.telemetry;

import com.renteto.feature.audio.radio.CrimeRadioPageKt;
import com.renteto.feature.community.item.basicItem.LoadMoreErrorItemKt;
import com.renteto.feature.map.compose.MapRadioPageKt;

import kotlin.jvm.functions.Function0;

public final class ProviderFactory implements Function0 {
    public final int kind;

    @Override
    public final Object invoke() {
        return switch (this.kind) {
            case 0 -> new ReportingProvider();
            case 1 -> CrimeRadioPageKt.onPrevClick();
            case 2 -> LoadMoreErrorItemKt.previewNoOpAction();
            default -> MapRadioPageKt.emptyAction();
        };
    }

    public ProviderFactory(int n) {
        this.kind = n;
    }
}
