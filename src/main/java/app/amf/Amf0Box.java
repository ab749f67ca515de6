/*
 * Describes an MP4 sample entry of type amf0 that holds no fields of its own beyond the standard
 * sample entry prefix. Writing and parsing mirror each other: eight fixed bytes (six reserved,
 * then the data reference index), followed by child boxes handled by the container base class.
 * getSize must agree with what getBox writes, so both count those eight bytes on top of the
 * container size.
 */
package app.amf;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

import org.mp4parser.BoxParser;
import org.mp4parser.boxes.sampleentry.AbstractSampleEntry;
import org.mp4parser.tools.IsoTypeReader;
import org.mp4parser.tools.IsoTypeWriter;

public class Amf0Box extends AbstractSampleEntry {

    public static final String TYPE = "amf0";

    public Amf0Box() {
        super(TYPE);
    }

    @Override
    public void getBox(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(getHeader());

        // The six leading bytes stay zero because a fresh ByteBuffer is zero-filled; only the last
        // two carry the index.
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        ((Buffer) byteBuffer).position(6);
        IsoTypeWriter.writeUInt16(byteBuffer, dataReferenceIndex);
        ((Buffer) byteBuffer).rewind();
        writableByteChannel.write(byteBuffer);

        writeContainer(writableByteChannel);
    }

    @Override
    public long getSize() {
        // container content plus the 8 bytes of sample entry fields
        long size = getContainerSize() + 8L;

        // the box header takes 8 more bytes when a 64-bit size is needed
        long headerSize = 8;
        headerSize += largeBox || size >= 4294967296L ? 8 : 0;

        // Example: 100 bytes of children gives 108, plus an 8-byte header, so 116.
        return headerSize + size;
    }

    @Override
    public void parse(ReadableByteChannel easeDataSource, ByteBuffer header, long size, BoxParser io_box_parser) throws IOException {
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        easeDataSource.read(byteBuffer);
        ((Buffer) byteBuffer).position(6);
        dataReferenceIndex = IsoTypeReader.readUInt16(byteBuffer);
        // The eight prefix bytes just read are subtracted, so the remaining size handed to
        // initContainer covers only the child boxes.
        long dataInBox = (size - 8L);
        initContainer(easeDataSource, dataInBox, io_box_parser);
    }
}
