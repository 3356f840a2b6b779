/*
 * Zero-argument supplier over one captured source, with seven bodies chosen by kind. Kind 0 reads
 * a list out of a nullable MutableState. Kinds 1 to 5 pass the source to a static lookup on a view
 * holder or card view, or to a map page helper taking a Context. Every other kind scans a
 * ParagraphGroup and returns the largest intrinsic max width as a Float.
 */
package app.ui.wrappers;

import android.content.Context;

import com.renteto.feature.guide.v1.OnboardingPushPermissionForSpanishVH;
import com.renteto.feature.map.compose.MapReportPageKt;
import com.renteto.feature.newslist.cardWidgets.ReactionShortPostCardView;
import com.renteto.feature.newslist.vh.FeedCommunityPostCardViewVH;
import com.renteto.feature.newslist.vh.FeedNativeVideoBigCardVH;

import java.util.List;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import text.ParagraphGroup;
import text.ParagraphInfo;
import util.Lists;

public final class BestScoreSupplier implements Function0 {
    public final int kind;
    public final Object source;

    public BestScoreSupplier(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        ParagraphInfo best = null;
        switch (this.kind) {
            case 0:
                MutableState mutableState = (MutableState) this.source;
                // A null state yields null, not an empty list.
                if (mutableState != null) {
                    return (List) mutableState.getValue();
                }
                return null;
            case 1:
                return OnboardingPushPermissionForSpanishVH.findIvBg((OnboardingPushPermissionForSpanishVH) this.source);
            case 2:
                return MapReportPageKt.openSexOffenderMap((Context) this.source);
            case 3:
                return ReactionShortPostCardView.findRepostView((ReactionShortPostCardView) this.source);
            case 4:
                return FeedCommunityPostCardViewVH.findActionView((FeedCommunityPostCardViewVH) this.source);
            case 5:
                return FeedNativeVideoBigCardVH.findViewArea((FeedNativeVideoBigCardVH) this.source);
            default:
                // Picks the entry with the largest width, or 0 when there are none.
                List<ParagraphInfo> list = ((ParagraphGroup) this.source).paragraphs;
                // i starts at 1 because entry 0 has already seeded best and f before the loop.
                int i = 1;
                if (list.isEmpty()) {
                    best = null;
                } else {
                    best = list.get(0);
                    float f = best.intrinsics.maxWidth();
                    // With a single entry, lastIndex is 0, the 1 <= i2 check fails and entry 0
                    // stays as the result without any loop.
                    int i2 = Lists.lastIndex(list);
                    if (1 <= i2) {
                        while (true) {
                            ParagraphInfo candidate = list.get(i);
                            float f2 = candidate.intrinsics.maxWidth();
                            // Only a strictly larger width replaces best, so the first of equal
                            // widths wins. For widths 40, 90, 90, best ends at index 1 with f at
                            // 90. Float.compare ranks NaN above every number, so a NaN width would
                            // be chosen.
                            if (Float.compare(f, f2) < 0) {
                                best = candidate;
                                f = f2;
                            }
                            if (i == i2) {
                                break;
                            }
                            i++;
                        }
                    }
                }
                // The width is read again from the chosen entry rather than taken from f. An empty
                // list leaves result null and reaches the 0.0f return.
                ParagraphInfo result = best;
                if (result != null) {
                    return Float.valueOf(result.intrinsics.maxWidth());
                }
                return Float.valueOf(0.0f);
        }
    }
}
