package com.renteto.feature.profile.contact

import Ef.a_2
import Ef.b_2
import Ef.d_2
import Ef.e_2
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.database.SQLException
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
import com.particlenews.dalnelin.R
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.withContext
import net.gotev.uploadservice.extensions.getUtf8Bytes
import app.query.A0_2
import app.query.D_2
import app.query.F_2
import app.query.K_2
import app.query.N_2
import app.query.O_2
import app.query.Y_2
import app.query.d0_2
import app.query.g_2
import app.query.i_2
import app.query.j_2
import app.query.k0_2
import app.query.k_2
import app.query.l_2
import app.query.n_2
import app.query.s_2
import app.query.u0_2
import app.query.x0_2
import contacts.f_2

object ContactsUtil {
    
    private const val ABI_REFERRAL_LINK = "https://links.example/ONELINK_TEMPLATE_ID?pid=abi&c=invite"

    private val COLORS = arrayOf(
        Color(0xFF3498FA), Color(0xFFFFAD33), Color(0xFF3AB17F), Color(0xFFFF5A5A),
        Color(0xFF8E5948), Color(0xFF346BFA), Color(0xFFFFD233), Color(0xFF7DB13A),
        Color(0xFFFF825A), Color(0xFF30736F), Color(0xFF3256B2), Color(0xFFFF8933),
        Color(0xFF4CE7C2), Color(0xFFFF5AB3), Color(0xFFAA2F2F), Color(0xFF3F3DB5),
        Color(0xFFFFEC42), Color(0xFF4CD4E7), Color(0xFFC75EB6), Color(0xFFA96A2F)
    )

    fun getAllContacts(context: Context, offset: Int = 0, limit: Int = -1): List<InviteContact> {
        val contacts = n_2.a(context)
        val queryContacts = n_2.a(context)

        val defaultOrderBy = wf.h0_2.l as Lazy<i_2<*>>
        val query = wf.h0_2(
            queryContacts, null, O_2.a(queryContacts), null, defaultOrderBy.value,
            Int.MAX_VALUE, 0, true, false
        )
        // Fields loaded for every contact
        query.b(F_2.e.a() + F_2.c.c + F_2.c.g + F_2.c.h + F_2.c.i + F_2.p.c)

        // Ascending order on a single field
        val orderBy = arrayOf(g_2(l_2.d, true)).asSequence()
        // orderBy always holds exactly one field, so the ascending order replaces the default
        // order.
        query.f = if (!orderBy.iterator().hasNext()) defaultOrderBy.value else i_2(orderBy.toSet())

        // A limit of zero or less turns off paging, so the default of -1 loads every contact and
        // the offset is ignored.
        if (limit > 0) {
            if (limit <= 0) {
                throw j_2("Limit must be greater than 0", null)
            }
            query.g = limit
            if (offset < 0) {
                throw j_2("Offset must be greater than or equal to 0", null)
            }
            query.h = offset
        }
        return query.a().map { contact ->
            val email = getValidEmail(contact.d.asSequence().filter(b_2.e).flatMap(a_2(0)).toList())
            val phone = (contact.d.asSequence().filter(d_2.e).flatMap(Ef.c_2()).toList()
                .firstOrNull() as yf.y_2?)?.i

            // Name resolution: display name, then valid email, then phone number
            val name = contact.e ?: email ?: phone ?: ""

            // Photo is read only when the contacts can be queried
            val stream: InputStream? = if (contacts.b.a()) {
                val resolver = n_2.b(contacts)
                val contactId = contact.b
                // A profile contact id is queried under a different URI than ordinary contact ids.
                val contactUri = if (ContactsContract.isProfileId(contactId)) {
                    Cf.a_2.CONTACTS.b
                } else {
                    Cf.b_2.a
                }
                val fields = arrayOf(l_2.j).asSequence().toSet()
                val include = N_2(fields)
                val where = A0_2(D_2(l_2.b), Y_2.b_2.a_2.b, x0_2(contactId, false), null, false)
                // SQLException is rethrown as j_2 with the original exception as its cause.
                val cursor = try {
                    resolver.query(
                        contactUri,
                        (include.a() as Collection<String>).toTypedArray(),
                        where.toString(),
                        null,
                        null
                    )
                } catch (e: SQLException) {
                    throw j_2("Error resolving query", e, 0)
                }
                if (cursor != null) {
                    val entityCursor = when (k_2::class) {
                        wf.b_2::class, s_2::class, k0_2::class, k_2::class, d0_2::class,
                        K_2::class, wf.f_2::class, wf.h_2::class, u0_2::class -> zf.h_2(cursor, fields)
                        else -> throw j_2("No entity cursor for " + k_2::class.java.simpleName, null)
                    }

                    val next = e_2(entityCursor)
                    // Only the first matching row is read for the photo URI.
                    val photoUri = (if (entityCursor.a.moveToNext()) next.invoke() else null) as Uri?
                    val photoStream = if (photoUri != null) {
                        // If the photo cannot be opened, the contact gets no photo and the list
                        // still loads.
                        try {
                            n_2.b(contacts).openAssetFileDescriptor(photoUri, "r")?.createInputStream()
                        } catch (e: IOException) {
                            null
                        }
                    } else {
                        null
                    }
                    // The cursor is closed once the photo stream is open, and the stream is closed
                    // after decoding below.
                    cursor.close()
                    photoStream
                } else null
            } else null

            val photo: Bitmap? = if (stream == null) {
                null
            } else {
                // decodeStream returns null for data it cannot decode, which leaves the contact
                // without a bitmap.
                val decoded = BitmapFactory.decodeStream(stream)
                stream.close()
                decoded
            }

            InviteContact(
                name = name,
                photoBitmap = photo,
                email = email,
                phone = phone,
                hash = getUserHash(email, phone),
                isRegUser = false,
            )
        }
    }

