/*
 * Holds three static methods whose bodies are empty, so calling any of them does nothing; only
 * their Kotlin version annotations differ.
 */
package ql;

import kotlin.SinceKotlin;
import kotlin.WasExperimental;

public final class g0_2 {
    @SinceKotlin(version = "1.1")
    public static void a() {
    }

    @SinceKotlin(version = "1.1")
    public static void c() {
    }

    @SinceKotlin(version = "1.4")
    @WasExperimental(markerClass = kotlin.ExperimentalStdlibApi.class)
    public static void b() {
    }
}
