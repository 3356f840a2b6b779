package com.renteto.feature.profile.contact

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renteto.R
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.profile.contact.ContactsUtil.shareInvite
import com.renteto.feature.profile.contact.data.InviteContact
import com.renteto.feature.share.ShareAppOptionItem

/**
 * The address-book contacts that have an email or a phone, each with an invite button; [onClose]
 * leaves the page.
 */
@Composable
fun ContactListPage(contacts: List<InviteContact>, onClose: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(colorResource(R.color.white))) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.size(24.dp).noRippleClickable { onClose() }
            )
            Text(
                text = stringResource(R.string.abi_share_card_title),
                modifier = Modifier.padding(start = 16.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(contacts) { contact ->
                ContactItem(contact)
            }
        }
    }
}

@Composable
private fun ContactItem(contact: InviteContact) {
    val context = LocalContext.current
    var sent by remember(contact) { mutableStateOf(contact.sent) }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val photo = contact.photo
        if (photo != null) {
            Image(
                bitmap = photo.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.size(40.dp).clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        } else {
            // Contacts without a photo show their initial on a colour picked once per item.
            val color = remember(contact) { ContactsUtil.getRandomColor() }
            Box(
                modifier = Modifier.size(40.dp).background(color, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(text = contact.name.take(1).uppercase(), color = colorResource(R.color.white), fontSize = 16.sp)
            }
        }
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(text = contact.name, fontSize = 16.sp, maxLines = 1)
            Text(text = contact.email ?: contact.phone ?: "", fontSize = 12.sp, maxLines = 1)
        }
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(colorResource(if (sent) R.color.abi_button_disabled else R.color.abi_button_background))
                .noRippleClickable {
                    if (!sent) {
                        // An email goes by mail, a phone-only contact by SMS.
                        if (contact.email != null) {
                            context.shareInvite(ShareAppOptionItem.MAILV2, contact.email, contact.hash)
                        } else {
                            context.shareInvite(ShareAppOptionItem.SMS, contact.phone, contact.hash)
                        }
                        contact.sent = true
                        sent = true
                    }
                }
                .padding(horizontal = 14.dp, vertical = 6.dp)
        ) {
            Text(
                text = stringResource(if (sent) R.string.abi_invited else R.string.abi_invite),
                color = colorResource(R.color.white),
                fontSize = 14.sp
            )
        }
    }
}
