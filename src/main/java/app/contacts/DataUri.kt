/*
 * Exposes the contacts data-table content URI.
 */
package app.contacts

import android.net.Uri
import android.provider.ContactsContract

object DataUri {
    val uri: Uri = ContactsContract.Data.CONTENT_URI
}
