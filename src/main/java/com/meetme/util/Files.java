/*
 * Copies one file to another by handing the bytes from the source stream's FileChannel straight to
 * the destination stream's channel. The four resources start as null so the finally block can
 * reach any that were opened before a failure.
 */
package com.meetme.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class Files extends Streams {

    public static void copyFile(File source, File destination) throws IOException {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel channel = null;
        FileChannel fileChannel = null;
        try {
            fileInputStream = new FileInputStream(source);
            // Opening a FileOutputStream creates the destination or truncates it if it already
            // exists.
            fileOutputStream = new FileOutputStream(destination);
            channel = fileInputStream.getChannel();
            fileChannel = fileOutputStream.getChannel();
            // Copies from position 0 for the source size measured now; an empty source has size 0
            // and leaves an empty destination.
            channel.transferTo(0, channel.size(), fileChannel);
        } finally {
            // every opened stream and channel is closed, whether the copy succeeded or not
            closeQuietly(channel);
            // Channels are closed before their streams, and closeQuietly is inherited from
            // Streams.
            closeQuietly(fileChannel);
            closeQuietly(fileInputStream);
            closeQuietly(fileOutputStream);
        }
    }
}
