package app.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.instabug.library.Instabug;
import com.instabug.library.networkv2.request.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts Instabug as its code does, and its settings feedback entry opens the report flow. */
@RunWith(RobolectricTestRunner.class)
public class InstabugHelperTest {

    @Test
    public void initStartsInstabugPointedAtThisMachine() {
        InstabugHelper.init();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Instabug.isBuilt());
        assertEquals("https://127.0.0.1:9/api/sdk/v3", Constants.BASE_URL);
        assertEquals("https://127.0.0.1:9/api/sdk/v3", Constants.APM_BASE_URL);
    }

    @Test
    public void settingsFeedbackOpensTheReportFlow() {
        InstabugHelper.showSettingsFeedback();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.instabug.bug.view.reporting.ReportingContainerActivity",
                started.getComponent().getClassName());
    }
}
