/*
 * Stores strings as files in a folder named ACache under the app's cache directory, with one file
 * per key. get makes sure the folder exists. put overwrites the key's file with the value's UTF-8
 * bytes. getAsString reads the whole file back. Neither put nor getAsString throws on I/O failure.
 */
package com.sylevo.cp365.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * A small string cache kept as files in the app's cache folder, one file a key.
 */
public class ACache {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        // The folder is made up front because FileOutputStream cannot create a file whose parent
        // folder is missing; mkdirs returning false for an existing folder is harmless.
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, String value) {
        try (FileOutputStream out = new FileOutputStream(new File(dir, key))) {
            out.write(value.getBytes(UTF8));
        } catch (IOException e) {
            // A failed write is only logged, so the caller cannot tell that the key was not
            // stored.
            LogUtils.log("ACache", "put " + key + ": " + e);
        }
    }

    /**
     * Returns null when the key was never put or cannot be read.
     */
    public String getAsString(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        // The buffer is sized from the file length taken before reading.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // read may return fewer bytes than asked, so the loop repeats until the buffer is full
            // or the stream ends. If the file shrank meanwhile, only the bytes actually read are
            // decoded.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, UTF8);
        } catch (IOException e) {
            return null;
        }
    }
}
