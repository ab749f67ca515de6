package app.annotations;

import lang.Deprecated;
import lang.SinceKotlin;

import app.retention.Marker;
import app.retention.RetainedAt;
import app.retention.Retention2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This annotation has no members. CLASS retention keeps it in class files, but reflection cannot
 * see it at runtime.
 */
@Deprecated(
    level = Deprecated.DeprecationLevel.WARNING
)
@SinceKotlin(
    version = "1.4"
)
@Retention(RetentionPolicy.CLASS)
@RetainedAt(Retention2.BINARY)
@Marker
@Documented
public @interface ApiDeprecation {
}
