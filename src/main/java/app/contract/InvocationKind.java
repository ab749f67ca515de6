/*
 * Lists how often a block passed to callsInPlace may run: at most once, at least once, exactly
 * once, or unknown.
 */
package app.contract;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.3")
@ContractAnnotation
@kotlin.contracts.ExperimentalContracts
public enum InvocationKind {
    @kotlin.contracts.ExperimentalContracts
    AT_MOST_ONCE,

    @kotlin.contracts.ExperimentalContracts
    AT_LEAST_ONCE,

    @kotlin.contracts.ExperimentalContracts
    EXACTLY_ONCE,

    @kotlin.contracts.ExperimentalContracts
    UNKNOWN
}
