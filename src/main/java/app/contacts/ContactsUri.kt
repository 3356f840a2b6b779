/*
 * Exposes the contacts content URI from ContactsContract.
 */
package app.contacts

import android.net.Uri
import android.provider.ContactsContract

object ContactsUri {
    val uri: Uri = ContactsContract.Contacts.CONTENT_URI
}
