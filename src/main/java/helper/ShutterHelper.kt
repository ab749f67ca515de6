package helper

import android.view.View
import app.binding.FragmentPixBinding

/** Shows on the camera screen whether the shutter is recording: the counter and the hint. */
class ShutterHelper {

    fun recordingStarted(binding: FragmentPixBinding) {
        // Each recording restarts the counter at 00:00. The hint below stays hidden while it runs,
        // and recordingStopped shows it again.
        binding.videoCounter.text = "00:00"
        binding.videoCounterLayout.visibility = View.VISIBLE
        binding.messageBottom.visibility = View.GONE
    }

    fun recordingStopped(binding: FragmentPixBinding) {
        binding.videoCounterLayout.visibility = View.GONE
        binding.messageBottom.visibility = View.VISIBLE
    }
}
