package app.property;

import app.lang.Since;

import app.annotation.NotNull;
import app.reflect.PropertyRef;

/**
 * Produces a value of type {@code D} from a value of type {@code T} for a property.
 *
 * @param <T> the type of the value to be converted
 * @param <D> the destination type the value will be converted to
 */
@Since(version = "1.4")
public interface Converter<T, D> {

    /**
     * Converts the specified value
     *
     * @param value    the value to convert
     * @param property the property being converted
     * @return the converted value
     */
    D convert(T value, @NotNull PropertyRef<?> property);
}
