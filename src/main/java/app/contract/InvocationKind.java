package app.contract;

import hk.g1_2;

@g1_2(version = "1.3")
@ContractAnnotation
@vk.b_2
public enum InvocationKind {
    @vk.b_2
    AT_MOST_ONCE,

    @vk.b_2
    AT_LEAST_ONCE,

    @vk.b_2
    EXACTLY_ONCE,

    @vk.b_2
    UNKNOWN
}
