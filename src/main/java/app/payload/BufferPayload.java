/*
 * Wraps a ByteBuffer as a Payload and, once the class is initialized, registers itself in
 * Payload's registry under its type id.
 */
package app.payload;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Payload wrapping raw ByteBuffer data, registered under its type id.
 */
public class BufferPayload extends Payload {

    public static UUID typeId;
    static {
        typeId = UUID.fromString("00000000-0000-0000-0000-000000000000");
        Payload.registry.put(typeId, BufferPayload.class);
    }

    public ByteBuffer buffer;

    @Override
    public ByteBuffer getBuffer() {
        // Returns the held buffer itself, so a reader that moves its position affects every
        // holder.
        return buffer;
    }

    @Override
    public UUID getTypeId() {
        return typeId;
    }

    @Override
    public void setBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }
}
