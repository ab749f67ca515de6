/*
 * Holds an android.media.Image and hands out either the image itself or its planes.
 */
package geometry;

import android.media.Image;

public final class ImageFrame {

  public final Image image;

  public ImageFrame(Image image) {
    this.image = image;
  }

  public final Image getImage() {
    return image;
  }

  public final Image.Plane[] getPlanes() {
    return image.getPlanes();
  }
}
