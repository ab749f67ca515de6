package geometry;

import com.google.android.gms.internal.mlkit_vision_common.zzp;

import androidx.annotation.NonNull;
import androidx.annotation.Keep;

import java.util.List;

/**
 * Holds three elements of the same type as a list.
 */
public class Triple<T> {
  /**
   * Built by zzj from the three constructor arguments and returned directly as this triple's list
   * by getValues.
   */
  public final zzp values;

  /**
   * Creates a {@code Triple} instance.
   *
   * @param first first element held by this triple;
   * @param second second element held by this triple;
   * @param third third element held by this triple;
   */
  @Keep
  public Triple(@NonNull T first, @NonNull T second, @NonNull T third) {
    // Element order is kept as given: first, second, third.
    values = zzp.zzj(first, second, third);
  }

  /** Gets a list containing the elements held by this triple. */
  @NonNull
  public List<T> getValues() {
    return values;
  }
}
