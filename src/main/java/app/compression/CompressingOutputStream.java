/*
 * Compresses written bytes into a series of sequences. Each sequence is a token byte packing the
 * literal count and match length, then optional extra length bytes, then the literals, and for a
 * match a two-byte little-endian offset. An LZ77Compressor finds matches and calls onToken for
 * each literal run, back reference and end marker. Tokens become Blocks, which stay in a deque
 * until flushOlderBlocks sees enough bytes after them to write them. A history deque mirrors the
 * uncompressed output so matched bytes can be copied back as literals when emitSequences rewrites
 * the tail at the end.
 */
package app.compression;

import org.apache.commons.compress.compressors.CompressorOutputStream;
import org.apache.commons.compress.compressors.lz77support.LZ77Compressor;
import org.apache.commons.compress.compressors.lz77support.Parameters;
import org.apache.commons.compress.utils.ByteUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;

public class CompressingOutputStream extends CompressorOutputStream<OutputStream> {

    public final OutputStream out;
    /**
     * Calls back onToken while compress and finish run, so blocks and history change inside those
     * calls.
     */
    public final LZ77Compressor encoder;
    /**
     * Reused one-byte buffer for write(int), so no array is made per byte.
     */
    public final byte[] singleByte = new byte[1];
    /**
     * Set once finish has run, so a second finish or a close does not finish the encoder again.
     */
    public boolean finished;

    /**
     * Sequences in output order, oldest first; only the trailing blocks not yet written can still
     * change.
     */
    public final Deque<Block> blocks = new LinkedList<>();
    /**
     * Copies of the uncompressed output, newest array first; offsets count back from the end of
     * the newest array.
     */
    public final Deque<byte[]> history = new LinkedList<>();
    /**
     * Same value as the 4 that encodeToken and writeTo subtract from match lengths.
     */
    public static final int MIN_MATCH_LENGTH = 4;
    /**
     * Number of final uncompressed bytes that emitSequences turns into plain literals.
     */
    public static final int LAST_LITERALS = 12;

    public CompressingOutputStream(OutputStream out) throws IOException {
        this(out, defaultOptions().build());
    }

    public CompressingOutputStream(OutputStream out, Parameters options) throws IOException {
        super(out);
        this.out = out;
        this.encoder = new LZ77Compressor(options, this::onToken);
    }

    /**
     * A 65536-byte window; the offset limit of 65535 fits the two-byte offset written by
     * Block.writeTo, and back references are at least 4 bytes long.
     */
    public static Parameters.Builder defaultOptions() {
        return Parameters.builder(64 << 10)// 64 KB
                .withMinBackReferenceLength(MIN_MATCH_LENGTH)
                .withMaxOffset(65535)
                .withMaxBackReferenceLength(65535)
                .withMaxLiteralLength(65535);
    }

    /**
     * Seeds the encoder's dictionary with a copy of buffer[offset, offset+length) and records it
     * in history, so later matches may point into it and extractHistory can resolve them; no
     * output is written for these bytes, and a length of zero or less does nothing.
     */
    public void appendBytes(byte[] buffer, int offset, int length) {
        if (length > 0) {
            byte[] bytes = Arrays.copyOfRange(buffer, offset, length + offset);
            encoder.prefill(bytes);
            addHistory(bytes);
        }
    }

