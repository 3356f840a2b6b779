/*
 * Runs the camera recording screen and the steps around it. It first checks the camera and
 * microphone permissions and shows a panel with buttons to open the settings page for any that are
 * missing. Once both are granted, initView binds a CameraX LifecycleCameraController to the view
 * finder and hands it to the activity-scoped RecordViewModel. After isCameraReady turns true,
 * initCameraUi wires the buttons to the view model's LiveData (isRecording, clips,
 * elapsedTimeMillis, canDeleteLastClip, mustFinishWithMaxLength). Finishing saves the clips as a
 * VideoDraft in VideoDraftRepository and navigates to editing. The host activity must forward key
 * events through dispatchKeyEvent for the back key to be handled here.
 */
package com.renteto.feature.videocreator.record

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavDirections
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.gyf.immersionbar.ImmersionBar
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.VideoDraftRepository
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.data.VideoPrompt
import com.renteto.feature.videocreator.databinding.FragmentRecordBinding
import com.renteto.feature.videocreator.location.VideoLocationViewModel
import com.renteto.feature.videocreator.location.data.VideoLocation
import com.renteto.feature.videocreator.model.VideoDraft
import com.renteto.feature.videocreator.tracker.VideoTracker
import com.renteto.feature.videocreator.utils.DialogUtils
import com.renteto.feature.videocreator.utils.createVideoFile
import com.renteto.feature.videocreator.utils.VideoAlbumUtils
import com.renteto.nbui.arch.BaseArchFragment
import app.work3.MainThreadHandler
import screen.screenWidth
import screen.shouldFixViewFinderWidth
import screen.statusBarHeight
import app.util.TimeFormatter
import java.util.concurrent.TimeUnit

class RecordFragment : BaseArchFragment() {

    /**
     * onCreateView reads this right after super.onCreateView returns, so the base class has to
     * have called inflateView by then.
     */
    private lateinit var binding: FragmentRecordBinding
    /**
     * Scoped to the activity, so recording state and clips are shared with other fragments hosted
     * there.
     */
    private val viewModel: RecordViewModel by activityViewModels()
    /**
     * Also activity-scoped, so a place picked on the search screen comes back here through its
     * selected LiveData.
     */
    private val locationViewModel: VideoLocationViewModel by activityViewModels()
    private val navController: NavController by lazy {
        Navigation.findNavController(requireActivity(), R.id.fragment_container)
    }
    private val navArgs: RecordFragmentArgs by navArgs()

