package app.property;

import org.jetbrains.annotations.NotNull;
import kotlin.reflect.KProperty;

/**
 * Value getter which returns the value of a property
 *
 * @param <T> the type to get value from
 * @param <V> the value type
 */
public interface ValueGetter<T, V> {

    /**
     * Returns the value of a property
     *
     * @param object   the object to get the value from
     * @param property the property being read
     * @return the specified property value
     */
    V get(T object, @NotNull KProperty<?> property);
}
