package app.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.instabug.library.Instabug;
import com.instabug.library.internal.contentprovider.InstabugContentProvider;
import com.instabug.library.networkv2.request.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts Instabug as its code does, and its settings feedback entry opens the report flow. */
@RunWith(RobolectricTestRunner.class)
public class InstabugHelperTest {

    /** The SDK builds on its own threads: lets them and the main looper run for a while. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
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
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();

        InstabugHelper.showSettingsFeedback();
        settle();

        assertTrue(Instabug.isBuilt());
        assertEquals("https://127.0.0.1:9/api/sdk/v3", Constants.BASE_URL);
        assertEquals("https://127.0.0.1:9/api/sdk/v3", Constants.APM_BASE_URL);
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.instabug.bug.view.reporting.ReportingContainerActivity",
                started.getComponent().getClassName());
    }
}
