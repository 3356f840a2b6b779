/*
 * Hosts VideoOnBoardingFragment and leads into video creation. When a result with request code
 * 12345 comes back and the user is logged in, the creator-registration check runs, and its
 * callback opens CameraActivity through createPostLauncher. The camera result is handed to
 * UploadingDialogFragment. The `source` read from the intent in onCreate travels with each step,
 * and start() builds that intent along with a holder type. Once attached to a window, the activity
 * paints both system bars black.
 */
package com.renteto.feature.video.stream.onboarding

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.renteto.core.FragmentHostActivity
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.videocreator.CameraActivity
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.uploading.UploadingDialogFragment
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts

class VideoOnBoardingActivity : FragmentHostActivity() {
    /**
     * Set in onCreate to an empty string if the extra is missing. It must be set before
     * launchCameraActivity reads it.
     */
    private lateinit var source: String

    /**
     * Registered as a field initializer because the activity result API requires registration
     * before the activity starts.
     */
    @SuppressLint("InvalidFragmentVersionForActivityResult")
    private val createPostLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // handle upload result
        handleUploadResult(it)
    }

    private fun handleUploadResult(result: ActivityResult) {
        UploadingDialogFragment.startFromActivityResult(result.data, this.supportFragmentManager)
    }

    private fun launchCameraActivity() {
        createPostLauncher.launch(CameraActivity.getIntent(this, source))
    }

    override fun onCreateFragment(): VideoOnBoardingFragment {
        return VideoOnBoardingFragment()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code get only the default handling.
        if (requestCode == 12345) {
            if (VideoUtils.checkUserLoginWithoutAnyOption()) {
                VideoCreatorUtils.checkNeedRegisterAsNewCreator(source = source, runOnMain = true) {
                    launchCameraActivity()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing only the light-navigation-bar flag makes the navigation icons draw light on the
        // black bar and leaves other UI flags unchanged.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        window.navigationBarColor = Color.BLACK
        window.statusBarColor = Color.BLACK
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = intent.getStringExtra("source").orEmpty()
    }

    companion object {
        const val BUNDLE_KEY_HOLDER_TYPE = "KEY_HOLDER_TYPE"

        @JvmStatic
        fun start(context: Context, source: String, type: Int) {
            val intent = Intent(context, VideoOnBoardingActivity::class.java)
            intent.putExtra("source", source)
            intent.putExtra(BUNDLE_KEY_HOLDER_TYPE, type)
            context.startActivity(intent)
        }
    }
}
