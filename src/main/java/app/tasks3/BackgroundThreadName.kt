package app.tasks3

class BackgroundThreadName : Function0<Boolean> {
    override fun invoke(): Boolean {
        // True only on threads whose name contains this prefix; the thread name is read
        // per call, so the answer depends on the calling thread.
        return Thread.currentThread().name.contains("Firebase Background Thread #")
    }
}
