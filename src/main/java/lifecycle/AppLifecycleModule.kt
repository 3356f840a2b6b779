package lifecycle

import com.renteto.ParticleApplication

/**
 * One startup module of the app. The application hands each module its lifecycle moments through
 * start, terminate and onAppClose; a module overrides only the hooks it needs, the rest do nothing.
 */
abstract class AppLifecycleModule {

    /** The application was created. */
    fun start(application: ParticleApplication?) {
        onAppCreate(application)
        init(application)
        if (application != null) {
            onCreate(application)
        }
    }

    /** A session started; the argument is the id the session was started with. */
    fun start(sessionId: String?) {
        onSessionStart(sessionId)
        onAppStart(sessionId)
        reportSystemInfo()
    }

    /** The application is terminating. */
    fun terminate(application: ParticleApplication) {
        onAppDestroy(application)
        onTerminate(application)
    }

    /** The app was closed to the background. */
    fun onAppClose() {
        onAppBackground()
    }

    open fun onAppCreate(application: ParticleApplication?) {}

    open fun init(application: ParticleApplication?) {}

    open fun onCreate(application: ParticleApplication) {}

    open fun onSessionStart(sessionId: String?) {}

    open fun onAppStart(source: String?) {}

    open fun reportSystemInfo() {}

    open fun onAppDestroy(application: ParticleApplication?) {}

    open fun onTerminate(application: ParticleApplication) {}

    open fun onAppBackground() {}
}
