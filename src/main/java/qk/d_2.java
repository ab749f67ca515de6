package qk;

import hk.g1_2;

/**
 * Can be resumed later with a result; carries its own context.
 */
@g1_2(version = "1.3")
public interface d_2<T> {
    @go.d_2
    g_2 getContext();

    /**
     * The result is typed Object, not T, so the compiler does not check it.
     */
    void resumeWith(@go.d_2 Object p0);
}
