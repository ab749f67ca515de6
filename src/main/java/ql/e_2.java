package ql;

/**
 * Parent of c_2; declares nothing of its own.
 */
public class e_2 {
}
