package gardalix;

import android.text.TextUtils;

import com.google.android.gms.internal.firebase_ml.zzdr;
import com.google.android.gms.internal.firebase_ml.zzhr;

import androidx.annotation.Nullable;

import javax.annotation.concurrent.Immutable;

/**
 * A label found in the image.
 */
@Immutable
public class ImageLabel {

    /** General label found in the image. */
    public final String description;

    /** Confidence score. */
    public final float score;

    /** Entity ID of the label. */
    public final String mid;

    /**
     * Null description or mid becomes an empty string, so the fields are never null.
     */
    public ImageLabel(@Nullable String description, float score, @Nullable String mid) {
        this.description = description == null ? "" : description;
        this.mid = mid == null ? "" : mid;
        // Clamps score into [0, 1]; for example -0.2 becomes 0 and 1.5 becomes 1, and NaN is kept
        // because Float.compare orders it above 1.
        this.score = Float.compare(score, 0) < 0 ? 0 : Float.compare(score, 1) > 0 ? 1 : score;
    }

    /**
     * Returns null instead of a label when the proto is null or lacks a usable description, mid or
     * score.
     */
    @Nullable
    public static ImageLabel fromProto(@Nullable zzdr proto) {
        if (proto == null) {
            return null;
        }

        float score = zzhr.zza(proto.zzcn());
        String description = proto.getDescription();
        String mid = proto.getMid();

        // Empty or null description drops the whole annotation, not just that field.
        if (TextUtils.isEmpty(description)) {
            return null;
        }

        if (TextUtils.isEmpty(mid)) {
            return null;
        }

        // A score of exactly zero, including after conversion, is treated as absent and the label
        // is skipped.
        if (Float.compare(score, 0) == 0) {
            return null;
        }

        return new ImageLabel(description, score, mid);
    }

    /**
     * Confidence of the label, from {@code 0.0f} (completely uncertain) to {@code 1.0F} (completely
     * certain).
     */
    public float getScore() {
        return score;
    }

    /** The entity ID of the label. */
    public String getMid() {
        return mid;
    }

    /** Text description of the label detected in the image. */
    public String getDescription() {
        return description;
    }
}
