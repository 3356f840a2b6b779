/*
 * Exposes the raw contacts content URI.
 */
package app.contacts

import android.net.Uri
import android.provider.ContactsContract

object RawContactsUri {
    val uri: Uri = ContactsContract.RawContacts.CONTENT_URI
}
