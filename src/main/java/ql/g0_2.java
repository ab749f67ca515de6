package ql;

import hk.g1_2;
import hk.q2_2;

/**
 * Holds only empty static methods; their annotations carry the information.
 */
public final class g0_2 {
    @g1_2(version = "1.1")
    public static void a() {
    }

    @g1_2(version = "1.1")
    public static void c() {
    }

    @g1_2(version = "1.4")
    @q2_2(markerClass = hk.s_2.class)
    public static void b() {
    }
}
