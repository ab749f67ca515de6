package ql;

import hk.g1_2;

/**
 * Collection that also looks up elements by string key.
 */
@g1_2(version = "1.1")
public interface l_2 extends k_2 {
    /**
     * 获取键对应的元素
     * null if key is not present
     */
    @go.e_2
    public j_2 c(@go.d_2 String key);
}
