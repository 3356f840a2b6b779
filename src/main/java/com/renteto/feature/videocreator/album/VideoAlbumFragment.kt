/*
 * Hosts the video album screen. It shows a no-permission overlay first, then either calls init
 * right away when VideoAlbumUtils reports "FULL_ACCESS", or asks for media permission. A granted
 * request, or a return from the app settings page with permission in place, also calls init, which
 * hides the overlay and attaches one VideoAlbumListFragment under TAG. The close buttons and the
 * system back press all go through onGoBack. onGoBack clears VideoDraftRepository, then either
 * finishes the activity or pops the navigation stack, depending on the backToFinish argument.
 */
package com.renteto.feature.videocreator.album

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.gyf.immersionbar.ImmersionBar
import com.renteto.android.compo.viewgroup.framelayout.pagestatusview.views.CommonCustomView
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout
import com.renteto.core.BaseFragment
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.VideoDraftRepository
import com.renteto.feature.videocreator.tracker.VideoTracker
import com.renteto.feature.videocreator.utils.VideoAlbumUtils
import overlay.LoadingState
import overlay.PageStatusHelper
import app.auth.ViewInflater
import app.util.DevicePerformance
import androidx.navigation.fragment.NavHostFragment

class VideoAlbumFragment: BaseFragment() {
    companion object {
        /**
         * Lets init find a list fragment that is already attached, so it reuses that fragment
         * instead of adding a second one.
         */
        const val TAG = "video_album_list_fragment"
    }

    private lateinit var videoAlbumLayout: ViewGroup
    private lateinit var fragment: VideoAlbumListFragment
    /**
     * Uses READ_MEDIA_VIDEO when DevicePerformance.isTiramisuOrLater() is true, and
     * READ_EXTERNAL_STORAGE otherwise; both the request and the check after returning from
     * settings use this value.
     */
    private var permission: String = if (DevicePerformance.isTiramisuOrLater()) {
        Manifest.permission.READ_MEDIA_VIDEO
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }
    /**
     * Comes from the navigation arguments and decides in onGoBack whether to finish the activity
     * or to pop back.
     */
    private var backToFinish = false
    /**
     * Taken from the navigation arguments in onViewCreated; outside code can read it but not set
     * it.
     */
    var videoDraftId: String? = null
        private set


