package app.contract;

import hk.g1_2;

@g1_2(version = "1.3")
@ContractAnnotation
@vk.b_2
public interface ReturnsContract extends ContractEffectFactory { }
