package app.contract;

import kotlin.SinceKotlin;

/**
 * Marker interface for contract descriptions.
 */
@SinceKotlin(version = "1.3")
@ContractAnnotation
@kotlin.contracts.ExperimentalContracts
public interface ContractDescription {
}
