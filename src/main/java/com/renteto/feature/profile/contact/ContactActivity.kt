/*
 * Shows either the contact list or a permission guide page, depending on whether READ_CONTACTS is
 * granted. onCreate records the permission state and either loads contacts through AbiViewModel or
 * shows the guide page. Each list the view model emits rebuilds the screen. From the guide page,
 * the permission request runs. A denial is logged, or it leads to app settings after a repeated
 * permanent denial. onResume notices a later grant and loads contacts once.
 */
package com.renteto.feature.profile.contact

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.util.SpUtils
import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.infra.ui.BaseToolbarActivity
import kotlin.properties.Delegates

class ContactActivity: BaseToolbarActivity() {

    val viewModel: AbiViewModel by viewModels()
    /**
     * Delegates.notNull makes any read before onCreate assigns it throw IllegalStateException.
     */
    private var initPermission: Boolean by Delegates.notNull()

    @SuppressLint("InvalidFragmentVersionForActivityResult")
    private val checkContactPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        val json = JsonObject().apply {
            addProperty("result", isGranted)
        }
        if (!isGranted) {
            // A rationale of true means the user denied but the system will still ask again, so
            // only the result is logged.
            if (ContactsUtil.shouldShowRequestPermissionRationale(this)) {
                // 正常拒绝
                EventRouter.logEventWithDefaults(TrackingEvent2.INVITE_CONTACT_RESULT, json)
            } else {
                // 跳转设置
                val hasDenyContact = SpUtils.getInstanceWithAppContext("app_setting_file").getBoolean("has_deny_contact", false)
                // The first denial without a rationale is logged and stores the flag. Every later
                // such denial opens the app details settings instead, since the system dialog will
                // no longer appear.
                if (hasDenyContact) {
                    val newIntent = IntentBuilder.buildAppDetailsSettings()
                    startActivity(newIntent)
                } else {
                    EventRouter.logEventWithDefaults(TrackingEvent2.INVITE_CONTACT_RESULT, json)
                    SpUtils.getInstanceWithAppContext("app_setting_file").putBoolean("has_deny_contact", true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPermission = ContactsUtil.hasContactPermission(this)
        // The observer is registered before loading starts, so the posted list reaches it.
        // Permission is checked again on each emission to choose the page.
        viewModel.rawContacts.observe(this) { contacts ->
            if (ContactsUtil.hasContactPermission(this)) {
                setContent {
                    ContactListPage(contacts) {
                        finish()
                    }
                }
            } else {
                setContent {
                    ContactPermissionGuidePage(onEnableNotificationClick = {
                        checkContactPermission.launch(Manifest.permission.READ_CONTACTS)
                        // 点击弹窗内开启权限按钮
                        EventRouter.logEventWithDefaults(TrackingEvent2.INVITE_GUIDE_TURNON, null)
                    }) {
                        finish()
                    }
                }
            }
        }
        // Without permission no contacts are loaded here. A grant from the dialog or from settings
        // is picked up in onResume, because this callback does nothing when permission is granted.
        if (initPermission) {
            viewModel.getPagedInvites(this)
        } else {
            setContent {
                ContactPermissionGuidePage(onEnableNotificationClick = {
                    checkContactPermission.launch(Manifest.permission.READ_CONTACTS)
                    // 点击弹窗内开启权限按钮
                    EventRouter.logEventWithDefaults(TrackingEvent2.INVITE_GUIDE_TURNON, null)
                }) {
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This fires when the permission was missing at creation and is now granted. It logs a
        // positive result and loads contacts, then sets initPermission so it happens only once.
        if (!initPermission && ContactsUtil.hasContactPermission(this)) {
            initPermission = true
            val json = JsonObject().apply {
                addProperty("result", true)
            }
            EventRouter.logEventWithDefaults(TrackingEvent2.INVITE_CONTACT_RESULT, json)
            viewModel.getPagedInvites(this)
        }
    }

    /**
     * Plays the slide_out_bottom exit animation with no enter animation, for every way this screen
     * closes.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }
}
