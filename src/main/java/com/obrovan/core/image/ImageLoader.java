package com.obrovan.core.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.obrovan.core.AppContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Campaign images, downloaded once into the app's cache folder. */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    /** Fetches the image into the cache in the background. */
    public void load(final String url) {
        // Fire and forget: the image is only cached, and callers get it later through getBitmap.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                fetch(url);
            }
        });
    }

    /** The image from the cache, downloaded first if needed; null when it can't be had. Blocks. */
    public Bitmap getBitmap(String url) {
        // Downloads on the calling thread when the file isn't cached, so call it off the main
        // thread.
        File file = fetch(url);
        return file != null ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    private File fetch(String url) {
        File dir = new File(AppContextHolder.getInstance().context.getCacheDir(), "obrovan_images");
        // One file per URL hash, in hex: a hash of 255 gives "ff", and a negative one gives eight
        // digits.
        File file = new File(dir, Integer.toHexString(url.hashCode()));
        if (file.exists()) {
            return file;
        }
        HttpURLConnection connection = null;
        File part = null;
        try {
            dir.mkdirs();
            // The download goes to a temp file in the same folder and is renamed at the end, so
            // the cache name never holds a half-written image.
            part = File.createTempFile("img", null, dir);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            // If the rename fails, a file already under the cache name still counts.
            return part.renameTo(file) || file.exists() ? file : null;
        } catch (IOException e) {
            return null;
        } finally {
            if (part != null) {
                // After a good rename the temp file is gone, so this only clears what a failed
                // download left.
                part.delete();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
