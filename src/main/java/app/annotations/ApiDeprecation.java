/*
 * Declares an empty marker annotation that carries Kotlin deprecation metadata (warning level,
 * empty message) and a Kotlin since-version. It is kept in class files but not at run time, and it
 * is documented.
 */
package app.annotations;

import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.SinceKotlin;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.MustBeDocumented;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Deprecated(
    message = "",
    level = DeprecationLevel.WARNING
)
@SinceKotlin(
    version = "1.4"
)
@Retention(RetentionPolicy.CLASS)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@MustBeDocumented
@Documented
public @interface ApiDeprecation {
}