    private fun getUserHash(email: String?, phone: String?): String {
        var res = ""
        if (email != null) {
            res += email
        }
        if (phone != null) {
            res += phone
        }

        // A contact with neither an email nor a phone gets an empty hash, and no digest is
        // computed.
        if (res.isEmpty()) return ""

        return try {
            val md = MessageDigest.getInstance("MD5")
            val array = md.digest(res.getUtf8Bytes())
            val sb = StringBuffer()
            for (b in array) {
                // Each byte is formatted without zero padding, so 0x0A becomes "a" rather than
                // "0a" and the digest string can be shorter than 32 characters.
                // consolidateContacts matches API rows against this exact string.
                sb.append(Integer.toHexString(b.toInt() and 0xFF))
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }

    private fun getValidEmail(emailList: List<f_2>): String? {
        val pattern = Patterns.EMAIL_ADDRESS
        for (email in emailList) {
            val address = email.i
            if (address != null && pattern.matcher(address).matches()) {
                return email.i
            }
        }
        return null
    }

    fun getRandomColor(): Color {
        // Math.random() is in [0, 1), so the index runs from 0 to 19 and never reaches
        // COLORS.size.
        return COLORS[(Math.random() * COLORS.size).toInt()]
    }

    /**
     * Consolidates contacts from AddressBook with API data
     */
    fun consolidateContacts(
        contactsFromAB: List<InviteContact>,
        contactsFromApi: List<ContactInfoDto>?
    ): List<InviteContact> {
        // A null or empty API list returns the address-book list itself, with isRegUser left
        // false.
        if (contactsFromApi.isNullOrEmpty()) return contactsFromAB
        
        return contactsFromAB.map { contact ->
            val matchingApiContact = contactsFromApi.find { it.hash == contact.hash }
            if (matchingApiContact != null) {
                contact.copy(
                    isRegUser = matchingApiContact.is_reg_user,
                    invitationSent = matchingApiContact.invitation_sent != 0,
                    friendCount = matchingApiContact.friend_count
                )
            } else {
                contact
            }
        }
    }

    fun Context.hasContactPermission(): Boolean {
        val permission = Manifest.permission.READ_CONTACTS
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Get invitation email template content
     */
    suspend fun Context.getEmailTemplate(): String? = withContext(Rd.b_2.d) {
        // Any failure opening or reading the asset gives null. use closes the reader on both
        // paths.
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
        val profileId = jd.a_2.d()
        // The template already has a query string, so extra parameters start with "&". For
        // example, profile id 42 and hash "ab" append "&pd=42&hash=ab".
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
        // A null hash is interpolated as the text "null".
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
            // This runs for every option, including ones the when below ignores, and only when the
            // context is a ContactActivity.
            viewModel.invitationSent()
        }

        (this as? Activity)?.let { activity ->
            when (via) {
                // Only SMS, MAILV2, SHARE_LINK and CLIPBOARD build a share; other options do
                // nothing here.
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
                        // For the clipboard, the message and link go together in url, separated by
                        // a newline.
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

    fun Context.shareWithFriends() {
        val share = ShareData().apply {
            source = getString(R.string.abi_invitation_email_subject)
            title = getString(R.string.abi_invitation_email_content)
            // No hash is passed, so the link carries only the profile id, if there is one.
            url = getReferralLink(null)
            actionButton = "share_friends"
            sourcePage = "share_friends"
            imageResId = R.drawable.share_dalnelin
            shareTitle = getString(R.string.abi_share_card_title)
        }

        startActivity(IntentBuilder.buildShare(share, "oneLinkShare"))
    }

    fun shouldShowRequestPermissionRationale(activity: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)
    }
}
