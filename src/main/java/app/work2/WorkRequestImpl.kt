/*
 * Builds an immutable work request from a worker class's id, spec and tags. Building rejects
 * backoff criteria on a job that requires device idle.
 */
package app.work2

import java.util.UUID
import model.WorkSpec

class WorkRequestImpl(
    id: UUID,
    workSpec: WorkSpec,
    tags: Set<String>,
) : BaseWorkRequest(id, workSpec, tags) {
    class Builder(workerClass: Class<*>) : BaseWorkRequest.Builder(workerClass) {
        override fun build(): BaseWorkRequest {
            // Backoff cannot apply to an idle-mode job, so combining the two throws
            // IllegalArgumentException.
            if (this.backoffCriteriaSet && this.workSpec.constraints.requiresDeviceIdle) {
                throw IllegalArgumentException("Cannot set backoff criteria on an idle mode job")
            }

            val uuid = this.id
            val workSpec = this.workSpec
            val tags = this.tags
            return WorkRequestImpl(uuid, workSpec, tags)
        }

        /**
         * Returns the builder itself, typed as the base builder.
         */
        override fun thisBuilder(): BaseWorkRequest.Builder {
            return this
        }
    }
}
