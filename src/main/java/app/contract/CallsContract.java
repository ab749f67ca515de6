/*
 * Contract returned by calls, adding nothing beyond the inherited implies.
 */
package app.contract;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.3")
@ContractAnnotation
@kotlin.contracts.ExperimentalContracts
public interface CallsContract extends ContractEffectFactory { }
