/*
 * Lets the signed-in user edit profile fields and change the avatar, then pushes the changes to
 * the server and into the shared account and profile caches. onCreate loads the cached profile
 * through SelfProfileManager, and initProfileValues fills the inputs, attaches validators and ties
 * the save button's look to the validity of three inputs. Gender and birth year are picked in
 * dialogs and held in newGender, newAge and newAgeApiMessage until onSave sends them, with the
 * text fields, through SetProfileInfoApi. An avatar change goes from a camera or gallery choice,
 * through a permission check (continued in onRequestPermissionsResult if it had to ask), to
 * onActivityResult, then to a local copy of the picture and uploadAvatar, whose callback updates
 * the account and the live profile.
 */
package com.renteto.feature.profile.v1

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.NBUITextInput
import com.renteto.api.BaseAPI
import com.renteto.api.EasyListener
import com.renteto.api.account.UploadAvatarWithOKhttp
import com.renteto.api.profile.SetProfileInfoApi
import com.renteto.common.service.NBFileProvider
import com.renteto.data.GlobalDataCache
import com.renteto.data.ProfileInfo
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.profile.SelfProfileManager
import com.renteto.feature.settings.DialogBuilder
import com.renteto.feature.videocreator.image.select.ImageSelectUtils
import com.renteto.infra.ui.AppSessionTracker
import com.renteto.infra.ui.BaseToolbarActivity
import app.common.ui.ProfileImages
import app.common.ui.ToastUtils
import app.config2.AppConfigHolder
import app.ui.binding.LoginFormBinding2
import concurrent.BackgroundExecutor2
import com.google.common.io.Files
import ads.events.EventReporterBase
import bitmap.BitmapUtils
import app.util.DevicePerformance
import app.util.StreamUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.Calendar
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class EditProfileActivity : BaseToolbarActivity() {

    /**
     * Request codes pair each permission request and each started activity with its branch in
     * onRequestPermissionsResult and onActivityResult; the key stores currentPhotoPath in the
     * saved instance state.
     */
    companion object {
        private const val REQUEST_STORAGE_PERMISSION = 105
        private const val REQUEST_CAMERA_PERMISSION = 106
        private const val REQUEST_CODE_CHOOSE_PICTURE = 23456
        private const val REQUEST_CODE_TAKE_PICTURE = 34567
        private const val KEY_CURRENT_PHOTO_PATH = "current_photo_path"
    }

    /**
     * File the camera app is told to write to. It is set just before capture starts and read back
     * in processPhotoFromCamera, so it is saved and restored with the instance state in case the
     * activity is recreated while the camera is in front.
     */
    private var currentPhotoPath: String? = null
    /**
     * Account cached in onCreate; a successful save writes the nickname, age and gender back into
     * it.
     */
    private var acc: ParticleAccount? = null
    /**
     * Birth year as a plain string such as "1990". Only the age dialog sets it, and it is copied
     * to the account on save.
     */
    private var newAge : String? = null
    /**
     * Birthday in the year-1-1 form sent to the server, e.g. "1990-1-1". It is also taken from the
     * loaded profile when that birthday splits into at least three dash parts, so saving resends
     * an unchanged birthday.
     */
    private var newAgeApiMessage : String? = null
    /**
     * Gender key such as "male" or "non_binary". updateGenderView copies the loaded value here
     * even when it is null, so onSave sends the current value unless the user picks another.
     */
    private var newGender: String? = null

    private lateinit var binding: LoginFormBinding2

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_CURRENT_PHOTO_PATH, currentPhotoPath)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        currentPhotoPath = savedInstanceState.getString(KEY_CURRENT_PHOTO_PATH)
    }

    private fun checkSelfStoragePermission(permissions: String): Boolean {
        if (checkSelfPermission(permissions) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        ActivityCompat.requestPermissions(this, arrayOf<String>(permissions), REQUEST_STORAGE_PERMISSION)
        return false
    }

    /**
     * Runs on BackgroundExecutor2 when the gallery picture has no usable file path. It decodes the
     * picture through its content uri, writes it to a fresh app image file and uploads that file.
     * A null bitmap, from an unopenable or undecodable picture, ends here with no upload and no
     * message.
     */
    private fun doUpload(uri: Uri?) {
        if (isFinishing || isDestroyed) return
        val bitmap = parseUriFromGooglePhoto(uri)
        if (bitmap != null) {
            val newPath = ProfileImages.createImagePath(ParticleApplication.instance)
            BitmapUtils.saveBitmap(bitmap, newPath)
            uploadAvatar(newPath)
            // Recycled after saveBitmap has written the file; the upload works from the file path,
            // not from the bitmap.
            bitmap.recycle()
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Any result other than RESULT_OK, such as a cancelled camera or picker, is dropped
        // without an upload.
        if (resultCode == RESULT_OK) { // If it's to set profile image.
            if (requestCode == REQUEST_CODE_CHOOSE_PICTURE) { // Choose picture from gallery.
                processPhotoFromGallery(intent)
            } else if (requestCode == REQUEST_CODE_TAKE_PICTURE) { // Take picture using camera.
                processPhotoFromCamera()
            }
        }
    }

    /**
     * Slides the screen out toward the bottom. A successful onSave also leaves through this
     * method, so it exits with the same animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    /**
     * Called from the loadProfileInfo callback with the cached profile. It fills the inputs from
     * the profile: the website falls back to socialProfile.website when blank, and the description
     * falls back to socialProfile.about, trimmed. It then sets the gender and birth year labels.
     * Even when the profile is null, it still attaches the validators and starts watching the
     * input statuses.
     */
    internal fun initProfileValues(profile: ProfileInfo?) {
        binding.run {
            if (profile != null) {
                // prefill server data
                if (profile.nickName != null) {
                    emailInput.setText(profile.nickName)
                }
                phoneInput.setText(profile.nbid)
                if (profile.website.isNullOrBlank()) {
                    passwordInput.setText(profile.socialProfile?.website)
                } else {
                    passwordInput.setText(profile.website)
                }
                nameInput.setText(
                    if (!profile.desc.isNullOrBlank()) {
                        profile.desc
                    } else {
                        profile.socialProfile?.about
                    }?.trim()
                )
                if (profile.email != null) {
                    codeInput.setText(profile.email)
                }
                updateGenderView(profile.gender)
                updateBirthYearView(profile.birthday)
                // The clear icon shows while either gender or birthday is missing; for example, a
                // profile with gender "female" and no birthday shows it.
                clearIcon.visibility =
                    if (TextUtils.isEmpty(profile.gender) || TextUtils.isEmpty(profile.birthday)) View.VISIBLE else View.GONE
            }

            // Collects within the activity's lifecycle scope. The save button is clickable only
            // while the inputs holding nickname, handle and website are each ENABLE or ACTIVE, and
            // any other status in one of them disables it. The description input takes no part.
            lifecycleScope.launch {
                combine(
                    emailInput.currentStatus,
                    phoneInput.currentStatus,
                    passwordInput.currentStatus,
                ) { s, u, p ->
                    (s is NBUITextInput.Status.ENABLE || s is NBUITextInput.Status.ACTIVE) && (u is NBUITextInput.Status.ENABLE || u is NBUITextInput.Status.ACTIVE) && (p is NBUITextInput.Status.ENABLE || p is NBUITextInput.Status.ACTIVE)
                }.collect {
                    setSaveBtnStatus(it)
                }
            }
            // Each input gets its own rule: nickname 4 to 40 characters after trimming, handle 4
            // to 15 letters, digits or underscores, and website either empty or a web URL.
            setOnNicknameChange(emailInput)
            setOnHandleChange(phoneInput)
            setOnWebsiteChange(passwordInput)
        }
    }

    /**
     * Runs from onCreate and again from every onResume, so the avatar is reloaded from the active
     * account each time the screen comes back, such as after the camera or gallery returns. It
     * also binds the two rows to the gender and age dialogs.
     */
    private fun initValues() {
        binding.run {
            ProfileImages.loadActiveAccountAvatar(avatarImage)

            secondInputRow.setOnClickListener { editProfileGender() }
            firstInputRow.setOnClickListener { editProfileAge() }
        }
    }

    /**
     * Returns true when the camera is already allowed. Otherwise it starts the request and returns
     * false, and onRequestPermissionsResult opens the camera if the user grants it.
     */
    private fun isCameraPermissionGranted(): Boolean {
        return if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            true
        } else {
            ActivityCompat.requestPermissions(this, arrayOf<String>(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
            false
        }
    }

    /**
     * Reading this property has a side effect: when ImageSelectUtils reports "DENIED", it asks for
     * the storage permissions and yields false. Any other status string counts as granted.
     */
    private val checkStoragePermissionGranted: Boolean
        get() = if (ImageSelectUtils.checkImagePermissionStatus(this) != "DENIED") {
            true
        } else {
            requestPermission()
            false
        }

    /**
     * The profile may arrive through the loadProfileInfo callback after initValues has already
     * run. The delete-account entry appears only when the remote config enables it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        pageName = "EditProfileActivity"
        super.onCreate(savedInstanceState)
        binding = LoginFormBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        setupActionBar()
        setTitle(R.string.my_profile_edit_title)
        findViewById<Toolbar>(R.id.root).setBackgroundColor(getColor(R.color.bg_primary))
        acc = GlobalDataCache.getInstance().activeAccount
        initValues()
        SelfProfileManager.loadProfileInfo(){
            initProfileValues(it)
        }
        EventReporterBase.reportOfflineEvent("pageProfile")

        if (AppConfigHolder.Holder.get().enableDeleteAccount) {
            setupDeleteAccount()
        }
    }

    /**
     * Hides the keyboard, builds a SetProfileInfoApi from the inputs and the picked values, and
     * dispatches it; the listener then applies the result locally or shows an error. If hiding the
     * keyboard throws, nothing is sent.
     */
    fun onSave(view: View?) {
        val parentView = binding.groupContainer
        try {
            val imm : InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(parentView.getApplicationWindowToken(), 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // On success, the account and the shared ProfileInfo are updated from the same inputs that
        // were sent, so screens observing SelfProfileManager.liveInfo see the new values without a
        // reload.
        val api = SetProfileInfoApi(object : EasyListener() {
            override fun onAllFinish(task: BaseAPI) {
                val profile = task as SetProfileInfoApi
                if (profile.isSuccessful) {
                    val account = acc
                    if (account != null) {
                        account.nickname = binding.emailInput.getText()?.toString()
                        // Age and gender are overwritten only when a value is held, so a null here
                        // keeps what the account already has.
                        if (newAge != null) {
                            account.age = newAge
                        }
                        if (newGender != null) {
                            account.gender = newGender
                        }
                    }
                    onSaveSuccessBottom(AppSessionTracker.InstanceHolder.instance.currentActivity)
                    val selfProfileInfo : ProfileInfo? = SelfProfileManager.liveInfo.value
                    if (selfProfileInfo != null) {
                        selfProfileInfo.nickName = binding.emailInput.getText()?.toString()
                        selfProfileInfo.nbid = binding.phoneInput.getText()?.toString()
                        selfProfileInfo.website = binding.passwordInput.getText()?.toString()
                        selfProfileInfo.desc = binding.nameInput.getText()?.toString()
                        // Unlike the account, the shared profile takes newGender and
                        // newAgeApiMessage as they are, including null when nothing was loaded or
                        // picked.
                        selfProfileInfo.gender = newGender
                        selfProfileInfo.birthday = newAgeApiMessage
                    }
                    // Posting the same object again makes liveInfo notify its observers of the
                    // in-place changes; this runs even when no profile was cached.
                    SelfProfileManager.liveInfo.postValue(SelfProfileManager.liveInfo.value)
                    // The callback can arrive after the user has left the screen, so only a live
                    // activity sets RESULT_OK and closes.
                    if (!isFinishing() && !isDestroyed()) {
                        setResult(RESULT_OK)
                        onBackPressed()
                    }
                } else {
                    // A non-zero code with a server message shows that message. Codes 36 and 39
                    // reach their own local messages only when the server message is empty.
                    // Anything else, including code 0, shows the generic failure text.
                    val errorCode = profile.apiResult.errorCode
                    if (errorCode != 0 && !TextUtils.isEmpty(profile.apiResult.displayMessage)) {
                        ToastUtils.showToast(
                            Toast.LENGTH_LONG, profile.apiResult.displayMessage
                        )
                    } else if (errorCode == 36) {
                        ToastUtils.showToastResource(
                            R.string.handle_contains_illegal_word, Toast.LENGTH_LONG, false
                        )
                    } else if (errorCode == 39) {
                        ToastUtils.showToastResource(
                            R.string.handle_incorrect_toast,
                            Toast.LENGTH_LONG,
                            false
                        )
                    } else {
                        ToastUtils.showToastResource(
                            R.string.profile_not_updated,
                            Toast.LENGTH_LONG,
                            false
                        )
                    }
                }
            }
        })
        // Nickname and handle are set only when their input has text, while website and
        // description are always passed, possibly as null.
        val mNickName : CharSequence? = binding.emailInput.getText()
        if (mNickName != null) {
            api.setNickname(mNickName.toString())
        }
        val mHandle : CharSequence? = binding.phoneInput.getText()
        if (mHandle != null) {
            api.setHandle(mHandle.toString())
        }
        val mWebsite : CharSequence? = binding.passwordInput.getText()
        api.setWebsite(mWebsite?.toString())
        val mDescription : CharSequence? = binding.nameInput.getText()
        api.setDesc(mDescription?.toString())
        // Shadows the field to get a stable non-null value for the call; the birthday below is
        // likewise sent only when held, in its year-1-1 form.
        val newGender = newGender
        if (newGender != null) {
            api.setGenderDirectly(newGender)
        }
        val mBirthday = newAgeApiMessage
        if (mBirthday != null) {
            api.setBirthday(mBirthday)
        }
        api.dispatch()
    }

    /**
     * Offers camera, gallery or cancel in a dialog. Each choice dismisses the dialog whether or
     * not the permission was already granted; when it was not, the flow resumes in
     * onRequestPermissionsResult.
     */
    fun onEditAvatar(v: View?) {
        EventReporterBase.reportOfflineEvent("editAvatar")
        val dialogBuilder = AlertDialog.Builder(this)
        val view : View = LayoutInflater.from(this).inflate(R.layout.dialog_select_a_pic, null, false)
        dialogBuilder.setView(view)
        dialogBuilder.setCancelable(true)
        val alertDialog = dialogBuilder.create()
        val openCamera : TextView = view.findViewById(R.id.camera)
        val fromGallery : TextView = view.findViewById(R.id.gallery)
        val cancel : TextView = view.findViewById(R.id.cancel)
        openCamera.setOnClickListener {
            if (isCameraPermissionGranted()) {
                // A fresh file is created for every capture and exposed through the app's
                // FileProvider authority, since the camera app receives a content uri rather than
                // the raw path.
                currentPhotoPath = ProfileImages.createImagePath(this)
                val photoUri : Uri = FileProvider.getUriForFile(
                    this, NBFileProvider.getAuthority(this), File(
                        currentPhotoPath!!
                    )
                )
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE)
            }
            alertDialog.dismiss()
        }
        fromGallery.setOnClickListener {
            if (checkStoragePermissionGranted) {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_PICTURE)
            }
            alertDialog.dismiss()
        }
        cancel.setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
    }

    /**
     * Shows the success toast only when AppSessionTracker reports a current activity.
     */
    fun onSaveSuccessBottom(topActivity: Activity?) {
        if (topActivity == null) {
            return
        }
        ToastUtils.showCustomToast(getString(R.string.profile_profile_save_success))
    }

    /**
     * Continues the camera or gallery flow that had to ask for permission first, repeating the
     * same launch code as onEditAvatar.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            var denyAction = false
            // When the rationale check is true, no settings dialog is shown after a denial. When
            // it is false and the request was denied, the dialog sends the user toward the app
            // settings.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    if (DevicePerformance.isTiramisuOrLater()) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                denyAction = true
            }
            // The storage request can cover two permissions, and granting any one of them is
            // enough to open the picker; for example, results {DENIED, GRANTED} still launch it.
            if (grantResults.none { it == PackageManager.PERMISSION_GRANTED }) {
                if (!denyAction) {
                    DialogBuilder.showAppSettingDialog(
                        this, null, getString(R.string.write_allow), getString(R.string.no_thanks)
                    )
                }
            } else {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_PICTURE)
            }
        } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
            var denyAction = false
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.CAMERA
                )
            ) {
                denyAction = true
            }
            // The camera request has one permission, so only the first result is checked, and an
            // empty result array counts as denied.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (!denyAction) {
                    DialogBuilder.showAppSettingDialog(
                        this,
                        null,
                        getString(R.string.camera_allow),
                        getString(R.string.no_thanks)
                    )
                }
            } else {
                currentPhotoPath = ProfileImages.createImagePath(this)
                val photoUri : Uri = FileProvider.getUriForFile(
                    this, NBFileProvider.getAuthority(this), File(
                        currentPhotoPath!!
                    )
                )
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE)
            }
        }
    }

    /**
     * Makes the save button (titleText) visible; initValues then reloads the avatar on each return
     * to the screen.
     */
    override fun onResume() {
        super.onResume()
        binding.titleText.setVisibility(View.VISIBLE)
        initValues()
    }

    /**
     * Asks, under the storage request code, for the image-read permission that matches the
     * platform level, together with READ_MEDIA_VISUAL_USER_SELECTED.
     */
    fun requestPermission() {
        val PERMISSIONS : Array<String>
        if (DevicePerformance.isTiramisuOrLater()) {
            PERMISSIONS = arrayOf(
                android.Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
        } else {
            PERMISSIONS = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
        }
        ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_STORAGE_PERMISSION)
    }

    /**
     * Returns null for a null uri, for one without an authority, when the stream cannot be opened,
     * or when BitmapFactory cannot decode it. The stream is closed in every case once opening was
     * tried.
     */
    private fun parseUriFromGooglePhoto(uri: Uri?): Bitmap? {
        var bitmap: Bitmap? = null
        if ((uri != null) && (uri.authority != null)) {
            var inputStream: InputStream? = null
            try {
                inputStream = getContentResolver().openInputStream(uri)
                bitmap = BitmapFactory.decodeStream(inputStream)
            } catch (e: FileNotFoundException) {
                // the picture can't be opened; no bitmap is returned
            } finally {
                StreamUtils.closeQuietly(inputStream)
            }
        }
        return bitmap
    }

    /**
     * The camera wrote straight to currentPhotoPath, so that file is uploaded as is; a null path
     * makes uploadAvatar return without doing anything.
     */
    private fun processPhotoFromCamera() {
        uploadAvatar(currentPhotoPath)
    }

    /**
     * Prefers a local file: it reads the DATA column for the picked uri and copies that file into
     * a new app image path before uploading. If the copy fails, or if the query or path lookup
     * throws (as when the column is missing or its value is null), the picture is decoded from the
     * uri on a background thread instead. A null cursor ends the flow with no upload.
     */
    private fun processPhotoFromGallery(data: Intent?) {
        if (data == null) {
            return
        }
        val uri : Uri? = data.getData()
        if (uri == null) {
            return
        }
        try {
            val filePathColumn = arrayOf<String>(MediaStore.MediaColumns.DATA)
            val cursor : Cursor? = getContentResolver().query(uri, filePathColumn, null, null, null)
            if (cursor != null) {
                val picturePath : String = try {
                    cursor.moveToFirst()
                    val columnIndex : Int = cursor.getColumnIndex(filePathColumn[0])
                    cursor.getString(columnIndex)
                } finally {
                    cursor.close()
                }
                // The copy keeps the uploaded file inside the app's image path and leaves the
                // gallery file as it was.
                val newPath : String = ProfileImages.createImagePath(this)
                try {
                    Files.copy(File(picturePath), File(newPath))
                    uploadAvatar(newPath)
                } catch (e: IOException) {
                    e.printStackTrace()
                    BackgroundExecutor2.executor.execute { doUpload(uri) }
                }
            }
        } catch (ex: Exception) {
            // no local file path available, read the picture through its uri instead
            BackgroundExecutor2.executor.execute { doUpload(uri) }
        }
    }

    /**
     * Checks run in order, and the first failure wins: any whitespace, then anything outside
     * letters, digits and underscore, then a length outside 4 to 15. For example, "ab c" gets the
     * whitespace error, "ab-c" the character error and "abc" the length error, while "ab_12"
     * becomes ACTIVE. Null text leaves the status unchanged.
     */
    private fun setOnHandleChange(component: NBUITextInput) {
        component.addTextChangeAction { s, start, before, count ->
            if (s != null) {
                val handlePattern : Pattern = Pattern.compile("\\s")
                val handleMatcher : Matcher = handlePattern.matcher(s)
                if (handleMatcher.find()) {
                    component.showError(getString(R.string.handle_white_space_toast))
                } else {
                    val pattern : Pattern = Pattern.compile("^[a-zA-Z0-9_]+$")
                    val matcher : Matcher = pattern.matcher(s)
                    if (matcher.matches()) {
                        if (s.length <= 15 && s.length >= 4) {
                            component.setStatus(NBUITextInput.Status.ACTIVE)
                        } else {
                            component.showError(getString(R.string.handle_length_error))
                        }
                    } else {
                        component.showError(getString(R.string.handle_character_or_underscore))
                    }
                }
            }
        }
    }

    /**
     * Trims the text back into the input, then validates the trimmed value. Blank gives the empty
     * error, fewer than 4 or more than 40 characters gives the length error, and anything else is
     * ACTIVE. For example, "  Sam " becomes "Sam" and fails on length.
     */
    private fun setOnNicknameChange(component: NBUITextInput) {
        component.addTextChangeAction { s, start, before, count ->
            val inputLeadingOrTrailing = s?.trim()
            // Rewrites only when trimming changed something, so if setText fires this action
            // again, the second pass finds the text already equal and stops.
            if (component.getText().toString() != inputLeadingOrTrailing.toString()) {
                component.setText(inputLeadingOrTrailing.toString())
            }
            val text = component.getText()
            if (text.isNullOrBlank()) {
                component.showError(getString(R.string.onboard_nickname_empty))
            } else {
                val nicknameLength : Int = component.getText()?.length ?: 0
                if (nicknameLength < 4 || nicknameLength > 40) {
                    component.showError(getString(R.string.onboard_nickname_length_error))
                } else {
                    component.setStatus(NBUITextInput.Status.ACTIVE)
                }
            }
        }
    }

    /**
     * Disabling only blocks clicks and changes the tint; the view stays visible.
     */
    private fun setSaveBtnStatus(status: Boolean) {
        binding.run {
            if (!status) {
                titleText.isClickable = false
                titleText.backgroundTintList =
                    ColorStateList.valueOf(getColor(R.color.input_save_active_no))
            } else {
                titleText.isClickable = true
                titleText.backgroundTintList =
                    ColorStateList.valueOf(getColor(R.color.input_al_primary))
            }
        }
    }

    /**
     * Empty text is accepted, so the website is optional. Otherwise the trimmed text must match
     * Patterns.WEB_URL as a whole, not just in part.
     */
    private fun setOnWebsiteChange(component: NBUITextInput) {
        component.addTextChangeAction { s, start, before, count ->
            val inputLeadingOrTrailing = s?.trim()
            if (component.getText().toString() != inputLeadingOrTrailing.toString()) {
                component.setText(inputLeadingOrTrailing.toString())
            }
            val text = component.getText()
            if (text.isNullOrEmpty()) {
                component.setStatus(NBUITextInput.Status.ACTIVE)
            } else if (Patterns.WEB_URL.matcher(component.getText()!!).matches()){
                component.setStatus(NBUITextInput.Status.ACTIVE)
            } else {
                component.showError(getString(R.string.profile_website_error))
            }
        }
    }

    /**
     * Shows the delete-account entry and opens DeleteAccountFragment through the support fragment
     * manager under the tag "delete_account".
     */
    private fun setupDeleteAccount(){
        val deleteAccount = binding.root.findViewById<View>(R.id.delete_account)
        deleteAccount.visibility = View.VISIBLE
        deleteAccount.setOnClickListener {
            DeleteAccountFragment().show(supportFragmentManager, "delete_account")
        };
    }

    /**
     * Maps a known gender key to its localized label on sendCodeButton; unknown keys and null
     * leave the label as it is. newGender is set in every case, so it mirrors the loaded value
     * until the user picks another.
     */
    private fun updateGenderView(gender: String?) {
        if (gender != null) {
            when (gender) {
                "male" -> {
                    binding.sendCodeButton.text = getString(R.string.male)
                }

                "female" -> {
                    binding.sendCodeButton.text = getString(R.string.female)
                }

                "non_binary" -> {
                    binding.sendCodeButton.text = getString(R.string.non_binary)
                }

                "prefer_not_to_say" -> {
                    binding.sendCodeButton.text = getString(R.string.prefer_not_to_say)
                }
            }
        }
        newGender = gender
    }

    /**
     * Year shown on the label and used to preselect the age picker; it stays 0 until a birthday is
     * parsed.
     */
    private var mBirthYear = 0
    /**
     * Accepts only values with at least three dash parts after trailing empty parts are dropped.
     * "1990-1-1" sets newAgeApiMessage, sets mBirthYear to 1990 and updates the label, while
     * "1990" or "1990-1" change nothing. A non-numeric first part throws NumberFormatException
     * after newAgeApiMessage is already set, so the year stays as it was.
     */
    private fun updateBirthYearView(birthYear: String?) {
        if (birthYear != null) {
            try {
                val numbers: List<String> = birthYear.split(Regex("-"))

                // Remove trailing empty Strings
                val filtered: List<String> = numbers.dropLastWhile { it.isEmpty() }

                if (filtered.size >= 3) {
                    newAgeApiMessage = birthYear
                    mBirthYear = filtered[0].toInt()
                    binding.label.text = mBirthYear.toString()
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each of the four options stores its key through onSelectGender and closes the dialog; the
     * pick is sent only when onSave runs.
     */
    private fun editProfileGender() {
        val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this)
        val view : View = layoutInflater.inflate(R.layout.popup_profile_update_gender, null, false)
        dialogBuilder.setView(view)
        dialogBuilder.setCancelable(true)
        val alertDialog = dialogBuilder.create()
        val male : TextView = view.findViewById(R.id.male)
        val female : TextView = view.findViewById(R.id.female)
        val nonBinary : TextView = view.findViewById(R.id.non_binary)
        val preferNotToSay : TextView = view.findViewById(R.id.prefer_not_to_say)
        val cancel : TextView = view.findViewById(R.id.cancel)

        female.setOnClickListener {
            onSelectGender("female")
            alertDialog.dismiss()
        }
        male.setOnClickListener {
            onSelectGender("male")
            alertDialog.dismiss()
        }
        nonBinary.setOnClickListener {
            onSelectGender("non_binary")
            alertDialog.dismiss()
        }
        preferNotToSay.setOnClickListener {
            onSelectGender("prefer_not_to_say")
            alertDialog.dismiss()
        }
        cancel.setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
    }

    /**
     * newGender is set here and again inside updateGenderView, with the same value.
     */
    private fun onSelectGender(gender: String) {
        newGender = gender
        updateGenderView(gender)
    }

    /**
     * Uploads the file at filePath and handles the result in the callback, which drops the result
     * if the activity is finishing. On success, the new image is written to the active account and
     * saved, set on the shared profile and reloaded into the avatar view. On failure, the server's
     * display_message is shown when present, and a generic message otherwise.
     */
    private fun uploadAvatar(filePath: String?) {
        if (filePath == null) {
            return
        }
        val task = UploadAvatarWithOKhttp { success, profileImage, response ->
            if (isFinishing) {
                return@UploadAvatarWithOKhttp
            }
            if (success && profileImage != null) {
                val account: ParticleAccount = GlobalDataCache.getInstance().activeAccount
                account.profileImage = profileImage
                account.saveAccount()
                val selfProfileInfo : ProfileInfo? = SelfProfileManager.liveInfo.value
                if (selfProfileInfo != null) {
                    selfProfileInfo.profile = profileImage
                }
                SelfProfileManager.liveInfo.postValue(SelfProfileManager.liveInfo.value)
                ProfileImages.loadActiveAccountAvatar(binding.avatarImage)
                ToastUtils.showToastResource(R.string.profile_photo_updated, Toast.LENGTH_LONG, true)
            } else if (response != null && !TextUtils.isEmpty(response.getString("display_message"))) {
                ToastUtils.showToast(Toast.LENGTH_LONG, response.getString("display_message"))
            } else {
                ToastUtils.showToastResource(R.string.profile_image_not_updated, Toast.LENGTH_LONG, false)
            }
        }
        task.uploadImageFile(filePath)
    }

    /**
     * Opens a year picker limited to 1900 through the current year minus 18, so no year less than
     * 18 years back can be picked.
     */
    private fun editProfileAge() {
        val dialogBuilder = AlertDialog.Builder(this)
        val view : View = layoutInflater.inflate(R.layout.edit_profile_age, null)
        val mYearPicker : NumberPicker = view.findViewById(R.id.age_picker)

        // set the range of NumberPicker
        val year : Int = Calendar.getInstance().get(Calendar.YEAR)
        mYearPicker.setMinValue(1900)
        mYearPicker.setMaxValue(year - 18)
        val minValue : Int = mYearPicker.getMinValue()
        val maxValue : Int = mYearPicker.getMaxValue()
        // Preselects the known birth year when it lies in range; otherwise, including the initial
        // 0, the picker starts at 1990.
        mYearPicker.setValue(if (!(minValue <= mBirthYear && mBirthYear <= maxValue)) 1990 else mBirthYear)
        dialogBuilder.setView(view)
        val alertDialog = dialogBuilder.create()

        // Confirm means update
        val confirmBtn : View = view.findViewById(R.id.confirm)
        // Confirm stores the year twice, as newAge ("1990") for the account and as
        // newAgeApiMessage ("1990-1-1") for the API. It then runs the value through
        // updateBirthYearView so the label and mBirthYear follow.
        confirmBtn.setOnClickListener {
            newAge = "" + mYearPicker.value
            newAgeApiMessage = "${mYearPicker.value}-1-1"
            updateBirthYearView(newAgeApiMessage)
            alertDialog.dismiss()
        }
        val cancel : View = view.findViewById(R.id.cancel_button)
        cancel.setOnClickListener { alertDialog.dismiss() }

        // show the dialog
        alertDialog.show()
    }
}
