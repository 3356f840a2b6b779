package channel

/** Counts, for this process, the home screen's visits to the virtual "-999" channel. */
object VirtualChannelCounter {
    @JvmField
    var visits = 0
}
