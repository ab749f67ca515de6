/*
 * A final subclass of e0_2 that declares no members of its own.
 */
package ql;

public final class s_2 extends e0_2 {
}
