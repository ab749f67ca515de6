package app.contract;

import kotlin.SinceKotlin;

/**
 * Marker interface for effects.
 */
@SinceKotlin(version = "1.3")
@ContractAnnotation
@kotlin.contracts.ExperimentalContracts
public interface Effect extends ContractDescription {
}
