package app.property;

import org.jetbrains.annotations.NotNull;
import kotlin.reflect.KProperty;

/**
 * ValueSetter is a special case of a ValueGetter that can both get and set the value of a property.
 *
 * @param <T> The source type
 * @param <V> The Value type
 */
public interface ValueSetter<T, V> extends ValueGetter<T, V> {

    /**
     * Redeclaring get leaves its contract unchanged. Because set is also abstract, a lambda cannot
     * implement this interface.
     */
    @Override
    V get(T object, @NotNull KProperty<?> property);

    /**
     * Sets the value of a property
     *
     * @param object   the object to set the value in
     * @param property the property being set
     * @param value    the value to set
     */
    void set(T object, @NotNull KProperty<?> property, V value);
}