    @Override
    public void write(int i) throws IOException {
        // Keeps only the low eight bits.
        singleByte[0] = (byte) (i & 0xFF);
        // OutputStream.write(byte[]) passes this one-byte array on to write(byte[], int, int).
        write(singleByte);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        // Output appears only through onToken callbacks, so some bytes may wait inside the encoder
        // until finish.
        encoder.compress(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        // The finally closes the target even when finishing throws.
        try {
            finish();
        } finally {
            out.close();
        }
    }

    /**
     * Makes the encoder emit its remaining tokens and the end marker, which writes every pending
     * block; the target stays open.
     */
    public void finish() throws IOException {
        if (!finished) {
            encoder.finish();
            finished = true;
        }
    }

    /**
     * Sends literal runs and back references into blocks, and sends the end marker to
     * finishBlocks.
     */
    private void onToken(LZ77Compressor.Block token) throws IOException {
        switch (token.getType()) {
            case LITERAL:
                writeLiteral((LZ77Compressor.LiteralBlock) token);
                break;
            case BACK_REFERENCE:
                writeMatch((LZ77Compressor.BackReference) token);
                break;
            case EOD:
                finishBlocks();
                break;
        }
    }

    /**
     * Flushes what can be written, then attaches the match to the newest block. Because
     * currentBlock returns a block without a match, each block is literals followed by at most one
     * match. The matched bytes go into history before trimming.
     */
    public final void writeMatch(LZ77Compressor.BackReference token) throws IOException {
        currentBlock(token.getLength()).setMatch(token);
        addMatchHistory(token);
        trimAll();
    }

    public final void writeLiteral(LZ77Compressor.LiteralBlock token) throws IOException {
        // Append current literal to latest block
        byte[] bytes = currentBlock(token.getLength()).addLiteral(token);
        addHistory(bytes);
        trimAll();
    }

    public final void addMatchHistory(LZ77Compressor.BackReference backReference) {
        // This should be done last moment for efficiency, but is needed to know what history to copy when writing matches.
        // Append backreference to history
        history.addFirst(extractHistory(backReference.getOffset(), backReference.getLength()));
    }

    public final void addHistory(byte[] bytes) {
        // This should be done last moment for efficiency, but is needed to know what history to copy when writing matches.
        // Append current literal to history
        history.addFirst(bytes);
    }

    /**
     * Trims history first, then drops written blocks beyond the same 65536-byte span.
     */
    public final void trimAll() {
        trimHistory();
        trimBlocks();
    }

    /**
     * Counts arrays from the newest until at least 65536 bytes are reached, then drops every older
     * array. Example: arrays of 40000, 30000 and 5000 bytes, newest first, stop the count at the
     * second (70000), so the 5000-byte array is removed. This keeps enough bytes to cover the
     * largest offset when that much exists.
     */
    public final void trimHistory() {
        // count length
        int size = 0;
        int bytes = 0;
        for (byte[] his : history) {
            size++;
            bytes += his.length;
            if (bytes >= 64 << 10) {
                break;
            }
        }
        int allSize = history.size();


        for (int a = size; a < allSize; a++) {
            history.removeLast();
        }
    }

    /**
     * Counts blocks from the newest until their sizes reach 65536, then removes older ones from
     * the front. Removal stops at the first block not yet written, so unwritten blocks are never
     * dropped.
     */
    public final void trimBlocks() {
        // count length
        int size = 0;
        int bytes = 0;
        Iterator<Block> iterator = blocks.descendingIterator();
        while (iterator.hasNext()) {
            Block b = iterator.next();
            size++;
            bytes += b.size();
            if (bytes >= 64 << 10) {
                break;
            }
        }
        int allSize = blocks.size();

        // Empty what is trimmed only if already finished
        for (int a = size; a < allSize && blocks.peekFirst().isFinished(); a++) {
            blocks.removeFirst();
        }
    }

    /**
     * offsetForFlushing is the count of bytes about to be added; flushing first lets those bytes
     * count toward what follows each earlier block. A newest block without a match keeps
     * collecting literals; after a match, a new block starts.
     */
    public final Block currentBlock(int offsetForFlushing) throws IOException {
        // FlushOlderBlocks
        flushOlderBlocks(offsetForFlushing);
        Block block = blocks.peekLast();
        if (block == null || block.hasMatch()) {
            block = new Block();
            blocks.addLast(block);
        }
        return block;
    }

    /**
     * Runs on the end marker. It rearranges the tail, writes every unfinished block in order, and
     * empties the deque, so a later call writes nothing more.
     */
    public final void finishBlocks() throws IOException {
        // Split match in 12 last and move it to a new Block
        emitSequences();

        // Write out all blocks that are not finished
        for (Block block : blocks) {
            if (!block.isFinished()) {
                block.writeTo(out);
            }
        }

        // Clear blocks
        blocks.clear();
    }

    /**
     * Rewrites the open tail so the last twelve uncompressed bytes end up as literals in a final
     * block with no match. It collects open blocks from the newest backwards until their sizes
     * reach twelve. All but the oldest collected block re-enter as bytes from history. The oldest
     * keeps a shortened match if at least 4 match bytes remain; otherwise its literals and its
     * whole match move into the new block.
     */
    public final void emitSequences() {
        // Count 12 bytes from end
        LinkedList<Block> chunks = new LinkedList<>();
        LinkedList<Integer> list = new LinkedList<>();
        int size = 0;
        Iterator<Block> iterator = blocks.descendingIterator();
        while (iterator.hasNext()) {
            Block block = iterator.next();
            if (block.isFinished()) {
                break;
            }
            int currentSize = block.size();
            list.addFirst(currentSize);
            chunks.addFirst(block);
            size += currentSize;
            if (size >= LAST_LITERALS) {
                break;
            }
        }

        // Nothing was written: the stream is one empty sequence, a single zero token.
        if (chunks.isEmpty()) {
            blocks.add(new Block());
            return;
        }

        for (Block chunk : chunks) {
            blocks.remove(chunk);
        }

        // Sum the sizes of all collected blocks except the first
        int size_remove = 0;
        // This sum stays under twelve because the walk stops as soon as twelve is reached, so
        // lastChunkLength below lies between 1 and 12.
        for (int i = 1, chunksSize = chunks.size(); i < chunksSize; i++) {
            size_remove += list.get(i);
        }

        // Split if needed and save match as new block
        Block last = new Block();
        if (size_remove > 0) {
            last.addChunkFirst(extractHistory(size_remove, size_remove));
        }
        Block chunk = chunks.get(0);

        // Example: one open block of 3 literals and a 20-byte match gives size_remove 0 and
        // lastChunkLength 12; since 20 >= 16, a copy with an 8-byte match stays and the last 12
        // matched bytes become literals.
        int lastChunkLength = LAST_LITERALS - size_remove;
        int matchLength = chunk.hasMatch() ? chunk.getMatchLength() : 0;
        if (!(chunk.hasMatch() && matchLength >= (4 + lastChunkLength))) {
            if (chunk.hasMatch()) {
                // Going back size_remove + matchLength bytes from the end reaches the match's
                // first byte.
                last.addChunkFirst(extractHistory(size_remove + matchLength, matchLength));
            }
            // Prepending the chunk's literals puts them ahead of the match bytes and the trailing
            // bytes, keeping output order.
            chunk.moveChunks(last);
        } else {
            last.addChunkFirst(extractHistory(size_remove + lastChunkLength, lastChunkLength));
            // The original chunk was removed above; a copy with the shorter match takes its place
            // before the literal block.
            blocks.add(chunk.copyWith(matchLength - lastChunkLength));
        }
        blocks.add(last);
    }

    /**
     * Starts from next plus every open block's size, then subtracts each block's size oldest
     * first, leaving the count of bytes that follow it. A block is written while it has a match
     * and at least 16 bytes follow it. Writing stops at the first block that fails, which keeps
     * output in order and keeps the tail open for emitSequences. Example: A (10 bytes, match) and
     * B (5 literals) with next 20 give 35; A leaves 25 and is written, B has no match and stays
     * open.
     */
    public final void flushOlderBlocks(int next) throws IOException {
        int l = next;
        Iterator<Block> iterator = blocks.descendingIterator();
        while (iterator.hasNext()) {
            Block b = iterator.next();
            if (b.isFinished()) {
                break;
            }
            l += b.size();
        }

        for (Block b : blocks) {
            if (b.isFinished()) {
                continue;
            }
            l -= b.size();
            if (!b.canExtend(l)) {
                break;
            }
            b.writeTo(out);
        }
    }

    /**
     * Returns length bytes starting offset bytes back from the end of history. Offset 1 repeats
     * the newest byte; zero needs no fill because a new array already holds zeros.
     */
    public final byte[] extractHistory(int offset, int length) {
        byte[] buffer = new byte[length];
        if (offset == 1) {
            // offset 1 repeats the last byte
            byte[] bytes = history.peekFirst();
            byte defaultF = bytes[bytes.length - 1];
            if (defaultF != (byte) 0) {
                Arrays.fill(buffer, defaultF);
            }
        } else {
            copyFromHistory(buffer, offset, length);
        }

        return buffer;
    }

    /**
     * Finds the history array holding the start position and copies up to that array's end, then
     * continues into newer arrays. Once remainingOffset reaches zero or below, the match overlaps
     * itself and bytes are copied from earlier in the buffer. Example: offset 3, length 8 copies 3
     * bytes from history, then buffer[0..3) to [3..6), then buffer[3..5) to [6..8). An offset
     * beyond history throws IllegalStateException.
     */
    public final void copyFromHistory(byte[] buffer, int offset, int length) {
        int remainingOffset = offset;
        int bufferOffset = 0;
        int iOffs = 0, c;

        while (length > 0) {
            byte[] stream = null;
            int streamOffset = 0;
            if (remainingOffset > 0) {
                int r = 0;

                // count length
                for (byte[] bytes : history) {
                    if ((r + bytes.length) >= remainingOffset) {
                        stream = bytes;
                        break;
                    }
                    r += bytes.length;
                }

                if (stream == null) {
                    throw new IllegalStateException("Failed to find a block containing offset " + offset);
                }

                streamOffset = r + stream.length - remainingOffset;
                iOffs = streamOffset;
                c = Math.min(length, stream.length - streamOffset);
            } else {
                streamOffset = -remainingOffset;
                c = Math.min(length, bufferOffset + remainingOffset);
                stream = buffer;
                iOffs = streamOffset;
            }

            System.arraycopy(stream, iOffs, buffer, bufferOffset, c);
            remainingOffset -= c;
            length -= c;
            bufferOffset += c;
        }
    }

    /**
     * One sequence: literal arrays followed by an optional match, where matchOffset 0 means no
     * match. writeTo sets finished, and this class never writes a finished block again.
     */
    public static final class Block {
        public final Deque<byte[]> chunks = new LinkedList<>();
        public int matchOffset;
        public int matchLength;
        public boolean finished;

        /**
         * Copies the token's slice and returns that same array, so the block and history share one
         * copy.
         */
        public byte[] addLiteral(LZ77Compressor.LiteralBlock literal) {
            byte[] offsetFromLiteral = Arrays.copyOfRange(literal.getData(), literal.getOffset(), literal.getOffset() + literal.getLength());
            chunks.add(offsetFromLiteral);
            return offsetFromLiteral;
        }

        /**
         * Only one match per block; setting a second throws IllegalStateException.
         */
        public void setMatch(LZ77Compressor.BackReference token) {
            if (hasMatch()) {
                throw new IllegalStateException();
            }
            matchOffset = token.getOffset();
            matchLength = token.getLength();
        }

        public final int getMatchLength() {
            return matchLength;
        }

        public boolean hasMatch() {
            return matchOffset > 0;
        }

        public final boolean isFinished() {
            return finished;
        }

        /**
         * Writes the token, then extra literal-length bytes when there are 15 or more literals,
         * then the literals. For a match it then writes the offset as two little-endian bytes,
         * plus extra length bytes when length minus 4 is 15 or more.
         */
        public void writeTo(OutputStream out) throws IOException {
            int chunkSize = chunksLength();
            out.write(encodeToken(chunkSize, matchLength));
            if (chunkSize >= 15) {
                writeLength(chunkSize - 15, out);
            }
            for (byte[] bytes : chunks) {
                out.write(bytes);
            }
            if (hasMatch()) {
                ByteUtils.toLittleEndian(out, matchOffset, 2);// little endian
                if (matchLength - 4 >= 15) {
                    writeLength(matchLength - 4 - 15, out);
                }
            }
            finished = true;
        }

        /**
         * The literal count goes in the high four bits and the match length minus 4 in the low
         * four, each capped at 15; lengths under 4 give 0. Example: 20 literals and a 25-byte
         * match give 0xFF, with 5 and 6 written later as extra lengths.
         */
        public static int encodeToken(int literals, int matchLength) {
            literals = literals < 15 ? literals : 15;
            matchLength = matchLength < 4 ? 0 : matchLength < (4 + 15) ? matchLength - 4 : 15;
            return (literals << 4) | matchLength;
        }

        /**
         * Writes 255 for each full 255, then the remainder, so exactly 255 ends with a 0 byte; 300
         * gives 255, 45.
         */
        public static void writeLength(int length, OutputStream out) throws IOException {
            while (length >= 255) {
                out.write(255);
                length -= 255;
            }
            out.write(length);
        }

        /**
         * Uncompressed bytes this block stands for.
         */
        public int size() {
            return chunksLength() + matchLength;
        }

        /**
         * True only for a block with a match and at least 16 bytes after it; flushOlderBlocks uses
         * this to decide what to write.
         */
        public boolean canExtend(int overlap) {
            return hasMatch() && overlap >= 16;
        }

        /**
         * Makes a new unfinished block sharing this block's literal arrays and offset, with the
         * given match length.
         */
        public final Block copyWith(int length) {
            Block newBlock = new Block();
            newBlock.chunks.addAll(this.chunks);
            newBlock.matchOffset = matchOffset;
            newBlock.matchLength = length;
            return newBlock;
        }

        public final int chunksLength() {
            int chunkSize = 0;
            for (byte[] bytes : chunks) {
                chunkSize += bytes.length;
            }
            return chunkSize;
        }

        public final void addChunkFirst(byte[] bytes) {
            chunks.addFirst(bytes);
        }

        /**
         * Walks this block's arrays newest first and prepends each one, so they land in their
         * original order ahead of the target's arrays; this block keeps its own list.
         */
        public final void moveChunks(Block last) {
            Iterator<byte[]> iterator = chunks.descendingIterator();
            while (iterator.hasNext()) {
                last.addChunkFirst(iterator.next());
            }
        }
    }
}
