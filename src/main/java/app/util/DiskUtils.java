/*
 * Writes bitmaps into, and locates files in, two app-private folders: a "static" folder under the
 * files directory and a "temp" folder under the cache directory, each created on demand by
 * ensureDirectory. The store methods compress the bitmap straight into the target file and return
 * it, or log and return null on any exception. hashFileName gives a numeric string to use as a
 * file name for a key.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public class DiskUtils {

    // Create a directory with the given name under rootDir.
    // If it already exists, a NOOP is performed.
    private static File ensureDirectory(File rootDir, String name) {
        final File dir = new File(rootDir, name);
        if(!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Return a File descriptor for a file in the static directory.
     * Creates the static directory, if it doesn't exist.
     */
    public static File getStaticFile(Context context, String fileName) {
        try {
            final File staticDir = getStaticDirectory(context);
            // Only a path is built; the file itself is not created, so it may not exist yet.
            return new File(staticDir, fileName);
        } catch (Exception exception) {
            Logger.logErrorWithThrowable("DiskUtils", "caught exception in getStaticFile", exception);
            return null;
        }
    }

    public static File storeStaticImage(
            Context context,
            String fileName,
            Bitmap bitmap,
            Bitmap.CompressFormat format,
            int quality) {
        try {
            final File staticDir = getStaticDirectory(context);
            final File file = new File(staticDir, fileName);
            // Opening the stream replaces any existing file of the same name.
            FileOutputStream stream = new FileOutputStream(file);
            try {
                bitmap.compress(format, quality, stream);
                stream.flush();
            } finally {
                // Closing in finally releases the file handle even when compress throws; the outer
                // catch then turns that failure into null.
                stream.close();
            }
            return file;
        } catch (Exception exception) {
            Logger.logErrorWithThrowable("DiskUtils", "caught exception in storeStaticImage", exception);
            return null;
        }
    }

    public static File storeTempImage(
            Context context,
            String filename,
            Bitmap bitmap,
            Bitmap.CompressFormat format,
            int quality) {
        try {
            final File tempDir = getTempDirectory(context);
            final File file = new File(tempDir, filename);
            FileOutputStream stream = new FileOutputStream(file);
            try {
                bitmap.compress(format, quality, stream);
                stream.flush();
            } finally {
                stream.close();
            }
            return file;
        } catch (Exception exception) {
            // Unlike the static variant, the throwable is not passed to the logger.
            Logger.logError("DiskUtils", "caught exception in storeTempImage");
            return null;
        }
    }

    public static File storeTempJpeg(
            Context context,
            String fileName,
            Bitmap bitmap,
            int quality) {
        // JPEG shortcut for storeTempImage, with the same null result on failure.
        return storeTempImage(context, fileName, bitmap, Bitmap.CompressFormat.JPEG, quality);
    }

    /**
     * Compute hash and return File path hash for names of disk files created.
     */
    public static String hashFileName(String keyString) {
        // String.hashCode can be negative, so names may begin with a minus sign, and distinct keys
        // can map to the same name; a null key throws, since nothing here catches it.
        return String.valueOf(keyString.hashCode());
    }

    private static File getStaticDirectory(Context context) {
        final File filesDir = context.getFilesDir();
        return ensureDirectory(filesDir, "static");
    }

    public static File getTempDirectory(Context context) {
        // Files here sit in the cache directory, which the system may clear, unlike the static
        // folder under the files directory.
        File cachesDir = context.getCacheDir();
        return ensureDirectory(cachesDir, "temp");
    }

}
