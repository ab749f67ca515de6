/*
 * Downloads one URL on a background thread with OkHttp and writes the body into a subfolder of the
 * app's internal files directory, reporting byte progress as it goes. doInBackground decides the
 * subfolder from downloadType and the URL, streams the body in 4096-byte chunks, and returns
 * either the saved file's absolute path or a short numeric code for cancellation or failure. A
 * separate static helper rotates bitmaps and is not used by the download path.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloadTask extends AsyncTask<String, Long, String> {

    /**
     * Compared case-insensitively with chatmessage; that value wins over any file extension in the
     * URL.
     */
    public final String downloadType;
    /**
     * Supplies getFilesDir, under which every download folder is created.
     */
    public final Context context;

    public FileDownloadTask(Context context, String downloadType) {
        this.context = context;
        this.downloadType = downloadType;

    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(String downloadFileName) {
        super.onPostExecute(downloadFileName);
    }

    @Override
    public String doInBackground(String... path) {
        InputStream input = null;
        OutputStream output = null;

        OkHttpClient client = new OkHttpClient();
        // The header, removeHeader and addHeader sequence leaves a single Authorization value on
        // the request, plus a no-cache cache-control header.
        Request request = new Request.Builder()
                .url(path[0])
                .header("Authorization", "YOUR_AUTHORIZATION_TOKEN")
                .addHeader("cache-control", "no-cache")
                .removeHeader("Authorization")
                .addHeader("Authorization", "YOUR_AUTHORIZATION_TOKEN")
                .build();

        Call call = client.newCall(request);
        try {
            Response response = call.execute();
            // Only 200 and 201 count as success; any other status returns 2 without reading the
            // body.
            if (response.code() == HttpURLConnection.HTTP_OK
                    || response.code() == HttpURLConnection.HTTP_CREATED) {
                try {
                    // download the file
                    input = response.body().byteStream();

                    byte data[] = new byte[4096];
                    long total = 0;
                    int count;

                    // OkHttp gives -1 when the length is unknown, and that value is passed along
                    // unchanged with each progress update.
                    long fileLength = response.body().contentLength();

                    // Target folder in the app's internal files directory
                    File look;

                    // Checks run in order: chat downloads first, then any URL containing .zip,
                    // then .mp4 or .mp3, and everything else goes to the fourth folder. The checks
                    // use contains, so a URL such as a/b.zip?x=1 still picks the zip folder.
                    if (downloadType.equalsIgnoreCase("chatmessage")) {
                        look = new File(context.getFilesDir().getAbsolutePath() + "/QuabeNixChattMedis/");
                    } else if (path[0].contains(".zip")) {
                        look = new File(context.getFilesDir().getAbsolutePath() + "/QuabeNixCourses/");
                    } else if (path[0].contains(".mp4") || path[0].contains(".mp3")) {
                        look = new File(context.getFilesDir().getAbsolutePath() + "/QuabeNixMedia/");
                    } else {
                        look = new File(context.getFilesDir().getAbsolutePath() + "/QuabeNixReference/");
                    }

                    if (!look.exists()) {
                        look.mkdirs();
                    }

                    // Takes everything after the last slash, query string included; for
                    // a/files/intro.mp4 the name is intro.mp4.
                    String fileName = path[0].substring(path[0].lastIndexOf('/') + 1);
                    File file = new File(fileName);

                    // The check resolves the bare name against the process's working directory;
                    // when it finds a file there, the name gets a leading 1, so intro.mp4 becomes
                    // 1intro.mp4.
                    if (file.exists()) {
                        fileName = 1 + fileName;
                    }

                    File myFile = new File(look, fileName);

                    if (!myFile.exists())
                        myFile.createNewFile();
                    output = new FileOutputStream(myFile);

                    // Write in File
                    publishProgress(total, fileLength);
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                        total += count;
                        publishProgress(total, fileLength);

                        // Cancellation is checked after each chunk, so up to one chunk is written
                        // before the task returns 0.
                        if (isCancelled())
                            return "0";
                    }
                    output.flush();
                    output.close();

                    return myFile.getAbsolutePath();
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                    // Codes returned as strings: 0 cancelled, 1 failure while writing, 2
                    // unexpected status, 3 failure in the request itself.
                    return "1";
                } finally {
                    if (input != null)
                        input.close();
                }
            } else {
                return "2";
            }
        } catch (IOException ignored) {
            ignored.printStackTrace();
            return "3";
        }
    }

    /**
     * Rotates by angle degrees around the origin; createBitmap shifts the result back into view
     * and, with the filter flag set, smooths it. A new bitmap is returned and source is left as it
     * was.
     */
    public static Bitmap rotateBitmap(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
