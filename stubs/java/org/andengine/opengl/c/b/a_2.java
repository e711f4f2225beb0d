/* Stand-in for AndEngine (not AndEngine's code): BitmapTexture; its size is read from the image. Also reads the size
   of the textures' image assets (all PNG) from their header. */
package org.andengine.opengl.c.b;

import java.io.IOException;
import java.io.InputStream;

public class a_2 implements org.andengine.opengl.c.a_2 {
    private final int width;
    private final int height;

    public a_2(org.andengine.opengl.c.e pTextureManager, org.andengine.g.a.d.a.a_2 pInputStreamOpener)
            throws IOException {
        InputStream in = pInputStreamOpener.a();
        try {
            int[] size = readImageSize(in);
            this.width = size[0];
            this.height = size[1];
        } finally {
            org.andengine.g.c_2.a(in);
        }
    }

    /** The width and height of the PNG image in the stream. */
    public static int[] readImageSize(InputStream pInputStream) throws IOException {
        byte[] header = new byte[24];
        int read = 0;
        while (read < header.length) {
            int n = pInputStream.read(header, read, header.length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        // Only PNG passes here. AndEngine's BitmapTexture reads the bounds with BitmapFactory,
        // which accepts other formats too.
        if (read < header.length || (header[0] & 0xff) != 0x89 || header[1] != 'P' || header[2] != 'N'
                || header[3] != 'G' || header[12] != 'I' || header[13] != 'H' || header[14] != 'D' || header[15] != 'R') {
            throw new IOException("Not an image");
        }
        return new int[] {readInt(header, 16), readInt(header, 20)};
    }

    private static int readInt(byte[] pBytes, int pOffset) {
        return (pBytes[pOffset] & 0xff) << 24 | (pBytes[pOffset + 1] & 0xff) << 16 | (pBytes[pOffset + 2] & 0xff) << 8
                | pBytes[pOffset + 3] & 0xff;
    }

    /** load (nothing is uploaded without GL) */
    @Override
    public void f() {
    }

    @Override
    public int a() {
        return this.width;
    }

    @Override
    public int b() {
        return this.height;
    }
}
