package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import reportmodel.ProcessInfo
import reportmodel.ReportData

object ProcessInfoHelper {

    /**
     * Builds process details with the default-process flag cleared.
     */
    fun createProcessInfo(processName: String, pid: Int, importance: Int = 0): ProcessInfo {
        val builder = ProcessInfo.Builder()
        builder.processName = processName
        builder.pid = pid
        builder.importance = importance
        builder.defaultProcess = false
        // Mark pid, importance and the default-process flag as set.
        builder.setFlags = (builder.setFlags.toInt() or 1 or 2 or 4).toByte()
        return builder.build()
    }

    /**
     * Lists the running processes belonging to the current app.
     */
    fun getRunningProcesses(context: Context): ArrayList<ProcessInfo> {
        val uid = context.applicationInfo.uid
        val currentProcessName = context.applicationInfo.processName
        val am = context.getSystemService("activity") as? ActivityManager

        // A missing ActivityManager or null process list yields an empty list instead of failing.
        return (am?.runningAppProcesses ?: emptyList())
            .filterNotNull()
            .filter { it.uid == uid }
            .mapTo(ArrayList()) { processInfo ->
                val builder = ProcessInfo.Builder()
                // A process of this uid with no name aborts the whole listing rather than being
                // skipped.
                val name = processInfo.processName ?: throw NullPointerException("Null processName")
                builder.processName = name
                builder.pid = processInfo.pid
                builder.importance = processInfo.importance
                // A process counts as default only when its name equals the application's
                // configured process name.
                builder.defaultProcess = name == currentProcessName
                // Mark pid, importance and the default-process flag as set.
                builder.setFlags = (builder.setFlags.toInt() or 1 or 2 or 4).toByte()
                builder.build()
            }
    }

    /**
     * Gets information on the currently running process.
     */
    fun getCurrentProcessInfo(context: Context): ReportData.Session.Event.Application.ProcessDetails {
        val pid = Process.myPid()
        // When the current pid is missing from the list, details are built from the name alone
        // with importance 0 and the default flag false.
        return getRunningProcesses(context).firstOrNull { it.pid == pid }
            ?:
            // Not among the running processes: build the details from this process's name.
            createProcessInfo(
                processName = when {
                    // Before API 28 no name source is used, so the name is empty.
                    Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
                    else -> ""
                },
                pid
            )
    }
}
