package com.renteto.android.compo.dialog.xpopup.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.renteto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import popup.PopupListener;

/** The app's popups show over the screen and go away on an outside tap or Back, as their info says. */
@RunWith(RobolectricTestRunner.class)
public class BasePopupViewTest {
    private final List<String> events = new ArrayList<>();

    private CenterPopupView popup(Activity activity, boolean dismissOnBack) {
        CenterPopupView popup = new CenterPopupView(activity) {
            @Override
            public int getImplLayoutId() {
                return R.layout.activity_news_start;
            }

            @Override
            protected void onCreate() {
                events.add("create");
            }
        };
        popup.popupInfo = new PopupInfo();
        popup.popupInfo.isDismissOnBackPressed = dismissOnBack;
        popup.popupInfo.popupCallback = new PopupListener() {
            @Override
            public void onClickOutside(BasePopupView popupView) {
                events.add("outside");
            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                events.add("dismiss");
            }
        };
        return popup;
    }

    @Test
    public void anOutsideTapDismissesAndBackOnlyWhenAllowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();

        CenterPopupView popup = popup(activity, false);
        popup.show();
        ShadowLooper.idleMainLooper();
        assertTrue(popup.isShow());
        assertSame(decor, popup.getParent());

        // Back is not allowed to close this one.
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(popup.isShow());

        long now = SystemClock.uptimeMillis();
        popup.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        popup.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(popup.isShow());
        assertNull(popup.getParent());
        assertEquals(List.of("create", "outside", "dismiss"), events);

        // Shown again, the content is kept (made once) and Back closes a popup that allows it.
        events.clear();
        popup.popupInfo.isDismissOnBackPressed = true;
        popup.show();
        ShadowLooper.idleMainLooper();
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(popup.isShow());
        assertEquals(List.of("dismiss"), events);
    }
}
