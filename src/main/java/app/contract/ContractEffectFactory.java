/*
 * Shared parent of the returns and calls contracts, whose implies turns a boolean expression into
 * a ConditionalEffect.
 */
package app.contract;

import org.jetbrains.annotations.NotNull;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.3")
@ContractAnnotation
@kotlin.contracts.ExperimentalContracts
public interface ContractEffectFactory extends ContractDescription {

    @NotNull
    @ContractAnnotation
    @kotlin.contracts.ExperimentalContracts
    ConditionalEffect implies(boolean booleanExpression);

}
