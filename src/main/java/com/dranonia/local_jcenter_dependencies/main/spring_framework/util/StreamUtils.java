/*
 * Copies an input stream to an output stream through one 4096-byte buffer and returns the byte
 * count; neither stream is closed.
 */
package com.dranonia.local_jcenter_dependencies.main.spring_framework.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Simple utility methods for stream copying.
 */
public abstract class StreamUtils {

    public static int copy(InputStream in, OutputStream out) throws IOException {
        Assert.notNull(in, "No InputStream specified");
        Assert.notNull(out, "No OutputStream specified");

        int byteCount = 0;
        byte[] buffer = new byte[4096];
        int bytesRead;
        // read may return fewer bytes than the buffer holds, so only bytesRead bytes are written.
        // A 10000-byte stream with full reads copies 4096, 4096, 1808 and returns 10000.
        while ((bytesRead = in.read(buffer)) != -1) {
            out.write(buffer, 0, bytesRead);
            byteCount += bytesRead;
        }
        out.flush();
        return byteCount;
    }

}
