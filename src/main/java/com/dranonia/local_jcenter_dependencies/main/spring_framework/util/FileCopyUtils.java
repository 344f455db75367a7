/*
 * Copies streams and files into byte arrays on top of StreamUtils.copy, and closes both streams
 * once copying ends. readFileToByteArray opens the file and passes it to copyToByteArray, so copy
 * closes the file stream.
 */
package com.dranonia.local_jcenter_dependencies.main.spring_framework.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Simple utility methods for file and stream copying.
 * All copy methods close all affected streams
 */
public abstract class FileCopyUtils {

    public static int copy(InputStream in, OutputStream out) throws IOException {
        Assert.notNull(in, "No InputStream specified");
        Assert.notNull(out, "No OutputStream specified");

        // The finally block closes both streams whether the copy succeeds or throws, and it
        // swallows close failures so they cannot replace the copy's result or exception.
        try {
            return StreamUtils.copy(in, out);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static byte[] readFileToByteArray(File file) throws IOException {
        Assert.notNull(file, "No input File specified");
        InputStream stream = new BufferedInputStream(new FileInputStream(file));
        return FileCopyUtils.copyToByteArray(stream);
    }

    public static byte[] copyToByteArray(InputStream in) throws IOException {
        // 4096 is only the starting capacity. Closing a ByteArrayOutputStream has no effect, so
        // toByteArray still works after copy closes it.
        ByteArrayOutputStream out = new ByteArrayOutputStream(4096);
        copy(in, out);
        return out.toByteArray();
    }

}
