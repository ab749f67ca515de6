package ql;

/**
 * Flag described by a bit mask and a value.
 */
public interface i_2 {
    /**
     * Mask and value come as a pair; neither alone identifies the flag.
     */
    public int getMask();

    public int getValue();
}
