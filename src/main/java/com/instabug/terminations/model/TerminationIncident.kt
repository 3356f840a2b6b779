/*
 * Models a termination incident, built through Factory.create. Create makes a bare instance with
 * createWithCreator. Inside the creator lambda it writes the optional State as JSON under the
 * incident's saving directory, zips repro screenshots into a VISUAL_USER_STEPS attachment, and
 * sets the session id. Only stateUri is kept after creation. Call loadState before reading state,
 * and clearState drops it again. Identity is metadata plus timestamp.
 */
package com.instabug.terminations.model

import android.content.Context
import android.net.Uri
import com.instabug.commons.AttachmentsHolder
import com.instabug.commons.BasicAttachmentsHolder
import com.instabug.commons.caching.DiskHelper
import com.instabug.commons.models.Incident
import com.instabug.commons.models.IncidentMetadata
import com.instabug.library.internal.storage.DiskUtils
import com.instabug.library.internal.storage.operation.WriteStateToFileDiskOperation
import com.instabug.library.model.Attachment
import com.instabug.library.model.State
import java.io.File

class TerminationIncident(
    override val metadata: IncidentMetadata,
    val timestamp: Long
) : Incident, AttachmentsHolder by BasicAttachmentsHolder() {

    object Factory {
        fun create(
            context: Context?,
            timestamp: Long,
            sessionId: String,
            state: State?,
            reproAttachmentsDir: File?,
            metadata: IncidentMetadata = IncidentMetadata.Factory.create()
        ): TerminationIncident {
            // The bare instance comes first because the state file and the screenshot zip paths
            // both come from the incident's saving directory, which needs its type and timestamp.
            val incident = createWithCreator(
                timestamp = timestamp,
                metadata = metadata
            ) { incident ->
                incident.stateUri = if (context != null && state != null) {
                    writeStateToFile(state, context, incident.getSavingDirOnDisk(context))
                } else null

                // Without a context or a source directory no screenshot attachment is added here.
                if (reproAttachmentsDir != null && context != null) {
                    attachReproScreenshots(incident, context, reproAttachmentsDir)
                }
                incident.sessionId = sessionId
            }
            return incident
        }

        /**
         * Serializes state with toJson, writes it to the app_termination_state file in the given
         * directory, and returns the Uri from running the disk operation.
         */
        private fun writeStateToFile(state: State, context: Context, savingDirectoryOnDisk: File): Uri {
            val terminationState = "app_termination_state"
            val stateOperation = WriteStateToFileDiskOperation(
                DiskHelper.getIncidentStateFile(savingDirectoryOnDisk, terminationState),
                state.toJson()
            )
            return DiskUtils.with(context).writeOperation(stateOperation).execute()
        }

        private fun attachReproScreenshots(
            incident: TerminationIncident,
            context: Context,
            reproAttachmentsDir: File
        ) {
            val reproScreenshotsPathResult = DiskHelper.getReproScreenshotsZipPath(
                context,
                incident.timestamp.toString(),
                incident.getSavingDirOnDisk(context),
                reproAttachmentsDir
            )
            // The pair's first element is the zip path; when it is null nothing is attached,
            // otherwise the second element is passed to addAttachment as its third argument.
            reproScreenshotsPathResult.first?.let {
                incident.addAttachment(
                    Uri.parse(it),
                    Attachment.Type.VISUAL_USER_STEPS,
                    reproScreenshotsPathResult.second
                )
            }
        }

        /**
         * Runs creator on the new instance before returning it, so the lambda can already use
         * timestamp and getSavingDirOnDisk.
         */
        fun createWithCreator(
            timestamp: Long,
            metadata: IncidentMetadata,
            creator: (TerminationIncident) -> Unit
        ): TerminationIncident {
            return TerminationIncident(
                metadata = metadata,
                timestamp = timestamp
            ).apply { creator(this) }
        }
    }

    override val type: Incident.Type = Incident.Type.Termination

    var version: Int = 1

    var title: String? = null

    var state: State? = null
        private set

    var stateUri: Uri? = null

    var sessionId: String? = null

    /**
     * Fills state from the file at stateUri; state stays null until this runs, and again after
     * clearState.
     */
    fun loadState(context: Context) {
        state = State.getState(context, stateUri)
    }

    fun clearState() {
        state = null
    }

    /**
     * The directory is keyed by type name and timestamp, so two incidents with the same timestamp
     * resolve to the same directory.
     */
    override fun getSavingDirOnDisk(ctx: Context): File =
        DiskHelper.getIncidentSavingDirectory(ctx, type.name, timestamp.toString())

    /**
     * Equality ignores title, version, state, stateUri and sessionId; it compares only metadata
     * and timestamp, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TerminationIncident) return false

        if (metadata != other.metadata) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = metadata.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    /**
     * The timestamp is printed under the label id.
     */
    override fun toString(): String {
        return "Termination(metadata=$metadata, id=$timestamp)"
    }
}
