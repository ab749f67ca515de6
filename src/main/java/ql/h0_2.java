package ql;

import kotlin.ReplaceWith;
import kotlin.SinceKotlin;

/**
 * Miscellaneous symbols.
 * 杂项符号
 */
public final class h0_2 {
    /**
     * Non-breaking space.
     * 非断空格
     */
    public static final char g = '\u00A0';

    /**
     * Cent sign.
     * 分币符号
     */
    public static final char i = '\u00A2';

    /**
     * Pound sign.
     * 磅符号
     */
    public static final char j = '\u00A3';

    /**
     * Section sign.
     * 章节符号
     */
    public static final char k = '\u00A7';

    /**
     * Copyright sign.
     * 版权符号
     */
    public static final char l = '\u00A9';

    /**
     * Registered sign.
     * 注册商标符号
     */
    public static final char o = '\u00AE';

    /**
     * Degree sign.
     * 度符号
     */
    public static final char p = '\u00B0';

    /**
     * Plus-minus sign.
     * 加减号
     */
    public static final char q = '\u00B1';

    /**
     * Pilcrow sign.
     */
    public static final char r = '\u00B6';

    /**
     * Middle dot.
     * 中间点
     */
    public static final char s = '\u00B7';

    /**
     * Fraction one half.
     * 一半的分数
     */
    public static final char t = '\u00BD';

    /**
     *  Multiplication sign.
     *  乘号
     */
    public static final char h = '\u00D7';

    /**
     *  Left-pointing double angle quotation mark, left-pointing guillemet.
     *  左指向双角引号
     */
    public static final char m = '\u00AB';

    /**
     *  Right-pointing double angle quotation mark, right-pointing guillemet.
     *  右指向双角引号，右指向出版标记
     */
    public static final char n = '\u00BB';

    /**
     *  Double quote.
     *  双引号
     */
    public static final char b = '"';

    /**
     *  Dollar sign.
     */
    public static final char c = '$';

    /**
     *  Ampersand.
     */
    public static final char d = '&';

    /**
     *  Less-than sign.
     */
    public static final char e = '<';

    /**
     *  Greater-than sign.
     */
    public static final char f = '>';

    /**
     *  Bullet.
     */
    public static final char E = '\u2022';

    /**
     *  Horizontal ellipsis.
     */
    public static final char F = '\u2026';

    /**
     *  Prime.
     */
    public static final char G = '\u2032';

    /**
     *  Double prime.
     */
    public static final char H = '\u2033';

    /**
     *  Em dash.
     */
    public static final char v = '\u2014';

    /**
     *  En dash.
     */
    public static final char u = '\u2013';

    /**
     *  Single low-9 quote.
     */
    public static final char y = '\u201A';

    /**
     *  Single left-pointing quote.
     */
    public static final char w = '\u2018';

    /**
     *  Single right-pointing quote.
     */
    public static final char x = '\u2019';

    /**
     *  Double left-pointing quote.
     */
    public static final char z = '\u201C';

    /**
     *  Double right-pointing quote.
     */
    public static final char A = '\u201D';

    /**
     *  Double low-9 quote.
     */
    public static final char B = '\u201E';
    /**
     *  Dagger.
     */
    public static final char C = '\u2020';
    /**
     *  Double dagger.
     */
    public static final char D = '\u2021';
    /**
     *  Euro sign.
     */
    public static final char I = '\u20AC';
    /**
     *  Trade mark sign.
     */
    public static final char J = '\u2122';
    /**
     *  Almost equal to.
     */
    public static final char K = '\u2248';
    /**
     *  Not equal to.
     */
    public static final char L = '\u2260';
    /**
     *  Less-than or equal to.
     */
    public static final char M = '\u2264';
    /**
     *  Greater-than or equal to.
     */
    public static final char N = '\u2265';

    /**
     * Empty bodies; only the version annotation is carried, so calls do nothing.
     */
    @SinceKotlin(version = "1.6")
    public static void a() {
    }

    @SinceKotlin(version = "1.6")
    public static void c() {
    }

    /**
     * Carries only deprecation data with a replacement expression; the body is empty and calling
     * it does nothing.
     */
    @kotlin.Deprecated(message = "This constant has a typo in the name. Use leftGuillemet instead.", replaceWith = @ReplaceWith(expression = "Typography.leftGuillemet", imports = {}))
    @kotlin.DeprecatedSinceKotlin(warningSince = "1.6")
    public static void b() {
    }

    /**
     * Same deprecation data as b, with the right-hand replacement.
     */
    @kotlin.Deprecated(message = "This constant has a typo in the name. Use rightGuillemet instead.", replaceWith = @ReplaceWith(expression = "Typography.rightGuillemet", imports = {}))
    @kotlin.DeprecatedSinceKotlin(warningSince = "1.6")
    public static void d() {
    }

    /**
     * O holds the same char as m, so code testing either constant matches the same character.
     * Static final chars are inlined where used, so changing a value needs callers recompiled.
     */
    public static final char O = m;
    /**
     * P mirrors n in the same way.
     */
    public static final char P = n;
    /**
     * Shared instance; every field is static, so it holds no state of its own. All constants are
     * BMP code points, which is why each fits in one char.
     */
    @org.jetbrains.annotations.NotNull
    public static final h0_2 a = new h0_2();
}
