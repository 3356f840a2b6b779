package core.coroutines

import kotlinx.coroutines.Job

/** The job of one launch and the value its block produced. */
internal class JobSlot<T>(val job: Job, val value: T)
