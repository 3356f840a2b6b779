package overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renteto.android.compo.viewgroup.framelayout.pagestatusview.views.CommonCustomView;
import com.renteto.android.compo.viewgroup.framelayout.pagestatusview.views.CommonEmptyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The page status overlays: the empty page with its texts and refresh, and a custom page. */
@RunWith(RobolectricTestRunner.class)
public class PageStatusHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void emptyPageShowsItsTextsAndAsksForARefresh() {
        FrameLayout screen = new FrameLayout(context);
        View list = new View(context);
        screen.addView(list);

        View overlay = PageStatusHelper.show(list, LoadingState.EMPTY);
        assertTrue(overlay instanceof CommonEmptyView);
        CommonEmptyView empty = (CommonEmptyView) overlay;
        empty.setTitle("Notifications are off");
        empty.setText("");
        assertEquals(View.VISIBLE, empty.titleView.getVisibility());
        assertEquals("Notifications are off", empty.titleView.getText().toString());
        assertEquals(View.GONE, empty.messageView.getVisibility());

        int[] refreshes = {0};
        empty.setOnRefreshListener(() -> refreshes[0]++);
        empty.performClick();
        assertEquals(1, refreshes[0]);
    }

    @Test
    public void customPageShowsTheGivenView() {
        FrameLayout screen = new FrameLayout(context);
        View list = new View(context);
        screen.addView(list);

        View overlay = PageStatusHelper.showStatusView(list, LoadingState.CUSTOM);
        assertTrue(overlay instanceof CommonCustomView);
        TextView noAccess = new TextView(context);
        ((CommonCustomView) overlay).setView(noAccess);
        assertEquals(overlay, noAccess.getParent());
    }
}
