package app.camera

import android.annotation.SuppressLint
import android.net.Uri
import android.util.DisplayMetrics
import android.util.Log
import android.util.Range
import android.util.Size
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.binding.FragmentPixBinding
import com.quabenix.kenyaairways.ui.whatsappcamera.models.Flash
import com.quabenix.kenyaairways.ui.whatsappcamera.models.Mode
import com.quabenix.kenyaairways.ui.whatsappcamera.models.Options
import com.quabenix.kenyaairways.ui.whatsappcamera.models.Ratio
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Controller class for the CameraX implementation.
 *
 * @param previewView The preview view where the camera preview stream will be streamed.
 * @param activity Reference to the activity which the controller is attached to.
 * @property options Reference to the [Options] object which is used to setup the camera.
 */

class CameraController(
    private val previewView: PreviewView,
    private val activity: FragmentActivity,
    private val options: Options
) {

    companion object {

        /** Format of the picture file name. */

        const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
        const val RATIO_4_3_VALUE = 4.0 / 3.0
        const val RATIO_16_9_VALUE = 16.0 / 9.0
        const val TAG = "CameraXBasic"
    }

    /** Executor used by CameraX use cases. */

    private val executor = ContextCompat.getMainExecutor(activity)

    private var lensFacing = CameraSelector.LENS_FACING_BACK

    /** Camera use cases. */

    private val useCases = ArrayList<UseCase>()

    /** CameraX API camera selector. */

    private var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    /** Lazy loaded CameraX API camera provider instance. */

    private var cameraProvider: ProcessCameraProvider? = null

    /** CameraX API image capture instance. */

    private var imageCapture: ImageCapture? = null

    /** CameraX API video capture instance. */

    private var videoCapture: VideoCapture<Recorder>? = null

    /** The video being recorded, until stopRecording. */

    private var recording: Recording? = null

    /** CameraX API preview use case. */

    private var preview: Preview? = null

    /** Determine aspect ratio for the camera preview stream by comparing it with
     * standard 4/3 and 16/9 values.
     */

    fun computeAspectRatio(width: Int, height: Int): Int {
        // Dividing the longer side by the shorter makes the ratio orientation-independent, so a
        // 1080x1920 portrait screen gives 1.78 just like landscape. A zero side would divide by
        // zero and yield Infinity, which then picks 16:9.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        // Ties go to 4:3. Example: 1080x2400 gives 2.22, which is nearer 1.78 than 1.33, so 16:9
        // is chosen.
        return if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    /**
     * Binds the camera video capture, image capture and/or video capture
     * and image capture use cases to the lifecycle.
     */

    fun bindCameraUseCases(binding: FragmentPixBinding) {

        // Skip the setup if the previewView is not yet attached

        val display = previewView.display ?: return

        // Get screen metrics

        val metrics = DisplayMetrics().also { display.getRealMetrics(it) }

        // Determine aspect ratio to be used

        val screenAspectRatio = when (options.getRatio()) {
            // Only RATIO_AUTO measures the real display; the fixed ratios ignore the screen size.
            Ratio.RATIO_AUTO -> computeAspectRatio(metrics.widthPixels, metrics.heightPixels)
            Ratio.RATIO_4_3 -> AspectRatio.RATIO_4_3
            Ratio.RATIO_16_9 -> AspectRatio.RATIO_16_9
        }
        // Get the preview Rotation

        val rotation = previewView.display.rotation

        // CameraProvider

        val cameraProvider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

        // Clear the useCases array

        useCases.clear()

        // Set lensFacing

        lensFacing = when {

            // If back camera is available and not explicitly requested front camera

            hasBackCamera() && !options.isFrontFacing() -> CameraSelector.LENS_FACING_BACK
            // Requesting a lens the device lacks falls back to whichever camera exists.
            hasFrontCamera() && options.isFrontFacing() -> CameraSelector.LENS_FACING_FRONT
            hasBackCamera() -> CameraSelector.LENS_FACING_BACK
            hasFrontCamera() -> CameraSelector.LENS_FACING_FRONT
            else -> throw IllegalStateException("Back and front camera are unavailable")
        }

        // Build and bind the camera use cases

        cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        // Preview is always bound, whatever the mode, and is added first.
        preview = Preview.Builder().setTargetAspectRatio(screenAspectRatio).setTargetRotation(rotation).build()
        useCases.add(preview!!)

        // Add use cases based on the modes that are supported

        when {

            // Picture mode binds only image capture, so videoCapture keeps whatever value an
            // earlier bind left in it.
            Mode.Picture == options.getMode() -> imageCapture = ImageCapture.Builder().setFlashMode(
                when (options.getFlash()) {
                    Flash.On -> ImageCapture.FLASH_MODE_ON
                    Flash.Off -> ImageCapture.FLASH_MODE_OFF
                    else -> ImageCapture.FLASH_MODE_AUTO
                }
            )
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetAspectRatio(screenAspectRatio)
                .setTargetRotation(rotation)
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build().also { useCases.add(it) }

            // Video mode binds no image capture, but imageCapture is not cleared, so takePhoto can
            // still reach a previously built, now unbound instance.
            Mode.Video == options.getMode() -> videoCapture = buildVideoCapture(
                screenAspectRatio,
                options.getVideoOptions().getVideoBitrate(),
                options.getVideoOptions().getVideoFrameRate(),
                options.getVideoOptions().getAudioBitrate()
            ).also { useCases.add(it) }

            else -> {

                // Any other mode binds preview, image and video together, which some devices may
                // reject as too many use cases; such a failure is logged by the catch below.
                imageCapture = ImageCapture.Builder().setFlashMode(
                    when (options.getFlash()) {
                        Flash.On -> ImageCapture.FLASH_MODE_ON
                        Flash.Off -> ImageCapture.FLASH_MODE_OFF
                        else -> ImageCapture.FLASH_MODE_AUTO
                    }
                )
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .setTargetAspectRatio(screenAspectRatio)
                    .setTargetRotation(rotation).build().also { useCases.add(it) }
                videoCapture = buildVideoCapture(
                    screenAspectRatio,
                    options.getVideoOptions().getVideoBitrate(),
                    options.getVideoOptions().getVideoFrameRate(),
                    options.getVideoOptions().getAudioBitrate()
                ).also { useCases.add(it) }
            }
        }

        // Everything is unbound before rebinding so a repeated call, for example after a lens
        // switch, does not stack use cases on the lifecycle.
        cameraProvider.unbindAll()

        // Every failure here is logged, including a bind rejection. In that case the preview
        // never gets its surface provider and the screen stays blank.
        try {

            //Bind lifecycle to the camera object

            val camera =
                cameraProvider.bindToLifecycle(activity, cameraSelector, *useCases.toTypedArray())

            // Show the flash button if the device has a flash unit

            if (camera.cameraInfo.hasFlashUnit()) {

                binding.flashButton.show()
                // The flash button is wired up only when the camera reports a flash unit.
                setupFlashButton(binding, options)
            }
            // Flash.Disabled hides the button even after it was just shown for a device that has a
            // flash.
            if (options.getFlash() == Flash.Disabled) {
                binding.flashButton.hide()
            }
            // Attach the viewFinder's surface provider to preview use case

            preview?.setSurfaceProvider(previewView.surfaceProvider)

        } catch (exception: Exception) {
            Log.e(TAG, "Use case binding failed", exception)
        }
    }

    /**
     * Unlike the preview in bindCameraUseCases, this one has no target ratio or rotation, and its
     * surface provider is attached at once.
     */
    fun createPreview(): Preview {
        return Preview.Builder().build().apply {
            setSurfaceProvider(previewView.surfaceProvider)
        }
    }

    /**
     * Despite the name, this returns an ImageAnalysis use case. Frames are dropped by the empty
     * analyzer, and KEEP_ONLY_LATEST keeps the queue from backing up.
     */
    fun buildPreview(): ImageAnalysis {
        // The analyzer leaves the frames untouched
        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetResolution(Size(1280, 720))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        // The analyzer runs on the main-thread executor.
        imageAnalysis.setAnalyzer(executor, { })
        return imageAnalysis
    }

    /**
     * The options parameter shadows the property, so the flash mode comes from the argument.
     */
    fun buildImageCapture(options: Options): ImageCapture {
        return ImageCapture.Builder().apply {
            setTargetRotation(previewView.display.rotation)
            // Anything other than On or Off, including Disabled, maps to auto flash.
            setFlashMode(
                when (options.getFlash()) {
                    Flash.On -> ImageCapture.FLASH_MODE_ON
                    Flash.Off -> ImageCapture.FLASH_MODE_OFF
                    else -> ImageCapture.FLASH_MODE_AUTO
                }
            )
        }.setTargetRotation(previewView.display.rotation).build()
    }

    /**
     * The video use case writes through a Recorder, which holds the aspect ratio and the bit rate.
     * The Recorder has no audio bit rate setting, so audioBitRate is not applied.
     */
    fun buildVideoCapture(
        aspectRatio: Int,
        bitrate: Int?,
        frameRate: Int?,
        audioBitRate: Int?
    ): VideoCapture<Recorder> {
        val recorder = Recorder.Builder().setAspectRatio(aspectRatio).apply {
            // A null value leaves the CameraX default for that setting.
            bitrate?.let { setTargetVideoEncodingBitRate(it) }
        }.build()
        return VideoCapture.Builder(recorder).apply {
            setTargetRotation(previewView.display.rotation)
            frameRate?.let { setTargetFrameRate(Range(it, it)) }
        }.build()
    }

    /** Returns the [ImageCapture] use case instance. */

    fun getImageCapture(): ImageCapture? {
        return imageCapture
    }

    /** Returns the directory where captured media is saved. */

    fun getOutputDirectory(): File {
        // This uses the first external media dir, creating a subfolder named by options.getPath(). The
        // media dir is null when external storage is unavailable.
        val mediaDir = activity.externalMediaDirs.firstOrNull()?.let {
            File(it, options.getPath()).apply { mkdirs() }
        }
        // If mkdirs fails or no external dir exists, files go to app-private internal storage
        // instead.
        return if (mediaDir != null && mediaDir.exists()) mediaDir else activity.filesDir
    }

    /** Returns the [VideoCapture] use case instance. */

    fun getVideoCapture(): VideoCapture<Recorder>? {
        return videoCapture
    }

    /** Returns true if the device has a back camera */

    fun hasBackCamera(): Boolean {
        // Before startCamera's future completes, the provider is null, so both checks report
        // false.
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    /** Returns true if the device has a front camera */

    fun hasFrontCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
    }

    /** Overrides the current image capture instance with the provided one. */

    fun setImageCapture(imageCapture: ImageCapture?) {
        this.imageCapture = imageCapture
    }

    /** Utility function to start a CameraProvider instance. */

    fun startCamera(binding: FragmentPixBinding) {
        // The provider is obtained asynchronously. Binding runs only after the future resolves, on
        // the main thread, because bindToLifecycle must be called there.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(activity)
        cameraProviderFuture.addListener({
            // get() does not block here, since the listener runs after completion, but it rethrows
            // if initialisation failed.
            cameraProvider = cameraProviderFuture.get()
            bindCameraUseCases(binding)
        }, ContextCompat.getMainExecutor(activity))
    }

    /** Overrides the current video capture instance with the provided one. */

    fun setVideoCapture(videoCapture: VideoCapture<Recorder>?) {
        this.videoCapture = videoCapture
    }

    /** Triggers an image capture, saves it and notify the callback respectively */

    fun takePhoto(callback: (Uri, String?) -> Unit) {

        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: return
        // Create output file
        val file = File(
            getOutputDirectory(),
            SimpleDateFormat(FILENAME_FORMAT, Locale.US).format(System.currentTimeMillis()) + ".jpg"
        )
        // Create output options object which contains file + metadata
        val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()
        // Set up image capture listener, which is triggered after photo has been taken

        imageCapture.takePicture(
                outputOptions,
                ContextCompat.getMainExecutor(activity),
                object : ImageCapture.OnImageSavedCallback {

                    // The callback gets a file URI built from the local file, not from
                    // output.savedUri, which is null for file-based output.
                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        val uri = Uri.fromFile(file)
                        callback(uri, null)

                    }

                    // On failure the callback receives Uri.EMPTY with the message, so callers must
                    // check the second argument.
                    override fun onError(exc: ImageCaptureException) {
                        // If an error occurs while taking the photo, we send the callback an error details.
                        callback(
                            Uri.EMPTY,
                            exc.message
                        )
                    }
                })
    }

    /** Record a video and notify the callback respectively. */

    @SuppressLint("MissingPermission")
    fun recordVideo(callback: (Uri, String?) -> Unit) {

        // Create output file

        val file = File(
            getOutputDirectory(),
            SimpleDateFormat(FILENAME_FORMAT, Locale.US).format(System.currentTimeMillis()) + ".mp4"
        )

        // Record into the file and notify the callback when done

        recording = videoCapture?.output?.prepareRecording(activity, FileOutputOptions.Builder(file).build())
            ?.withAudioEnabled()?.start(executor) { event ->
                if (event is VideoRecordEvent.Finalize) {
                    // The error path mirrors takePhoto: Uri.EMPTY plus the message.
                    if (event.hasError()) {
                        callback(Uri.EMPTY, event.cause?.message ?: event.error.toString())
                    } else {
                        callback(event.outputResults.outputUri, null)
                    }
                }
            }
    }

    /** Stops the recording that recordVideo started; its file is then handed to the callback. */

    fun stopRecording() {
        recording?.stop()
        recording = null
    }
}
