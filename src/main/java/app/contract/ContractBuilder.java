package app.contract;

import go.d_2;
import go.e_2;

import hk.g1_2;
import hk.v_2;

@g1_2(version = "1.3")
@ContractAnnotation
@vk.b_2
public interface ContractBuilder {

    @d_2
    @vk.b_2
    ReturnsContract returns();

    @d_2
    @vk.b_2
    ReturnsContract returnsValue(@e_2 Object value);

    @d_2
    @vk.b_2
    CallsContract calls();

    @d_2
    @vk.b_2
    <R> Effect callsInPlace(@d_2 v_2<? extends R> block, @d_2 InvocationKind kind);

    // Uses InvocationKind.UNKNOWN when bit 2 of the mask marks the kind as omitted
    final class ContractBuilderDefaults {

        public static Effect callsInPlaceWithDefaults(ContractBuilder receiver, v_2 block, InvocationKind kind, int mask, Object marker) {
            if (marker != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: callsInPlace");
            if ((mask & 2) != 0) kind = InvocationKind.UNKNOWN;
            return receiver.callsInPlace(block, kind);
        }

    }
}
