/*
 * A one-argument function that serves six call sites chosen by a branch code. Branch 0 is the draw
 * callback that IconDrawer remembers, so a platform Drawable is painted into a Compose draw scope.
 * The other branches hand the stored target and the argument to static helpers in feature screens.
 */
package app.ui.overlay;

import androidx.compose.ui.graphics.Canvas;
import graphics.CanvasUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.renteto.feature.community.detail.NativeCommunityDetailFragment;
import com.renteto.feature.content.social.SocialFollowBtnVH;
import com.renteto.feature.guide.NBRouter;
import com.renteto.feature.map.MarkerResult;
import com.renteto.feature.map.SafetyMapActivity;
import com.renteto.feature.ugc.UGCShortPostDetailContentViewFragment;
import com.renteto.feature.videocreator.location.SearchPlacesFragment;
import com.renteto.feature.videocreator.utils.MultiSelectListAdapter;

import app.news.routing.DeepLinkMatcher;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FollowObserver implements Function1 {
    public final int branch;
    public final Object target;

    public FollowObserver(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        switch (branch) {
            case 0: {
                // This case is built by IconDrawer.drawDrawable with the Drawable as target. The
                // argument is the current draw scope.
                DrawScope drawScope = (DrawScope) value;
                Canvas canvas = drawScope.getDrawContext().getCanvas();
                // The size packs width and height as float bits in the high and low 32 bits.
                int width = (int) Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
                int height = (int) Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL));
                Drawable drawable = (Drawable) target;
                // Bounds are set again on each draw, so the drawable always fills the scope's
                // current size even after a resize.
                drawable.setBounds(0, 0, width, height);
                // Drawable.draw needs a platform Canvas, so the Compose canvas is first turned
                // into one.
                drawable.draw(CanvasUtils.toNativeCanvas(canvas));
                return Unit.INSTANCE;
            }
            case 1: {
                return NativeCommunityDetailFragment.inflateCommentListContainer(
                        (NativeCommunityDetailFragment) target,
                        (Context) value
                );
            }
            // The target here is the block being configured, and the argument is the matcher it
            // applies to.
            case 2: {
                return NBRouter.configureHostsWithBlock(
                        (Function1) target,
                        (DeepLinkMatcher) value
                );
            }
            case 3: {
                return SafetyMapActivity.onMarkerResultChanged(
                        (SafetyMapActivity) target,
                        (MarkerResult) value
                );
            }
            case 4: {
                return UGCShortPostDetailContentViewFragment.onFollowUpdate(
                        (SocialFollowBtnVH) target,
                        (ArrayList) value
                );
            }
            // Any code other than 0 to 4 runs this case, passing the adapter and the new list.
            default: {
                return SearchPlacesFragment.updateAdapterList(
                        (MultiSelectListAdapter) target,
                        (List) value
                );
            }
        }
    }
}
