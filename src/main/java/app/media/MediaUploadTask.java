/*
 * Uploads one chat media file as a multipart POST on a background thread. doInBackground first
 * compresses an .mp4 through VideoCompressor, then uploadFile picks a media type from the path.
 * Images are recompressed in place as JPEG, with rotation taken from their EXIF orientation,
 * before the body is built. The remaining form fields come from the ConversationHome and the
 * constructor arguments. Errors are printed or logged, and the task always returns null, so
 * callers learn nothing about success from its result.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.TimeZone;

import app.conversation.ConversationHome;
import androidx.exifinterface.media.ExifInterface;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import video.VideoCompressor;

public class MediaUploadTask extends AsyncTask<String, Long, String> {

    /**
     * Supplies the client, group id and group type sent as form fields.
     */
    public final ConversationHome listHome;
    public final String apiPath;
    /**
     * The original path; both media type and content type are chosen from it, even after a video
     * is swapped for its compressed copy.
     */
    public final String filePath;
    public final String learnerId;
    public final String caption;
    public final Context context;

    public MediaUploadTask(Context context, ConversationHome home, String fileUrl, String apiPath, String learnerId, String caption) {
        this.context = context;
        this.listHome = home;
        this.filePath = fileUrl;
        this.apiPath = apiPath;
        this.learnerId = learnerId;
        this.caption = caption;
    }

    public static int exifToDegrees(int exifOrientation) {
        // EXIF orientation codes: 6 = rotated 90, 3 = rotated 180, 8 = rotated 270
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        } else {
            return 0;

        }
    }

    /**
     * preRotate on a fresh identity matrix gives the same rotation as postRotate; createBitmap
     * returns a new bitmap, turned so the image sits upright after rotation.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotationAngleDegree) {
        Matrix matrix = new Matrix();
        matrix.preRotate(rotationAngleDegree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

    }

    /**
     * Returns 0 when the file has no orientation tag, since the default is ORIENTATION_NORMAL, and
     * also when reading the EXIF data fails.
     */
    public static int getExifRotation(final File imageFile) {
        ExifInterface exif;
        int rotation = 0;
        try {
            exif = new ExifInterface(imageFile.getPath());
            if (exif == null) {
                return 0;
            } else {
                int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                rotation = exifToDegrees(exifOrientation);
            }
        } catch (IOException ignored) {
            ignored.printStackTrace();
        }

        return rotation;
    }

    /**
     * Decodes, rotates by EXIF and re-encodes at JPEG quality 70, then overwrites the same file,
     * so EXIF orientation 6 yields pixels turned 90 degrees. Returns the same File on success and
     * null if any step throws.
     */
    public static File compressImage(File file) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
            int rotation = getExifRotation(file);

            if (rotation != 0) {
                bitmap = rotateBitmap(bitmap, rotation);
            }

            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayBitmapStream);
            byte[] byteFile = byteArrayBitmapStream.toByteArray();

            FileOutputStream fos = new FileOutputStream(file);
            fos.write(byteFile);
            fos.flush();
            fos.close();

            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public String doInBackground(String... path) {
        try {
            String videoPath = filePath;

            // Uses contains, not endsWith, so any path with .mp4 in it goes through video
            // compression, and the returned path is uploaded instead of the original.
            if (filePath.contains(".mp4")) {
                videoPath = VideoCompressor.getInstance(context).compressVideo(filePath, context.getFilesDir().getAbsolutePath());
            }

            File file = new File(videoPath);

            uploadFile(file);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(String message) {
        super.onPostExecute(message);
    }

    public void uploadFile(File file) {
        try {
            OkHttpClient client = new OkHttpClient();

            String mediaType = "IMG";
            // Order matters: audio extensions are tested before .mp4, and anything else is treated
            // as an image and compressed here, before RequestBody reads the file.
            if (filePath.contains(".mp3") || filePath.contains(".3gp") || filePath.contains(".m4a")) {
                mediaType = "AUD";
            } else if (filePath.contains(".mp4")) {
                mediaType = "VID";
            } else {
                compressImage(file);
            }


            // Chosen by endsWith, so a .3gp or .m4a file is sent as AUD with
            // application/octet-stream.
            String fileType = "application/octet-stream";
            if (filePath.endsWith(".jpg") || filePath.endsWith(".jpeg")) {
                fileType = "image/jpeg";
            } else if (filePath.endsWith(".png")) {
                fileType = "image/png";
            } else if (filePath.endsWith(".mp4")) {
                fileType = "video/mp4";
            } else if (filePath.endsWith(".mp3")) {
                fileType = "audio/mpeg";
            }

            MediaType FileTYPE = MediaType.parse(fileType);

            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("clientid", "" + listHome.getClientId())
                    .addFormDataPart("learnerid", learnerId)
                    .addFormDataPart("sharedid", "" + listHome.getGroupId())
                    .addFormDataPart("sharedtype", listHome.getGroupType())
                    .addFormDataPart("mediatype", mediaType)
                    .addFormDataPart("FK_REPLY_ID", "")
                    .addFormDataPart("message", file.getName(), RequestBody.create(FileTYPE, file))
                    .addFormDataPart("caption", caption)
                    .addFormDataPart("timezone", TimeZone.getDefault().getID())
                    .build();

            Request request = new Request.Builder().url(apiPath).post(requestBody)
                    .addHeader("cache-control", "no-cache")
                    .addHeader("Authorization", "YOUR_AUTHORIZATION_TOKEN")
                    .build();
            Response response = client.newCall(request).execute();
            // A non-2xx status only logs the code and body; nothing is retried or reported to the
            // caller.
            if (!response.isSuccessful()) {
                Log.e("Upload Error", "Bad Request: Response code " + response.code());
                Log.e("Upload Error", "Response: " + response.body().string());
            }

            response.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
