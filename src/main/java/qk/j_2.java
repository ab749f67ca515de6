package qk;

import hk.g1_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker annotation for classes, kept in the class file.
 */
@ik.e_2(ik.a_2.BINARY)
@ik.f_2(allowedTargets = ik.b_2.CLASS)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
@g1_2(version = "1.3")
public @interface j_2 {
}
