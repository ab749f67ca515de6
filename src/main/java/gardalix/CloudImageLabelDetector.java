package gardalix;

import com.google.android.gms.common.internal.u_2;
import com.google.android.gms.internal.firebase_ml.zzdh;
import com.google.android.gms.internal.firebase_ml.zzdr;
import com.google.android.gms.internal.firebase_ml.zzfz;
import com.google.android.gms.internal.firebase_ml.zzgf;
import com.google.android.gms.internal.firebase_ml.zzgw;
import com.google.android.gms.internal.firebase_ml.zzht;
import com.google.android.gms.tasks.Task;

import ed.AppInitializer;

import androidx.annotation.NonNull;

import image.VisionImage;

import options.ImageLabelerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The detector that performs cloud-based label detection on the image.
 */
public class CloudImageLabelDetector extends zzht<List<ImageLabel>> {

    /**
     * Shared across all apps: the key is options only, so a second app with equal options gets the
     * detector built for the first.
     */
    public static final Map<ImageLabelerOptions, CloudImageLabelDetector> INSTANCES =
            new HashMap<>();

    /**
     * Logs a create event each time a detector is constructed, so getInstance reuse avoids
     * repeated create events.
     */
    public CloudImageLabelDetector(@NonNull AppInitializer app, @NonNull ImageLabelerOptions options) {
        super(app, options);
        zzgw.zza(app, 1).zza(zzfz.zzo.zzdz(), zzgf.CLOUD_IMAGE_LABEL_CREATE);
    }

    /**
     * Gets the detector for the given options, creating it on first use.
     *
     * <p>Detectors are cached by options only.
     */
    public static synchronized CloudImageLabelDetector getInstance(
            @NonNull AppInitializer app, @NonNull ImageLabelerOptions options) {

        // Options is checked before the map lookup because it is the cache key.
        u_2.m(options, "Options must not be null");

        // Whole method is synchronized on the class, so check-then-put cannot create two detectors
        // for equal options.
        CloudImageLabelDetector instance = INSTANCES.get(options);
        if (instance == null) {
            instance = new CloudImageLabelDetector(app, options);
            INSTANCES.put(options, instance);
        }

        return instance;
    }

    /**
     * Detects labels for a given {@link VisionImage}.
     *
     * <p>This method returns results asynchronously through the returned {@link Task}.
     *
     * @param image a {@link VisionImage} object containing an image and metadata.
     * @return Task&lt;List&lt;ImageLabel&gt;&gt; object that contains a list of {@link
     *     ImageLabel} objects when the call completes successfully.
     */
    @Override
    public Task<List<ImageLabel>> detectInImage(@NonNull VisionImage image) {
        // Logs a detect event on every call, before delegating the actual work.
        zzgw.zza(this.zzsk, 1).zza(zzfz.zzo.zzdz(), zzgf.CLOUD_IMAGE_LABEL_DETECT);
        return super.detectInImage(image);
    }

    @Override
    public final List<ImageLabel> zza(@NonNull zzdh response) {
        // A missing annotation list yields an empty result rather than null.
        if (response.zzce() == null) {
            return new ArrayList<>();
        }

        List<zzdr> annotations = response.zzce();
        List<ImageLabel> results = new ArrayList<>();

        // Annotations that fromProto rejects are dropped, so the result can be shorter than the
        // response list.
        for (zzdr annotation : annotations) {
            ImageLabel label = ImageLabel.fromProto(annotation);
            if (label != null) {
                results.add(label);
            }
        }

        return results;
    }

    @Override
    public final String zzgc() {
        // Feature name sent with the cloud request; it must match the label detection type.
        return "LABEL_DETECTION";
    }
}