    /**
     * Both permissions are required. hasPermissions checks this whole array, and the runtime
     * request in onViewCreated asks for all of it.
     */
    private val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
    )

    /**
     * Used only for the app settings page. When the user returns, both permissions are checked
     * again, and the camera is set up only if both are now granted; otherwise the no-permission
     * panel stays up.
     */
    @SuppressLint("InvalidFragmentVersionForActivityResult")
    private var activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (hasPermissions()) {
                initView()
            }
        }

    /**
     * Filled in by doFinishRecording just before it navigates to the edit screen.
     */
    var videoDraft: VideoDraft? = null
    private var videoDraftId: String? = null

    private var videoPrompt: VideoPrompt? = null

    /**
     * Mirrors canDeleteLastClip and decides whether closing asks before discarding.
     */
    private var canClickVideoFinish = false

    override fun inflateView(inflater: LayoutInflater): View {
        binding = FragmentRecordBinding.inflate(inflater)
        // Bottom padding equal to the navigation bar height keeps the controls clear of that bar.
        binding.root.setPadding(0, 0, 0, VideoAlbumUtils.getNavigationBarHeight(requireContext()))
        return binding.root
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The 1.0f forces float division. For example, 800 by 360 dp gives 2.22, so the close
        // button gets a status-bar-height top margin. 360 by 800 gives 0.45, so the margin is
        // reset to 0.
        val ratio = newConfig.screenHeightDp / (newConfig.screenWidthDp * 1.0f)
        if (ratio > 0.8f) {
            val lp = binding.closeButton.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                lp.topMargin = statusBarHeight()
                return
            }
        }
        val tmp = binding.closeButton.layoutParams as ConstraintLayout.LayoutParams
        tmp.topMargin = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // Forces a 9:16 width. For example, a screen width of 1080 gives 1080 * 9 / 16 = 607 in
        // integer math.
        if (shouldFixViewFinderWidth()) {
            val toFixLayoutParams = binding.viewFinder.layoutParams
            toFixLayoutParams.width = screenWidth() * 9 / 16
            binding.viewFinder.layoutParams = toFixLayoutParams
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        VideoCreator.videoCreator.syncUgcProfileInfo()

        binding.closeButton.setOnClickListener {
            onBackOrCloseClick()
        }
        initUploadVideoEntrance()
        initNoPermissionLayout()
        // Shown right away with the current grant states. Its root is always made visible here,
        // and initView hides it again once the camera can start.
        showNoPermissionLayout(
            hasPermission(Manifest.permission.CAMERA),
            hasPermission(Manifest.permission.RECORD_AUDIO)
        )

        if (!hasPermissions()) {
            // Registered and launched right away. All grants lead to initView. Otherwise the panel
            // is refreshed with each result, and a key missing from the map counts as denied.
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions())
            { permissions ->
                val allGranted = permissions.entries.all { it.value }
                if (allGranted) {
                    initView()
                } else {
                    val hasCamera = permissions[Manifest.permission.CAMERA] ?: false
                    val hasMicrophone = permissions[Manifest.permission.RECORD_AUDIO] ?: false
                    showNoPermissionLayout(hasCamera, hasMicrophone)
                }

                // Reported whether or not the request succeeded.
                VideoTracker.reportUgcLostRecordPermission(
                    permissions[Manifest.permission.CAMERA] ?: false,
                    permissions[Manifest.permission.RECORD_AUDIO] ?: false,
                )
            }.launch(permissions)
        } else {
            initView()
        }

    }

    /**
     * True when at least one activity can handle the intent with MATCH_DEFAULT_ONLY.
     */
    private fun isIntentAvailable(intent: Intent): Boolean {
        val packageManager = requireContext().packageManager
        val list = packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        return list.size > 0
    }

    private fun initNoPermissionLayout() {
        binding.noPermissionLayout.openCameraSettingsBtn.setOnClickListener {
            openAppSettingsPage()
        }
        binding.noPermissionLayout.openMicrophoneSettingsBtn.setOnClickListener {
            openAppSettingsPage()
        }
    }

    /**
     * The package: URI opens the details page for this app. Launching through
     * activityResultLauncher makes the return trigger a permission re-check. If no activity can
     * handle the intent, the click does nothing.
     */
    private fun openAppSettingsPage() {
        val openAppDetailsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${requireContext().packageName}")
        }

        if (isIntentAvailable(openAppDetailsIntent)) {
            activityResultLauncher.launch(openAppDetailsIntent)
        }
    }

    private fun showNoPermissionLayout(hasCamera: Boolean, hasMicrophone: Boolean) {
        // 128 of 255 makes the panel background about half transparent.
        binding.noPermissionLayout.root.background.alpha = 128
        binding.noPermissionLayout.openCameraSettingsBtn.visibility = if (hasCamera) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.noPermissionLayout.openMicrophoneSettingsBtn.visibility = if (hasMicrophone) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Both missing gives the combined tip, and one missing gives that tip. When both are
        // granted the text is empty, but the root is still set visible below.
        binding.noPermissionLayout.recordPermissionDescTv.text = when {
            !hasCamera && !hasMicrophone ->
                getString(R.string.no_permission_record_or_microphone_tips)

            !hasCamera -> getString(R.string.no_permission_record_tips)

            !hasMicrophone ->
                getString(R.string.no_permission_microphone_tips)

            else -> ""
        }
        binding.noPermissionLayout.root.visibility = View.VISIBLE
    }

    private fun initUploadVideoEntrance() {

        binding.tvUpLoad.setOnClickListener {
            onClickAlbum()
        }
        binding.ivUpLoad.setOnClickListener {
            onClickAlbum()
        }
        // Q is API 29. The gallery thumbnail is read through whichever property matches the
        // running version, and a null keeps the layout's default image.
        val latestThumbnail: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            VideoAlbumUtils.latestVideoThumbnailInGalleryOn29
        } else {
            VideoAlbumUtils.latestVideoThumbnailInGalleryBelow29
        }
        if (latestThumbnail != null) {
            binding.ivUpLoad.setImageBitmap(latestThumbnail)
        }
    }

    override fun onResume() {
        super.onResume()
        val currentActivity = requireActivity()
        val immersionBar = ImmersionBar.with(currentActivity)
        immersionBar.statusBarColorInt(0)
        val color = ContextCompat.getColor(currentActivity, R.color.video_creator_bar)
        immersionBar.navigationBarColorInt(color)
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
        // A recording still flagged as running when the screen resumes is stopped, for example
        // after coming back from the background.
        if (viewModel.isRecording.value == true) {
            viewModel.stopRecording()
        }
    }

    /**
     * Called from onViewCreated, the permission callback or the settings launcher, and only once
     * both permissions are held.
     */
    private fun initView() {
        binding.noPermissionLayout.root.visibility = View.GONE
        videoDraftId = navArgs.videoDraftId
        val cameraController = LifecycleCameraController(requireContext())
        // Binding to the view lifecycle means the camera is released when the view is destroyed.
        cameraController.bindToLifecycle(this.viewLifecycleOwner)
        binding.viewFinder.controller = cameraController
        cameraController.setEnabledUseCases(CameraController.VIDEO_CAPTURE)

        // Any change to the clip list recomputes the elapsed time shown on the progress bar.
        viewModel.clips.observe(viewLifecycleOwner) {
            viewModel.updateElapsedTime()
        }
        viewModel.initCamera(requireActivity(), cameraController)
        // Camera controls are wired only after the view model reports the camera ready.
        viewModel.isCameraReady.observe(viewLifecycleOwner) {
            if (it) {
                initCameraUi()
            }
        }
        // Progress is measured in milliseconds, since elapsedTimeMillis is written into it
        // directly. Disabling the bar keeps the user from dragging it.
        binding.seekProgress.max = RecordViewModel.getMaxVideoDuration().toInt()
        binding.seekProgress.isEnabled = false
        initLocationLayout()
        initCampaignTips()
    }

    private fun initCampaignTips() {
        // The prompt comes from the host activity's intent, not from nav args, and the campaign
        // panel stays hidden without one.
        videoPrompt = activity?.intent?.getSerializableExtra("video_prompt") as VideoPrompt?
        binding.campaignTipsLayout.root.visibility = if (videoPrompt == null) View.GONE else View.VISIBLE
        videoPrompt?.let { videoPrompt ->
            binding.campaignTipsLayout.campaignTopicTag.text = (videoPrompt.hashTag ?: getString(R.string.video_topic))
            binding.campaignTipsLayout.campaignTopicTitle.text = videoPrompt.title
        }

    }

    private fun initLocationLayout() {
        // Assigning flags replaces every existing paint flag, so anti-aliasing is turned back on
        // in the next line.
        binding.locationSelectLayout.locationTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.locationSelectLayout.locationTv.paint.isAntiAlias = true
        binding.locationSelectLayout.root.visibility = View.VISIBLE
        binding.locationSelectLayout.root.setOnClickListener {
            // safeNavigate ignores the tap if the current destination has no such action, for
            // example after a first tap has already left this screen.
            navController.safeNavigate(RecordFragmentDirections.actionRecordToSearchPlaces())
        }
        locationViewModel.selected.observe(viewLifecycleOwner) {
            onSelectLocation(it)
        }
        // Only a known current location triggers geocoding. Both selected and defaultSelected feed
        // onSelectLocation, so whichever emits last decides the label.
        val currentLocation = com.renteto.feature.videocreator.VideoCreator.videoCreator.getCurrentLocation()
        if (currentLocation != null) {
            locationViewModel.geocodeCurrentZipcode(
                currentLocation.locality, currentLocation.postalCode
            )
            locationViewModel.defaultSelected.observe(viewLifecycleOwner) {
                onSelectLocation(it)
            }
        }
    }

    private fun onSelectLocation(videoLocation: VideoLocation?) {
        // A null location shows the add-location text and the plain icon, while a chosen place
        // swaps in the pick icon.
        binding.locationSelectLayout.locationTv.text = videoLocation?.name
            ?: getString(R.string.add_location)
        binding.locationSelectLayout.locationIcon.visibility =
            if (videoLocation == null) View.VISIBLE else View.GONE
        binding.locationSelectLayout.locationPickIcon.visibility =
            if (videoLocation == null) View.GONE else View.VISIBLE

    }

    private fun onBackOrCloseClick() {
        // Once a clip can be deleted, closing asks for confirmation first. Confirming clears the
        // stored draft, deletes the last clip and finishes the activity with RESULT_CANCELED. With
        // nothing recorded, the activity finishes at once, and the discard event is reported in
        // both cases.
        when (canClickVideoFinish) {
            true -> {
                DialogUtils.showTwoBtnDialogNew(requireContext(),
                    0,
                    getString(R.string.vc_discard_this_video),
                    getString(R.string.vc_discard_this_video_tips),
                    getString(R.string.vc_discard_video),
                    getString(R.string.cancel),
                    R.color.vc_discard_button,
                    { _ ->
                        // discard video
                        VideoTracker.reportUgcDiscardPost(videoDraftId, "video")
                        VideoDraftRepository.clear()
                        viewModel.deleteLastClip()
                        val activity = requireActivity()
                        activity.setResult(Activity.RESULT_CANCELED)
                        activity.finish()
                    }, null
                )
            }
            else -> {
                val activity = requireActivity()
                VideoTracker.reportUgcDiscardPost(videoDraftId, "video")
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
        }
    }

    private fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(), permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun hasPermissions(): Boolean {
        return permissions.all { permission ->
            ContextCompat.checkSelfPermission(
                requireContext(), permission
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 初始化相机UI
     */
    private fun initCameraUi() {
        VideoTracker.reportUgcVideoOpenCamera(videoDraftId)
        viewModel.canSwitchCameras.observe(viewLifecycleOwner) {
            binding.switchButton.visibility = if (it) View.VISIBLE else View.GONE
        }
        binding.switchButton.setOnClickListener {
            viewModel.switchCamera()
        }

        // The !! means a null isRecording value throws here.
        viewModel.isRecording.observe(viewLifecycleOwner) {
            updateUiWhenRecordStatusChange(it!!)
        }

        binding.captureButton.setOnClickListener {
            when {
                viewModel.isRecording.value == true -> viewModel.stopRecording()
                // At maximum length, pressing capture only shows the warning. The minutes come
                // from the max duration in milliseconds, for example 60000 ms gives 1.
                viewModel.mustFinishWithMaxLength.value == true -> DialogUtils.showTwoBtnDialog(
                    requireContext(),
                    0,
                    getString(
                        R.string.max_recorded_warning,
                        TimeUnit.MILLISECONDS.toMinutes(RecordViewModel.getMaxVideoDuration())
                    ),
                    null,
                    getString(R.string.ok),
                    null,
                    null
                )
                else -> {
                    val tmpClips = viewModel.clips.value
                    // Only a list that is present and empty starts directly. A null list fails
                    // this check and goes to the restart dialog.
                    if (tmpClips?.size == 0) {
                        viewModel.startRecording(requireContext().createVideoFile())
                    } else {
                        val contextTmp = requireContext()
                        // Restart clears the draft, deletes the last clip and starts into a new
                        // file. The use-current-video button has no action, so the clips stay.
                        DialogUtils.showTwoBtnDialogNew(contextTmp,
                            0,
                            getString(R.string.restart_recording_title),
                            getString(R.string.restart_recording_tips),
                            getString(R.string.restart),
                            getString(R.string.use_current_video),
                            0,
                            { _ ->
                                VideoDraftRepository.clear()
                                viewModel.deleteLastClip()
                                val videoFile = requireContext().createVideoFile()
                                viewModel.startRecording(videoFile)
                            }, null
                        )
                    }
                }
            }
        }
        viewModel.elapsedTimeMillis.observe(viewLifecycleOwner) {
            // The label and progress bar are updated in milliseconds, while the formatter gets
            // whole seconds, for example 65432 ms gives 65. A value of 0 hides the label.
            if (it > 0) {
                binding.tvElapsedTime.visibility = View.VISIBLE
                binding.seekProgress.progress = it.toInt()
                binding.tvElapsedTime.text = TimeFormatter.formatTime(it.div(1000).toInt())
            } else {
                binding.tvElapsedTime.visibility = View.GONE
            }
        }
        viewModel.canDeleteLastClip.observe(viewLifecycleOwner) {
            binding.finishButton.visibility = if (it) View.VISIBLE else View.GONE
            this.canClickVideoFinish = it
        }

        // At maximum length, recording stops on its own and doFinishRecording reads the clips 500
        // ms later instead of right away.
        viewModel.mustFinishWithMaxLength.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.stopRecording()
                MainThreadHandler.postDelayed(500L) {
                    doFinishRecording()
                }
            }
        }

        binding.finishButton.setOnClickListener {
            when {
                viewModel.isRecording.value == true -> viewModel.stopRecording()
                // Below the minimum, the warning's number comes from converting 1000 ms, which
                // gives 1 second.
                viewModel.canFinishWithMinLength -> doFinishRecording()
                else -> DialogUtils.showTwoBtnDialog(
                    requireContext(),
                    0,
                    getString(
                        R.string.less_than_min_recorded_warning,
                        TimeUnit.MILLISECONDS.toSeconds(1000L)
                    ),
                    null,
                    getString(R.string.ok),
                    null,
                    null
                )
            }
        }


        // Restoring clips from a stored draft also fires the clips observer, which recomputes
        // elapsed time.
        VideoDraftRepository.getCurrentDraft()?.let {
            viewModel.clips.value = it.clips
        }
    }

    /**
     * Only the release of the back key is consumed, and it goes through the same path as the close
     * button.
     */
    private fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackOrCloseClick()
            return true
        }
        return false
    }

    /**
     * Key presses are never consumed, so the back key acts only on release.
     */
    private fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    /**
     * Does nothing when there are no clips. The draft is saved before navigating, so it stays in
     * the repository even if navigation throws and the exception is dropped.
     */
    private fun doFinishRecording() {
        viewModel.clips.value?.let { clips ->
            videoDraft = VideoDraft(clips = clips, id = videoDraftId).also {
                VideoDraftRepository.saveDraft(it)
            }
            try {
                navController.navigate(
                    RecordFragmentDirections.actionRecordToEditFromRecord(videoDraft!!)
                )
            } catch (e: Exception) {
                // navigation errors are ignored
            }
        }
    }

    /**
     * 开始、停止录制时，UI的改变
     */
    private fun updateUiWhenRecordStatusChange(isRecording: Boolean) {
        binding.captureButton.background =
            AppCompatResources.getDrawable(requireContext(), if (isRecording) R.drawable.ic_video_record_stop else R.drawable.ic_video_record_start)
        binding.closeButton.visibility = if (isRecording) View.GONE else View.VISIBLE
        binding.seekProgress.visibility = if (isRecording) View.VISIBLE else View.GONE

        //录制时，不显示topic layout和location layout
        binding.locationSelectLayout.root.visibility = if (isRecording) View.GONE else View.VISIBLE
        // The campaign tips stay hidden while recording, and always when there is no prompt.
        binding.campaignTipsLayout.root.visibility = if (when {
                    videoPrompt == null -> true
                    isRecording -> true
                    else -> false
                }
            ) View.GONE
            else View.VISIBLE
        // After a stop, the elapsed time is recomputed from the clips.
        if (!isRecording) {
            viewModel.updateElapsedTime()
        }
    }

    /**
     * Public entry point for the host to forward key events. Null events and actions other than up
     * and down return false.
     */
    fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            return false
        }
        when (event.action) {
            KeyEvent.ACTION_UP -> return onKeyUp(event.keyCode, event)
            KeyEvent.ACTION_DOWN -> return onKeyDown(event.keyCode, event)
        }
        return false
    }

    /**
     * Navigation to the album happens at once, and the last clip is deleted 500 ms later on the
     * main thread.
     */
    private fun onClickAlbum() {
        MainThreadHandler.postDelayed(500L) {
            viewModel.deleteLastClip()
        }

        VideoTracker.reportUgcVideoUpload(videoDraftId)
        navController.navigate(
            RecordFragmentDirections.actionRecordToAlbumList(videoDraftId, false)
        )
    }

    /**
     * Navigates only when there is a current destination and it defines the action. Otherwise the
     * call is silently skipped.
     */
    private fun NavController.safeNavigate(
        direction: NavDirections
    ) {
        this.currentDestination?.getAction(direction.actionId)?.run {
            this@safeNavigate.navigate(direction)
        }
    }

}
