/*
 * Turns a long press on a view into one call to handleLongPress, handing it the options, helper,
 * binding, callback, handler, camera controller and three Ref boxes.
 */
package app.camera

import android.net.Uri
import android.os.Handler
import android.view.View
import app.binding.FragmentPixBinding
import com.quabenix.kenyaairways.ui.whatsappcamera.models.Options
import helper.ShutterHelper
import kotlin.jvm.internal.Ref

/**
 * The Ref holders are mutable boxes, so any change handleLongPress makes to them is seen by every
 * other holder of the same instances.
 */
class ShutterLongClickListener(
    private val options: Options,
    private val helper: ShutterHelper,
    private val binding: FragmentPixBinding,
    private val onLongPressCallback: (Uri, String?) -> Unit,
    private val recordingStarted: Ref.BooleanRef,
    private val lastTapTime: Ref.IntRef,
    private val pendingRecord: Ref.ObjectRef<Any?>,
    private val handler: Handler,
    private val cameraController: CameraController
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // Whatever handleLongPress returns is the long-click result; true tells Android the press
        // was consumed.
        return handleLongPress(
            options,
            helper,
            binding,
            onLongPressCallback,
            recordingStarted,
            lastTapTime,
            pendingRecord,
            handler,
            cameraController,
            view
        )
    }
}
