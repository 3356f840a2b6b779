/*
 * A zero-argument action with two modes, chosen by which constructor is used. One mode sends a
 * text classification's intent as a PendingIntent, allowing a background start on API 34 and
 * later. The other opens a profile from a community card. Any throwable is rethrown unchecked.
 */
package app.ui.overlay;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.textclassifier.TextClassification;

import com.renteto.feature.community.item.CommunityCardItem;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SafeSendFunction0 implements Function0 {
    public final int branch;
    public final Context context;
    public final Object payload;

    /**
     * The Context comes first here, which selects branch 0. The other constructor takes its
     * arguments in the opposite order.
     */
    public SafeSendFunction0(Context context, TextClassification payload) {
        this.branch = 0;
        this.context = context;
        this.payload = payload;
    }

    public SafeSendFunction0(CommunityCardItem payload, Context context) {
        this.branch = 1;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public Object invoke() {
        try {
            switch (branch) {
                case 0: {
                    TextClassification classification = (TextClassification) this.payload;
                    String text = classification.getText();
                    // The request code comes from the text's hash, so the same text gives the same
                    // code: for example "a" gives 97. Null text gives 0.
                    int requestCode = text != null ? text.hashCode() : 0;
                    Intent intent = classification.getIntent();
                    // FLAG_UPDATE_CURRENT means that a PendingIntent which matches this code and
                    // intent has its extras replaced instead of being created anew. FLAG_IMMUTABLE
                    // stops receivers from changing it.
                    PendingIntent pendingIntent = PendingIntent.getActivity(
                            this.context,
                            requestCode,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    );
                    // 34 is the first API level with the background-start setter used in the
                    // helper.
                    if (Build.VERSION.SDK_INT >= 34) {
                        try {
                            pendingIntent.send(
                                    ActivityOptionsUtil
                                            .setBackgroundStartAllowed(
                                                    ActivityOptions.makeBasic()
                                            )
                                            .toBundle()
                            );
                        } catch (PendingIntent.CanceledException e) {
                            Objects.toString(pendingIntent);
                            e.toString();
                        }
                    } else {
                        // On older versions a CanceledException here goes to the outer catch and
                        // is rethrown.
                        pendingIntent.send();
                    }
                    return Unit.INSTANCE;
                }
                // Only a CommunityCardItem payload reaches this case, because only the second
                // constructor sets branch 1.
                default: {
                    return CommunityCardItem.openProfileFromName(
                            (CommunityCardItem) this.payload,
                            this.context
                    );
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
