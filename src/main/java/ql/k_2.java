package ql;

import java.util.Collection;
import kotlin.text.MatchGroup;

/**
 * Indexed collection whose elements may be missing (null).
 */
public interface k_2 extends Collection<MatchGroup>, kotlin.jvm.internal.markers.KMappedMarker {
    /**
     * Returns null for a missing element, so callers must check before use.
     */
    @org.jetbrains.annotations.Nullable
    public MatchGroup get(int index);
}
