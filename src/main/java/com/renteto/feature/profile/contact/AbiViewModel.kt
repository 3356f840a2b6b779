/*
 * Loads the device contacts on a background coroutine, keeps only those with an email or a phone,
 * and publishes the result through rawContacts for the screen to observe. It also holds an
 * invitation message built from an HTML string resource and a flag set once an invitation is sent.
 */
package com.renteto.feature.profile.contact

import media.MediaUrlChecker
import android.content.Context
import android.text.Html
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.feature.profile.contact.data.InviteContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AbiViewModel : ViewModel() {
    // 是否发送过邀请
    private val _invitationSent = MutableLiveData<Boolean>(false)

    // 邀请文案
    private val _invitationMessage = MutableLiveData<String>(
        Html.fromHtml(ParticleApplication.instance.getString(R.string.invite_message), Html.FROM_HTML_MODE_COMPACT).toString()
    )

    // 联系人列表
    private val _inviteContacts = MutableLiveData<List<InviteContact>>()
    private val _rawContacts = MutableLiveData<List<InviteContact>>()

    val rawContacts: LiveData<List<InviteContact>>
        get() = _rawContacts

    // 获取联系人列表
    fun getPagedInvites(context: Context) {
        // Runs on Dispatchers.IO so the contacts read stays off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val contactsList = ContactsUtil.getAllContacts(context, 0, 10000)
            // 过滤出有邮件或者有手机号的
            val filteredList = contactsList.filter {
                // A contact is kept if either field passes the check; one with neither is dropped.
                MediaUrlChecker.isNotEmpty(it.email) || MediaUrlChecker.isNotEmpty(it.phone)
            }
            // postValue is needed here because this runs off the main thread, where setting value
            // directly would throw.
            _rawContacts.postValue(filteredList)
        }
    }

    fun invitationSent() {
        // Assigning value directly means this must be called on the main thread.
        _invitationSent.value = true
    }
}