    /**
     * Registered as a property initializer, at construction time, so it exists before the
     * overlay's settings button can use it.
     */
    @SuppressLint("InvalidFragmentVersionForActivityResult")
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Back from the app settings screen: continue if access was granted there
            if (requireContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                init()
            }
        }

    private val navArgs: VideoAlbumFragmentArgs by navArgs()
    override fun getLayoutId(): Int {
        return R.layout.fragment_video_album
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including after coming back from the settings page, so the bar
        // styling is applied again. A color int of 0 makes the status bar fully transparent, and
        // the light-font flag set to false gives light status icons.
        val statusBarBuilder = ImmersionBar.with(requireActivity())
        statusBarBuilder.statusBarColorInt(0)
        statusBarBuilder.navigationBarColorInt(ContextCompat.getColor(requireActivity(), R.color.video_creator_bar))
        statusBarBuilder.statusBarDarkFont(false)
        statusBarBuilder.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        VideoCreator.videoCreator.syncUgcProfileInfo()

        videoDraftId = navArgs.videoDraftId
        backToFinish = navArgs.backToFinish
        // Must be set before init runs, because init hides the status view inside this layout.
        videoAlbumLayout = view.findViewById(R.id.video_album_layout)
        val closeBtn = view.findViewById<ImageView>(R.id.close_btn)
        closeBtn.setOnClickListener {
            onGoBack()
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed; until
        // then, back presses go to onGoBack instead of the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@VideoAlbumFragment.onGoBack()
                }
            }
        )

        // The overlay is always shown first, and only init removes it; if permission is never
        // granted, it stays up and offers the settings and close buttons.
        val noAccessLayout = genNoPermissionLayout()
        val statusView = PageStatusHelper.showStatusView(videoAlbumLayout, LoadingState.CUSTOM)
        // The no-permission content is set only when the helper returns a CommonCustomView.
        if (statusView is CommonCustomView) {
            statusView.setView(noAccessLayout)
        }

        // Any value other than "FULL_ACCESS" goes through requestPermission, which checks the
        // permission again and may still call init directly.
        val permissionState = VideoAlbumUtils.checkImagePermissionStatus(requireActivity())
        if (permissionState == "FULL_ACCESS") {
            init()
        } else {
            requestPermission()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Bottom padding equal to the navigation bar height keeps the content above that bar; a
        // null view is returned unchanged.
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            setPadding(0, 0, 0, VideoAlbumUtils.getNavigationBarHeight(requireContext()))
        }
    }

    private fun requestPermission() {
        // The request asks for the version-specific permission together with
        // READ_MEDIA_VISUAL_USER_SELECTED, and a grant of any of the three keys checked counts as
        // success. Success or failure is reported to VideoTracker.
        if (requireContext().checkSelfPermission(permission) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            // Register for activity result
            val requestMultiplePermissionsLauncher =
                registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
                    if (isGranted[Manifest.permission.READ_MEDIA_VIDEO] == true
                        || isGranted[Manifest.permission.READ_EXTERNAL_STORAGE] == true
                        || isGranted[Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED] == true
                    ) {
                        init()
                        VideoTracker.reportUgcLostFilePermission(true)
                    } else {
                        VideoTracker.reportUgcLostFilePermission(false)
                    }
                }
            requestMultiplePermissionsLauncher.launch(
                arrayOf(permission, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            )
        } else {
            init()
        }
    }

    private fun genNoPermissionLayout(): View {
        val noPermissionLayout = ViewInflater.inflate(
            context, R.layout.layout_video_album_no_permission)

        val nonPermissionBackground = noPermissionLayout.findViewById<LinearLayout>(R.id.no_permission_layout)
        // Drawable alpha runs from 0 to 255, so 128 draws the overlay background at about half
        // opacity.
        nonPermissionBackground.background.setAlpha(128);

        val openSettingsBtn = noPermissionLayout.findViewById<NBUIShadowLayout>(R.id.open_settings_btn)
        openSettingsBtn
            .setOnClickListener {
                // Opens this app's details page in system settings; the result comes back to
                // activityResultLauncher, which checks the permission again.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:" + requireContext().packageName)
                // If no activity can handle the intent, the click does nothing.
                if (isIntentAvailable(intent)) {
                    activityResultLauncher.launch(intent)
                }
            }

        val closeBtn = noPermissionLayout.findViewById<ImageView>(R.id.close_btn)
        closeBtn
            .setOnClickListener { onGoBack() }
        return noPermissionLayout
    }

    private fun init() {
        PageStatusHelper.hideStatusView(videoAlbumLayout, LoadingState.CUSTOM)
        // This local variable shadows the field; it finds a list fragment that is already
        // attached, for example one restored by the child fragment manager.
        var fragment = childFragmentManager.findFragmentByTag(TAG)
        if (null == fragment) {
            this.fragment = VideoAlbumListFragment()
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.container_layout, this.fragment, TAG)
            // Allowing state loss keeps the commit from throwing when init runs from a result
            // callback after state was saved, but the transaction may then be lost.
            fragmentTransaction.commitAllowingStateLoss()
        } else {
            this.fragment = fragment as VideoAlbumListFragment
        }
    }

    private fun isIntentAvailable(intent: Intent): Boolean {
        val packageManager = requireContext().packageManager
        val list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // True when at least one activity matches with MATCH_DEFAULT_ONLY.
        return list.size > 0
    }

    private fun onGoBack() {
        // The draft repository is cleared on every exit path, before leaving the screen.
        VideoDraftRepository.clear()
        if (backToFinish) {
            // The caller receives RESULT_CANCELED when this screen closes the activity.
            requireActivity().setResult(Activity.RESULT_CANCELED)
            requireActivity().finish()
        } else {
            NavHostFragment.findNavController(this).popBackStack()
        }
    }
}
