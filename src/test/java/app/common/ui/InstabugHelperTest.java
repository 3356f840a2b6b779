package app.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.instabug.library.Instabug;
import com.instabug.library.internal.contentprovider.InstabugContentProvider;
import com.instabug.library.networkv2.request.Constants;
import com.renteto.R;
import com.renteto.feature.settings.SendFeedbackPopupView;
import com.renteto.feature.settings.SettingAdapter;
import com.renteto.feature.settings.SettingItem;
import com.renteto.feature.settings.SettingsActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The settings' feedback entry opens the feedback popup, whose send button closes it and starts
 * Instabug as the app's code does (its reports aimed at this machine) in its report flow.
 */
@RunWith(RobolectricTestRunner.class)
public class InstabugHelperTest {

    /** The SDK builds on its own threads: lets them and the main looper (and its clock) run for a while. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Instabug's state is per process (the test JVM here), so one test starts it and opens its flow.
     * A phone's process start creates the manifest's providers before any screen (Robolectric creates
     * none): Instabug's follows the app's activities from there.
     */
    @Test
    public void settingsFeedbackStartsInstabugAndOpensTheReportFlow() throws InterruptedException {
        Robolectric.setupContentProvider(InstabugContentProvider.class);
        // As a new process: no feedback popup open yet.
        SendFeedbackPopupView.Companion.setShow(false);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = settings.findViewById(R.id.recycler_view_settings);
        int position = 0;
        while (((SettingAdapter) list.getAdapter()).getItems().get(position).id != SettingItem.SettingId.FeedBack) {
            position++;
        }
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View decor = settings.getWindow().getDecorView();
        View send = decor.findViewById(R.id.button_send_feedback);
        assertEquals(View.VISIBLE, decor.findViewById(R.id.firstTimeOption).getVisibility());
        // The button takes its taps on its inner layout.
        send.findViewById(R.id.ll_nbui_button).performClick();
        settle();

        assertNull(decor.findViewById(R.id.button_send_feedback));
        assertTrue(Instabug.isBuilt());
        assertEquals("https://127.0.0.1:9/api/sdk/v3", Constants.BASE_URL);
        assertEquals("https://127.0.0.1:9/api/sdk/v3", Constants.APM_BASE_URL);
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.instabug.bug.view.reporting.ReportingContainerActivity",
                started.getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
