/*
 * Stands in for the video compression library that MediaUploadTask calls (a SiliCompressor-style
 * `compressVideo(source, destinationDirectory)` returning the new file's path). Re-encoding needs
 * the device's MediaCodec, which this JVM host lacks, so the video is copied unchanged into the
 * destination directory. Only the members the app calls are here.
 */
package video;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoCompressor {

    private static VideoCompressor instance;


    public static synchronized VideoCompressor getInstance(Context context) {
        if (instance == null) {
            instance = new VideoCompressor();
        }
        return instance;
    }

    /** Writes the video into destinationDirectory and returns the path of the written file. */
    public String compressVideo(String videoFilePath, String destinationDirectory) throws IOException {
        File destination = new File(destinationDirectory);
        destination.mkdirs();
        File output = new File(destination, "VIDEO_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".mp4");
        Files.copy(new File(videoFilePath).toPath(), output.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return output.getAbsolutePath();
    }
}
