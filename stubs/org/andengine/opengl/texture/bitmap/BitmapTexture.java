// Stand-in for AndEngine: a texture whose size is read from an image stream.
package org.andengine.opengl.texture.bitmap;

import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * The constructor opens the stream and reads the image size: from a PNG's IHDR header, or else
 * through BitmapFactory's bounds decoding. A stream that cannot be opened (missing asset) or
 * decoded throws IOException.
 */
public class BitmapTexture extends Texture {
    private static final byte[] PNG_SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'};

    /**
     * Only the size is kept; AndEngine's BitmapTexture also keeps the opener to decode the pixels
     * when loading.
     */
    public BitmapTexture(TextureManager textureManager, IInputStreamOpener inputStreamOpener) throws IOException {
        this(textureManager, readSize(inputStreamOpener));
    }

    private BitmapTexture(TextureManager textureManager, int[] size) {
        super(textureManager, size[0], size[1]);
    }

    private static int[] readSize(IInputStreamOpener inputStreamOpener) throws IOException {
        byte[] bytes;
        try (InputStream in = inputStreamOpener.open()) {
            if (in == null) {
                throw new IOException("No stream from " + inputStreamOpener);
            }
            bytes = readAll(in);
        }
        int[] size = readSize(bytes);
        if (size == null) {
            throw new IOException("Not a readable image from " + inputStreamOpener);
        }
        return size;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static int[] readSize(byte[] bytes) {
        if (isPng(bytes)) {
            return new int[] {readInt(bytes, 16), readInt(bytes, 20)};
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (options.outWidth > 0 && options.outHeight > 0) {
            return new int[] {options.outWidth, options.outHeight};
        }
        return null;
    }

    private static boolean isPng(byte[] bytes) {
        if (bytes.length < 24) {
            return false;
        }
        for (int i = 0; i < PNG_SIGNATURE.length; i++) {
            if (bytes[i] != PNG_SIGNATURE[i]) {
                return false;
            }
        }
        return bytes[12] == 'I' && bytes[13] == 'H' && bytes[14] == 'D' && bytes[15] == 'R';
    }

    private static int readInt(byte[] b, int offset) {
        return ((b[offset] & 0xFF) << 24) | ((b[offset + 1] & 0xFF) << 16)
                | ((b[offset + 2] & 0xFF) << 8) | (b[offset + 3] & 0xFF);
    }
}
