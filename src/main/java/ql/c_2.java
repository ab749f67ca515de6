/*
 * A final subclass of e_2 that declares no members of its own.
 */
package ql;

public final class c_2 extends e_2 {
}
