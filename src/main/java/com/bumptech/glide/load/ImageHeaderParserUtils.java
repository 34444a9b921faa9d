/*
 * Asks a list of image header parsers, in order, for an image's type or orientation and returns
 * the first definite answer; -1 and ImageType.UNKNOWN mean a parser could not tell. Two loop
 * methods take a small action interface, and each public overload supplies an action for its
 * source: an InputStream, a ByteBuffer or a rewindable file descriptor. Streams are marked once
 * and reset after every parser, and file descriptors are rewound before and after each parser, so
 * each parser starts reading from the beginning. Streams without mark support are first wrapped in
 * a PooledInputStream that uses the given BufferPool.
 */
package com.bumptech.glide.load;

import buffer.PooledInputStream;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.BufferPool;

public abstract class ImageHeaderParserUtils {
    /**
     * Runs one parser's orientation query so a single loop can serve every input source.
     */
    public interface IntParserAction {
        int parseOrientation(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    public interface TypeParserAction {
        ImageType parseType(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * A null stream returns -1 without asking any parser.
     */
    public static int getOrientation(final List<ImageHeaderParser> parsers, final InputStream inputStream, final BufferPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        InputStream i = inputStream;
        if (!i.markSupported()) {
            i = new PooledInputStream(inputStream, byteArrayPool);
        }
        // The mark limit is 5 × 1024 × 1024 bytes; resetting works within the reads that limit
        // covers.
        i.mark(5242880);
        final InputStream is = i;
        return getOrientation(parsers, new IntParserAction() {
            @Override
            public int parseOrientation(ImageHeaderParser parser) throws IOException {
                try {
                    int orientation = parser.getOrientation(is, byteArrayPool);
                    return orientation;
                } finally {
                    // Runs even when the parser throws, so the next parser, or the caller, starts
                    // at the marked position.
                    is.reset();
                }
            }
        });
    }

    /**
     * A null stream returns UNKNOWN without asking any parser.
     */
    public static ImageType getType(final List<ImageHeaderParser> parsers, final InputStream inputStream, final BufferPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return ImageType.UNKNOWN;
        }
        InputStream i = inputStream;
        if (!i.markSupported()) {
            i = new PooledInputStream(inputStream, byteArrayPool);
        }
        i.mark(5242880);
        final InputStream is = i;
        return getType(parsers, new TypeParserAction() {
            @Override
            public ImageType parseType(ImageHeaderParser parser) throws IOException {
                try {
                    ImageType type = parser.getType(is);
                    return type;
                } finally {
                    is.reset();
                }
            }
        });
    }

    /**
     * Stops at the first parser that returns something other than -1. For example, if the first
     * parser returns -1 and the second returns any other value, that value is returned and later
     * parsers are not asked. An empty list gives -1.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, IntParserAction action) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            int parse = action.parseOrientation(parsers.get(i));
            if (parse != -1) {
                return parse;
            }
        }
        return -1;
    }

    /**
     * Rewinds the descriptor and opens a fresh pooled stream for each parser, then closes it and
     * rewinds again. A failure to close is ignored, so it does not replace the parser's result.
     */
    public static int getOrientation(final List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final BufferPool byteArrayPool) throws IOException {
        return getOrientation(parsers, new IntParserAction() {
            @Override
            public int parseOrientation(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                try {
                    is = new PooledInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getOrientation(is, byteArrayPool);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            // Ignored.
                        }
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * Same loop as the orientation version, ending at the first answer other than UNKNOWN; an
     * empty list gives UNKNOWN.
     */
    public static ImageType getType(List<ImageHeaderParser> parsers, TypeParserAction parserActions) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageType parse = parserActions.parseType(parsers.get(i));
            if (parse != ImageType.UNKNOWN) {
                return parse;
            }
        }
        return ImageType.UNKNOWN;
    }

    /**
     * A null buffer returns UNKNOWN. The same buffer object is handed to every parser, without a
     * reset between them.
     */
    public static ImageType getType(final List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageType.UNKNOWN;
        }
        final ByteBuffer buffer = byteBuffer;
        return getType(parsers, new TypeParserAction() {
            @Override
            public ImageType parseType(ImageHeaderParser parser) throws IOException {
                return parser.getType(buffer);
            }
        });
    }

    /**
     * Type query for a file descriptor: a fresh stream is opened for each parser after a rewind,
     * then closed and rewound again.
     */
    public static ImageType getType(final List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final BufferPool byteArrayPool) throws IOException {
        return getType(parsers, new TypeParserAction() {
            @Override
            public ImageType parseType(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                try {
                    is = new PooledInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getType(is);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            // Ignored.
                        }
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }
}
