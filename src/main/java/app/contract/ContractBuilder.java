/*
 * Declares the builder that assembles contract descriptions. returns, returnsValue and calls yield
 * factories whose implies produces conditional effects. callsInPlace turns a function block and an
 * InvocationKind into an effect. A nested helper fills in a default kind.
 */
package app.contract;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.SinceKotlin;
import kotlin.Function;

@SinceKotlin(version = "1.3")
@ContractAnnotation
@kotlin.contracts.ExperimentalContracts
public interface ContractBuilder {

    @NotNull
    @kotlin.contracts.ExperimentalContracts
    ReturnsContract returns();

    @NotNull
    @kotlin.contracts.ExperimentalContracts
    ReturnsContract returnsValue(@Nullable Object value);

    @NotNull
    @kotlin.contracts.ExperimentalContracts
    CallsContract calls();

    @NotNull
    @kotlin.contracts.ExperimentalContracts
    <R> Effect callsInPlace(@NotNull Function<? extends R> block, @NotNull InvocationKind kind);

    // Uses InvocationKind.UNKNOWN when bit 2 of the mask marks the kind as omitted
    final class ContractBuilderDefaults {

        public static Effect callsInPlaceWithDefaults(ContractBuilder receiver, Function block, InvocationKind kind, int mask, Object marker) {
            // A non-null marker always throws, so this path serves only plain calls with defaults
            // and never super calls.
            if (marker != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: callsInPlace");
            // Example: mask 2 replaces any given kind with UNKNOWN, while mask 0 passes the
            // caller's kind through unchanged.
            if ((mask & 2) != 0) kind = InvocationKind.UNKNOWN;
            return receiver.callsInPlace(block, kind);
        }

    }
}
