package ads

/**
 * An ad loader the article page keeps in AdManager.adLoaders (by placement) until the page goes:
 * the page then destroys each one.
 */
interface AdLoader {
    fun destroy()
}
