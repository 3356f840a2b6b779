package startup

import lifecycle.AppLifecycleModule

/**
 * The first of the link modules AppInitializer starts with the application, ahead of the
 * Facebook, AppsFlyer, install referrer and Google deferred-link modules. Its callers only build
 * and start it; no file of the tree gives it work of its own, so it keeps the module's default
 * hooks.
 */
class LinkInitializer : AppLifecycleModule()
