/*
 * An immutable float point, returned by Point3D.of, whose equality is by value against any
 * Point3D.
 */
package geometry;

/** Implementation of a generic type used to represent a point in 3D space. */
public final class PointF3D extends Point3D {

  public final float x, y, z;

  public PointF3D(float x, float y, float z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  @Override
  public final float getX() {
    return x;
  }

  @Override
  public final float getY() {
    return y;
  }

  @Override
  public final float getZ() {
    return z;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (o instanceof Point3D) {
      Point3D that = (Point3D) o;
      // Compares bit patterns rather than using ==, so NaN equals NaN while 0.0f and -0.0f differ.
      // Any Point3D subclass with the same three coordinates counts as equal.
      return Float.floatToIntBits(x) == Float.floatToIntBits(that.getX())
          && Float.floatToIntBits(y) == Float.floatToIntBits(that.getY())
          && Float.floatToIntBits(z) == Float.floatToIntBits(that.getZ());
    }

    return false;
  }

  @Override
  public final int hashCode() {
    // Folds the bits of each coordinate in x, y, z order by multiplying and then xoring, which
    // agrees with equals because both use floatToIntBits.
    int h = 1;
    h *= 1000003;
    h ^= Float.floatToIntBits(x);
    h *= 1000003;
    h ^= Float.floatToIntBits(y);
    h *= 1000003;
    h ^= Float.floatToIntBits(z);
    return h;
  }

  @Override
  public final String toString() {
    return "PointF3D{"
        + "x="
        + x
        + ", "
        + "y="
        + y
        + ", "
        + "z="
        + z
        + "}";
  }
}
