package env

/**
 * The API server environments the developer-mode switch chooses from; title is the name the
 * switch shows and stores.
 */
enum class ServerEnv(val title: String) {
    PROD("Prod"),
    PREV("Prev"),
    STAGE("Stage"),
    ONE_BOX("OneBox"),
    SANDBOX("Sandbox")
}
