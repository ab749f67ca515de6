package qk;

import kotlin.SinceKotlin;

/**
 * Can be resumed later with a result; carries its own context.
 */
@SinceKotlin(version = "1.3")
public interface d_2<T> {
    @org.jetbrains.annotations.NotNull
    kotlin.coroutines.CoroutineContext getContext();

    /**
     * The result is typed Object, not T, so the compiler does not check it.
     */
    void resumeWith(@org.jetbrains.annotations.NotNull Object p0);
}
