package app.contract;

import go.d_2;

import hk.g1_2;

@g1_2(version = "1.3")
@ContractAnnotation
@vk.b_2
public interface ContractEffectFactory extends ContractDescription {

    @d_2
    @ContractAnnotation
    @vk.b_2
    ConditionalEffect implies(boolean booleanExpression);

}
