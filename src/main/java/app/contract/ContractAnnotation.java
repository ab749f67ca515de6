package app.contract;

import hk.c1_2;
import hk.g1_2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the contract declarations.
 */
@ik.c_2
@ik.e_2(ik.a_2.BINARY)
@Documented
@Retention(RetentionPolicy.CLASS)
@c1_2
@g1_2(version = "1.3")
public @interface ContractAnnotation { }
