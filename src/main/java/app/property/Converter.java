package app.property;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import kotlin.reflect.KProperty;

/**
 * Produces a value of type {@code D} from a value of type {@code T} for a property.
 *
 * @param <T> the type of the value to be converted
 * @param <D> the destination type the value will be converted to
 */
@SinceKotlin(version = "1.4")
public interface Converter<T, D> {

    /**
     * Converts the specified value
     *
     * @param value    the value to convert
     * @param property the property being converted
     * @return the converted value
     */
    D convert(T value, @NotNull KProperty<?> property);
}
