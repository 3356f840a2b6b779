/*
 * Reads the device address book into InviteContact records, matches them against server data, and
 * builds the referral links and share payloads used to invite them. getAllContacts sorts contacts
 * by name, pages them in memory, then runs separate queries per contact for emails and phones,
 * decodes the photo and derives an MD5 hash from email plus phone. consolidateContacts later joins
 * API results to those records by that hash. Every invite path ends in getReferralLink, which
 * reads the current profile id from SelfProfileManager. Contacts queries need the READ_CONTACTS
 * permission, which hasContactPermission reports.
 */
package com.renteto.feature.profile.contact

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract
import android.util.Patterns
import androidx.activity.viewModels
import androidx.compose.ui.graphics.Color
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.renteto.data.ShareData
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.profile.contact.data.ContactInfoDto
import com.renteto.feature.profile.contact.data.InviteContact
import com.renteto.feature.share.ShareAppOptionItem
import com.renteto.feature.share.v2.ShareUtilV2
import com.renteto.R
import com.renteto.feature.profile.SelfProfileManager
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ContactsUtil {
    
    /**
     * Already carries a query string, so getReferralLink appends every extra parameter with "&".
     */
    private const val ABI_REFERRAL_LINK = "https://links.example/ONELINK_TEMPLATE_ID?pid=abi&c=invite"

    /**
     * Twenty-entry palette that getRandomColor picks from.
     */
    private val COLORS = arrayOf(
        Color(0xFF3498FA), Color(0xFFFFAD33), Color(0xFF3AB17F), Color(0xFFFF5A5A),
        Color(0xFF8E5948), Color(0xFF346BFA), Color(0xFFFFD233), Color(0xFF7DB13A),
        Color(0xFFFF825A), Color(0xFF30736F), Color(0xFF3256B2), Color(0xFFFF8933),
        Color(0xFF4CE7C2), Color(0xFFFF5AB3), Color(0xFFAA2F2F), Color(0xFF3F3DB5),
        Color(0xFFFFEC42), Color(0xFF4CD4E7), Color(0xFFC75EB6), Color(0xFFA96A2F)
    )

    /**
     * A limit of zero or less (the default -1) returns every row and ignores offset, so a negative
     * offset throws only when limit is positive. Each returned contact costs two more provider
     * queries, one for emails and one for phones.
     */
    fun getAllContacts(context: Context, offset: Int = 0, limit: Int = -1): List<InviteContact> {
        val resolver = context.contentResolver
        // Ascending order on the display name
        val cursor = resolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME_PRIMARY, ContactsContract.Contacts.PHOTO_URI),
            null,
            null,
            ContactsContract.Contacts.DISPLAY_NAME_PRIMARY + " ASC"
        ) ?: return emptyList()
        // The whole sorted table is copied before the cursor closes, so paging happens in memory
        // even for a small page.
        val rows = mutableListOf<Triple<Long, String?, String?>>()
        cursor.use {
            while (it.moveToNext()) {
                // Indexes follow the projection order: 0 is the id, 1 the display name, 2 the
                // photo URI.
                rows.add(Triple(it.getLong(0), it.getString(1), it.getString(2)))
            }
        }
        val page = if (limit > 0) {
            if (offset < 0) {
                throw IllegalArgumentException("Offset must be greater than or equal to 0")
            }
            // An offset past the end gives an empty page rather than an error; with 12 rows,
            // offset 10 and limit 5 yield rows 10 and 11.
            rows.drop(offset).take(limit)
        } else {
            rows
        }
        return page.map { (contactId, displayName, photoUri) ->
            val email = getValidEmail(queryData(context, ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                ContactsContract.CommonDataKinds.Email.ADDRESS, ContactsContract.CommonDataKinds.Email.CONTACT_ID, contactId))
            // Phones are not validated; the first stored number is kept, while email is the first
            // address that passes the pattern check.
            val phone = queryData(context, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, contactId)
                .firstOrNull()

            // Name resolution: display name, then valid email, then phone number
            val name = displayName ?: email ?: phone ?: ""

            // A photo that cannot be opened (IOException, including a missing file) leaves the
            // contact without a photo; other exceptions propagate.
            val stream: InputStream? = if (photoUri != null) {
                try {
                    resolver.openAssetFileDescriptor(Uri.parse(photoUri), "r")?.createInputStream()
                } catch (e: IOException) {
                    null
                }
            } else null

            val photo: Bitmap? = if (stream == null) {
                null
            } else {
                // decodeStream gives null for data it cannot decode, which also leaves photo null.
                val decoded = BitmapFactory.decodeStream(stream)
                stream.close()
                decoded
            }

            // isRegUser starts false; consolidateContacts overwrites it from API data.
            InviteContact(
                name = name,
                photo = photo,
                email = email,
                phone = phone,
                hash = getUserHash(email, phone),
                isRegUser = false,
            )
        }
    }

    /** The values of one column of a contact's data rows (its emails or its phone numbers). */
    private fun queryData(context: Context, uri: Uri, column: String, contactIdColumn: String, contactId: Long): List<String> {
        val values = mutableListOf<String>()
        // The contact id is bound as a selection argument; a null cursor yields an empty list.
        context.contentResolver.query(uri, arrayOf(column), "$contactIdColumn = ?", arrayOf(contactId.toString()), null)?.use {
            while (it.moveToNext()) {
                // Null column values are skipped rather than added.
                it.getString(0)?.let { value -> values.add(value) }
            }
        }
        return values
    }

    private fun getUserHash(email: String?, phone: String?): String {
        var res = ""
        if (email != null) {
            res += email
        }
        if (phone != null) {
            res += phone
        }

        if (res.isEmpty()) return ""

        return try {
            val md = MessageDigest.getInstance("MD5")
            val array = md.digest(res.toByteArray(Charsets.UTF_8))
            val sb = StringBuffer()
            for (b in array) {
                // toHexString drops leading zeros, so byte 0x0A adds "a" rather than "0a" and the
                // result can be shorter than 32 characters.
                sb.append(Integer.toHexString(b.toInt() and 0xFF))
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            // A missing algorithm yields the same empty hash as a contact with no email or phone.
            e.printStackTrace()
            ""
        }
    }

    /**
     * Returns the first address matching Patterns.EMAIL_ADDRESS, or null for an empty list or when
     * none match.
     */
    private fun getValidEmail(emailList: List<String>): String? {
        val pattern = Patterns.EMAIL_ADDRESS
        for (address in emailList) {
            if (pattern.matcher(address).matches()) {
                return address
            }
        }
        return null
    }

    fun getRandomColor(): Color {
        // Math.random() is in [0, 1), so the index is always 0 to 19.
        return COLORS[(Math.random() * COLORS.size).toInt()]
    }

    /**
     * Consolidates contacts from AddressBook with API data
     */
    fun consolidateContacts(
        contactsFromAB: List<InviteContact>,
        contactsFromApi: List<ContactInfoDto>?
    ): List<InviteContact> {
        // With no API data the input list itself is returned unchanged.
        if (contactsFromApi.isNullOrEmpty()) return contactsFromAB
        
        return contactsFromAB.map { contact ->
            val matchingApiContact = contactsFromApi.find { it.hash == contact.hash }
            if (matchingApiContact != null) {
                contact.copy(
                    isRegUser = matchingApiContact.is_reg_user,
                    sent = matchingApiContact.invitation_sent != 0,
                    friendCount = matchingApiContact.friend_count
                )
            } else {
                contact
            }
        }
    }

    fun hasContactPermission(context: Context): Boolean {
        val permission = Manifest.permission.READ_CONTACTS
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Get invitation email template content
     */
    suspend fun Context.getEmailTemplate(): String? = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher; any failure opening or reading the asset returns null.
        try {
            assets.open("abi_template.html").bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Get referral link for sharing
     */
    fun getReferralLink(userHash: String?): String {
        // The profile id comes from the current liveInfo value; with profile id 42 and hash "ab"
        // the link ends in "&c=invite&pd=42&hash=ab", and with no profile the pd parameter is left
        // out.
        val profileId = SelfProfileManager.liveInfo.value?.profileId
        var referralLink = if (profileId != null) {
            "$ABI_REFERRAL_LINK&pd=$profileId"
        } else {
            ABI_REFERRAL_LINK
        }
        
        if (userHash != null) {
            referralLink += "&hash=$userHash"
        }
        return referralLink
    }
    
    /**
     * Get unsubscribe link
     */
    fun getUnsubLink(userHash: String?): String {
        // A null userHash is interpolated as the literal text "null".
        return "https://news.example/unsubscribe?wid=$userHash&ut=invitation-email"
    }
    
    /**
     * Share the invitation through the given option
     */
    fun Context.shareInvite(
        via: ShareAppOptionItem,
        to: String? = null,
        hash: String? = null,
    ) {
        (this as? ContactActivity)?.let { contactActivity ->
            val viewModel: AbiViewModel by contactActivity.viewModels()
            // Only a ContactActivity records the invitation, and it does so before sharing and for
            // any option, including ones the when below ignores.
            viewModel.invitationSent()
        }

        (this as? Activity)?.let { activity ->
            when (via) {
                // SMS sends the invitation text as the title with the link as url, addressed to
                // the given recipient.
                ShareAppOptionItem.SMS -> {
                    val share = ShareData().apply {
                        title = activity.getString(R.string.abi_invitation_email_content)
                        url = getReferralLink(hash)
                        actionButton = "invite"
                        sourcePage = "invite"
                        shareTo = to
                    }
                    ShareUtilV2.shareToItem(via, activity, share)
                }
                // Mail uses the subject string as the title and the invitation text as the body.
                ShareAppOptionItem.MAILV2 -> {
                    val share = ShareData().apply {
                        title = activity.getString(R.string.abi_invitation_email_subject)
                        fullContent = activity.getString(R.string.abi_invitation_email_content)
                        url = getReferralLink(hash)
                        actionButton = "invite"
                        sourcePage = "invite"
                        shareTo = to
                    }
                    ShareUtilV2.shareToItem(via, activity, share)
                }
                // Link sharing has no recipient, so shareTo stays unset.
                ShareAppOptionItem.SHARE_LINK -> {
                    val share = ShareData().apply {
                        title = activity.getString(R.string.abi_invitation_email_content)
                        actionButton = "invite"
                        sourcePage = "invite"
                        url = getReferralLink(hash)
                    }
                    ShareUtilV2.shareToItem(via, activity, share)
                }
                ShareAppOptionItem.CLIPBOARD -> {
                    val share = ShareData().apply {
                        // The clipboard option carries the invitation text and link together in
                        // url, separated by a newline.
                        url = activity.getString(R.string.abi_invitation_email_content) + "\n" + getReferralLink(hash)
                        sourcePage = "invite"
                        actionButton = "invite"
                    }
                    ShareUtilV2.shareToItem(via, activity, share)
                }
                else -> {}
            }
        }
    }

    /**
     * Uses the referral link without a contact hash and starts the share intent directly from this
     * context.
     */
    fun Context.shareWithFriends() {
        val share = ShareData().apply {
            source = getString(R.string.abi_invitation_email_subject)
            title = getString(R.string.abi_invitation_email_content)
            url = getReferralLink(null)
            actionButton = "share_friends"
            sourcePage = "share_friends"
            imageResId = R.drawable.share_dalnelin
            shareTitle = getString(R.string.abi_share_card_title)
        }

        startActivity(IntentBuilder.buildShare(share, "oneLinkShare"))
    }

    /**
     * Reports whether READ_CONTACTS should be explained to the user before it is requested again.
     */
    fun shouldShowRequestPermissionRationale(activity: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)
    }
}
