package ql;

/**
 * Parent of s_2; declares nothing of its own.
 */
public class e0_2 {
}
