package app.payload;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the payload types: raw ByteBuffer data under a type id. Each subclass puts itself in
 * the registry under its id when it initializes.
 */
public abstract class Payload {

    /**
     * Concurrent because subclasses register while they initialize, which can happen on any
     * thread. A second class put under the same id replaces the first.
     */
    public static final Map<UUID, Class<? extends Payload>> registry = new ConcurrentHashMap<>();

    public abstract ByteBuffer getBuffer();

    public abstract UUID getTypeId();

    public abstract void setBuffer(ByteBuffer buffer);
}
