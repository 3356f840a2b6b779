/*
 * Reports whether the calling thread's name contains the Firebase blocking-thread prefix.
 */
package app.tasks3

class BlockingThreadName : Function0<Boolean> {
    override fun invoke(): Boolean {
        return Thread.currentThread().name.contains("Firebase Blocking Thread #")
    }
}
