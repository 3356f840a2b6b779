/*
 * A Compose callback that returns the RemoteAction's title as a String, read inside a replace
 * group.
 */
package app.ui.overlay;

import android.app.RemoteAction;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class TitleStringLambda implements Function2 {
    public final RemoteAction action;

    public TitleStringLambda(RemoteAction action) {
        this.action = action;
    }

    @Override
    public Object invoke(Object a, Object changed) {
        Composer composer = (Composer) a;
        ((Number) changed).intValue();

        composer.startReplaceGroup(-1376593684);
        // Android declares getTitle as non-null, so toString here gives the title text itself.
        String title = action.getTitle().toString();
        composer.endReplaceGroup();

        return title;
    }
}
