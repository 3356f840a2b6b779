package com.instabug.library.sessioncontroller

import com.instabug.library.core.InstabugCore
import com.instabug.library.h as SessionManager
import com.instabug.library.internal.sharedpreferences.corePref
import com.instabug.library.model.v3Session.h as SessionEvent
import com.instabug.library.sessionV3.manager.a as SessionV3Manager
import com.instabug.library.sessioncontroller.a as SessionController
import com.instabug.library.sessioncontroller.b as ManualSessionControlHandler
import org.json.JSONObject

/**
 * Tracks whether sessions are controlled manually rather than automatically.
 * The flag is persisted in preferences and updated from the remote configuration.
 */
object ManualSessionControl : ManualSessionControlHandler {

    /**
     * Persisted so the manual-control state survives restarts; defaults to automatic control when
     * never set.
     */
    var controlSessionManuallyEnabled: Boolean by corePref("ibg_control_session_manually", false)

    override fun a(): Boolean = controlSessionManuallyEnabled

    override fun a(json: JSONObject?) {
        // A null config or a missing key both count as disabled, so a config without the key turns
        // manual control off.
        val control = json?.optBoolean("control_session_manually", false) ?: false
        val oldValue = controlSessionManuallyEnabled
        // Stored before reacting so that anything triggered below already reads the new value.
        controlSessionManuallyEnabled = control

        when {
            // Turning manual control off: automatic handling resumes, so a session is started only
            // when none is running, avoiding a duplicate.
            control != oldValue && oldValue -> {
                // turning OFF: start a new session if none is running
                if (InstabugCore.getRunningSession() == null) {
                    SessionManager.e().j()
                    SessionV3Manager.a.a(
                        SessionEvent.c()
                    )
                }
            }
            // Turning manual control on while a session runs hands that session to the controller;
            // with no running session nothing is needed.
            control != oldValue && !oldValue -> {
                if (InstabugCore.getRunningSession() != null) {
                    SessionController.f()
                }
            }
        }
    }
}
