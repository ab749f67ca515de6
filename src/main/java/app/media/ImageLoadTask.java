/*
 * Fetches an image from a URL on a background thread and shows it in the given ImageView once it
 * is decoded. doInBackground opens an HttpURLConnection and decodes the stream with BitmapFactory;
 * onPostExecute then runs on the UI thread and sets the bitmap only when one was produced.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

    public final String url;
    public final ImageView imageView;

    public ImageLoadTask(String url, ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public Bitmap doInBackground(Void... params) {
        try {
            URL urlConnection = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlConnection
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream yields null for data it cannot decode, and the catch below turns any
            // exception into null as well.
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        // On null the view keeps whatever image it already had.
        if (result != null) {
            imageView.setImageBitmap(result);
        }
    }
}
