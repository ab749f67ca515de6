package app.contract;

import kotlin.SinceKotlin;

/**
 * Marker interface for conditional effects.
 */
@SinceKotlin(version = "1.3")
@ContractAnnotation
@kotlin.contracts.ExperimentalContracts
public interface ConditionalEffect extends ContractDescription {
}
