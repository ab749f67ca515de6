/*
 * Holds one URL, parsed once, and opens connections to it on request.
 */
package model.download;

import androidx.annotation.NonNull;
import androidx.annotation.Keep;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Opens a connection to a URL.
 */
@Keep
public class UrlConnector {
  public final URL url;
  @Keep
  public UrlConnector(@NonNull String urlString) throws MalformedURLException {
    // A malformed string fails here with MalformedURLException rather than when connecting.
    this.url = new URL(urlString);
  }
  @Keep
  public @NonNull URLConnection openConnection() throws IOException {
    // Each call returns a new URLConnection.
    return url.openConnection();
  }
}
