package geometry;

import androidx.annotation.NonNull;

/**
 * Basic data type to represent a point in 3D space.
 */
public abstract class Point3D {

  /**
   * Returns a new {@link Point3D} instance with given x, y and z values.
   */
  @NonNull
  public static Point3D of(float x, float y, float z) {
    // Always yields a PointF3D, so equality and hashing follow that class, comparing by the bit
    // patterns of the three floats.
    return new PointF3D(x, y, z);
  }

  /** X-axis value (horizontal position). */
  public abstract float getX();

  /** Y-axis value (vertical position). */
  public abstract float getY();

  /** Z-axis (depth). */
  public abstract float getZ();
}
