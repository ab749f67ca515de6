package ql;

import kotlin.SinceKotlin;
import kotlin.text.MatchGroup;

/**
 * Collection that also looks up elements by string key.
 */
@SinceKotlin(version = "1.1")
public interface l_2 extends k_2 {
    /**
     * 获取键对应的元素
     * null if key is not present
     */
    @org.jetbrains.annotations.Nullable
    public MatchGroup c(@org.jetbrains.annotations.NotNull String key);
}
