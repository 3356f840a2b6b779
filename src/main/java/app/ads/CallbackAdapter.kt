package app.ads

// The ad layer's log line helper. (The interfaces and helpers merged into this class, Compose
// bounds, Facebook feature and app event callbacks, Guava and JSON readers, protobuf descriptors,
// locale lowering, were library lambdas no caller here uses.)
class CallbackAdapter {

    companion object {
        @JvmStatic
        fun appendAndLog(text: String?, builder: StringBuilder) {
            builder.append(text)
            AdLogger.logWarning(builder.toString())
        }
    }
}
