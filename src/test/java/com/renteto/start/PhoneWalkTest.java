package com.renteto.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.renteto.R;
import com.renteto.data.GlobalDataCache;
import com.renteto.feature.guide.login.page.LoginSignUpActivity;
import com.renteto.feature.guide.v1.UserGuideActivity;
import com.renteto.feature.home.HomeActivity;
import com.renteto.feature.newsdetail.NewsDetailActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A new user's way in by touch on a phone of 360 x 740 dp, from the launcher's start to home and its tabs: each
 * control touched is on the screen, not 0 px, and reached by a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-port-xhdpi")
public class PhoneWalkTest {
    @Test
    public void eachTouchFromTheStartReachesItsControl() throws Exception {
        apiserver.ApiServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // A new user is no creator (the process keeps the media info that earlier tests here set): home's bottom bar
        // has its inbox tab.
        GlobalDataCache.getInstance().setMediaInfo(null);
        Launch.onWifi(app);
        Launch.installProviders(app);
        Activity guide = next(Launch.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())),
                UserGuideActivity.class);

        touch(window(guide), R.id.nb_guide_v1_location_next_btn);
        touch(window(guide), R.id.ob_full_screen_alert_skip);
        Activity login = next(guide, LoginSignUpActivity.class);
        reachable(window(login), R.id.content_layout);
        reachable(window(login), R.id.linear_container);
        // Back from the sign-in hands the guide its result: the topics page.
        login.onBackPressed();
        Intent request = shadowOf(guide).getNextStartedActivityForResult().intent;
        shadowOf(guide).receiveResult(request, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        idle(20);
        touch(window(guide), R.id.skipBtn);

        Activity home = next(guide, HomeActivity.class);
        touch(window(home), R.id.tab_inbox_navi_bar);
        reachable(window(home), R.id.manage_push_view);
        touch(window(home), R.id.tab_home_navi_bar);
        touch(window(home), R.id.news_item_title);
        Activity story = next(home, NewsDetailActivity.class);
        touch(window(story), R.id.share_btn);
        reachable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.share_link);
    }

    private static View window(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The activity [from] started, of the [type] expected, created and resumed. */
    private static Activity next(Activity from, Class<? extends Activity> type) throws Exception {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        for (int i = 0; intent == null && i < 30; i++) {
            idle(1);
            intent = shadowOf(from).peekNextStartedActivity();
        }
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Launch.start(shadowOf(from).getNextStartedActivity());
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * [id] of the window [root] is shown, not 0 px, inside the window, and a touch at its centre reaches it (or the
     * clickable view around it, as a card around its title).
     */
    private static View reachable(View root, int id) {
        View view = shown(root, id);
        view = view != null ? view : root.findViewById(id);
        String name = root.getResources().getResourceEntryName(id);
        assertNotNull(name + " is not on the screen", view);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        View reached = receiver(root, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        assertTrue(name + " is covered by " + reached,
                isWithin(reached, view) || !view.isClickable() && reached != null && isWithin(view, reached));
        return view;
    }

    /** The first view of [id] under [view] that is shown (layouts may hold an id twice, one of them hidden). */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Touches [id] at its centre, as a finger does, once it is reachable. */
    private static void touch(View root, int id) throws Exception {
        View view = reachable(root, id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(20);
    }

    /** The view a touch at x, y goes to, as ViewGroup hands it on: the top child first, a clickable view keeps it. */
    private static View receiver(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1]
                || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            // ViewGroup orders its children by Z for touches, keeping the drawing order among equals.
            children.sort(Comparator.comparingDouble(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                View reached = receiver(children.get(i), x, y);
                if (reached != null) {
                    return reached;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean isWithin(View reached, View view) {
        for (Object at = reached; at instanceof View; at = ((View) at).getParent()) {
            if (at == view) {
                return true;
            }
        }
        return false;
    }
}
