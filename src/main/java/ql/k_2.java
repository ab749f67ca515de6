package ql;

import java.util.Collection;

/**
 * Indexed collection whose elements may be missing (null).
 */
public interface k_2 extends Collection<j_2>, el.a_2 {
    /**
     * Returns null for a missing element, so callers must check before use.
     */
    @go.e_2
    public j_2 get(int index);
}
