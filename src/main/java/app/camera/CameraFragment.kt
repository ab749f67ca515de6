/*
 * Runs a camera screen inside a fragment. onCreateView builds the view binding and a
 * CameraController, wires the shutter's click, long-click and touch listeners, and starts the
 * camera once permission is granted. A click takes a photo, a long click can start a video with an
 * on-screen seconds counter, and releasing the shutter stops that video. Every capture ends in
 * onCaptured, which either uploads the file or queues it in AppManager, and then leaves the
 * screen.
 */
package app.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.binding.FragmentPixBinding
import app.media.MediaUploadTask
import app.util.AppConfig
import app.util.AppManager
import com.quabenix.kenyaairways.R
import com.quabenix.kenyaairways.ui.whatsappcamera.models.Flash
import com.quabenix.kenyaairways.ui.whatsappcamera.models.Mode
import com.quabenix.kenyaairways.ui.whatsappcamera.models.Options
import crypto.CryptoUtils
import helper.ShutterHelper
import kotlin.jvm.internal.Ref

/**
 * The chat's camera: a tap on the shutter takes a picture, holding it records a video. Opened from
 * the chat list, the file is handed to the list as the file to send (AppManager's send-file state);
 * opened from a chat, it is sent to that chat. Then the screen closes.
 */
class CameraFragment : Fragment() {

    private var binding: FragmentPixBinding? = null
    private var cameraController: CameraController? = null
    private val options = Options()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * These holders are shared by reference with the long-click listener, so a value it sets is
     * the same value onShutterTouch reads.
     */
    private val recordingStarted = Ref.BooleanRef()
    private val lastTapTime = Ref.IntRef()
    private val pendingRecord = Ref.ObjectRef<Any?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPixBinding.inflate(inflater, container, false)
        this.binding = binding
        val controller = CameraController(binding.viewFinder, requireActivity(), options)
        cameraController = controller

        binding.primaryClickButton.setOnClickListener { controller.takePhoto(::onCaptured) }
        binding.primaryClickButton.setOnLongClickListener(
            ShutterLongClickListener(options, ShutterHelper(), binding, ::onCaptured, recordingStarted,
                lastTapTime, pendingRecord, handler, controller)
        )
        // The touch listener returns false, so the click and long-click listeners still receive
        // the same gesture.
        binding.primaryClickButton.setOnTouchListener(::onShutterTouch)
        binding.txtCameraBackIcon.setOnClickListener { requireActivity().onBackPressed() }

        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Posting delays the start until the view finder is attached, so the controller never
            // gets a view that has no window yet.
            binding.viewFinder.post { controller.startCamera(binding) }
        } else {
            // Both permissions are requested together, but the result handler checks only the
            // first, CAMERA, so the preview starts even if audio is refused.
            requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), 1)
        }
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // A result that arrives after onDestroyView finds no binding and is dropped.
        val binding = binding ?: return
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cameraController?.startCamera(binding)
        }
    }

    /** Releasing the shutter ends a recording that a long press started. */
    @Suppress("UNUSED_PARAMETER")
    private fun onShutterTouch(view: View, event: MotionEvent): Boolean {
        // Only a release that follows a started recording does anything. The ACTION_UP of a plain
        // tap passes through to the click listener.
        if (event.action == MotionEvent.ACTION_UP && recordingStarted.element) {
            recordingStarted.element = false
            (pendingRecord.element as? Runnable)?.let { handler.removeCallbacks(it) }
            binding?.let { ShutterHelper().recordingStopped(it) }
            cameraController?.stopRecording()
        }
        return false
    }

    private fun onCaptured(uri: Uri, error: String?) {
        val path = uri.path
        // An error, a missing path or a detached fragment drops the capture. When only the path is
        // missing, the toast text is empty; a detached fragment shows no toast at all.
        if (error != null || path == null || !isAdded) {
            if (isAdded) Toast.makeText(requireContext(), error ?: "", Toast.LENGTH_SHORT).show()
            return
        }
        val appManager = AppManager.getInstance()
        // Kotlin's == is null-safe, so a null source takes the send-file branch.
        if (appManager.source == "details") {
            // Opened from a chat: the file goes to that chat as its voice notes do, and the chat
            // fetches it back once stored.
            val app = requireContext().applicationContext
            object : MediaUploadTask(app, appManager.selectedConversation, path,
                AppConfig.getInstance().getValue("baseurl") + "/rest/mobilechat/chat/sendFileMessage",
                CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid")), "") {
                override fun onPostExecute(message: String?) = app.sendBroadcast(Intent(app.getString(R.string.chat_broadcast)))
            }.execute("")
        } else {
            // Path and caption are added as a pair, which keeps both lists the same length; this
            // file gets an empty caption.
            appManager.selectedFilePaths.add(path)
            appManager.selectedCaptions.add("")
            appManager.isSendFileMode = true
        }
        requireActivity().onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (pendingRecord.element as? Runnable)?.let { handler.removeCallbacks(it) }
        binding = null
    }
}

/** Starts a video on a long press of the shutter and counts its seconds until the release. */
@Suppress("UNUSED_PARAMETER")
internal fun handleLongPress(
    options: Options,
    helper: ShutterHelper,
    binding: FragmentPixBinding,
    onLongPressCallback: (Uri, String?) -> Unit,
    recordingStarted: Ref.BooleanRef,
    lastTapTime: Ref.IntRef,
    pendingRecord: Ref.ObjectRef<Any?>,
    handler: Handler,
    cameraController: CameraController,
    view: View
): Boolean {
    // A false result reports the long press as unhandled. When a long-click listener passes that
    // result on, Android still delivers the click on release, and a photo is taken.
    if (options.getMode() == Mode.Picture || cameraController.getVideoCapture() == null) return false
    recordingStarted.element = true
    lastTapTime.element = (SystemClock.elapsedRealtime() / 1000).toInt()
    helper.recordingStarted(binding)
    val counter = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            // For 75 seconds since the start: 75 / 60 = 1 and 75 % 60 = 15, shown as "01:15".
            val seconds = (SystemClock.elapsedRealtime() / 1000).toInt() - lastTapTime.element
            binding.videoCounter.text = "%02d:%02d".format(seconds / 60, seconds % 60)
            // Reschedules itself every second until onShutterTouch or onDestroyView removes it
            // from the handler.
            handler.postDelayed(this, 1000)
        }
    }
    pendingRecord.element = counter
    handler.post(counter)
    cameraController.recordVideo(onLongPressCallback)
    return true
}

/** Shows the flash setting on the flash button: dimmed when the flash is off. */
internal fun setupFlashButton(binding: FragmentPixBinding, options: Options) {
    binding.flashImage.alpha = if (options.getFlash() == Flash.Off) 0.5f else 1f
}

internal fun View.show() {
    visibility = View.VISIBLE
}

internal fun View.hide() {
    visibility = View.GONE
}
