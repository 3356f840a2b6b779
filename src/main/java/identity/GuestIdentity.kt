package identity

/**
 * The device's guest user name ("hg_" + letters and digits) once read or made; GuestAccountLogin
 * keeps it in the "guest_name" preferences too.
 */
object GuestIdentity {
    @JvmField
    var guestName: String? = null
}
