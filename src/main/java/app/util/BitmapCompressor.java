package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <p>
 * Class responsible for the actual compression of a bitmap.
 * The compressor lowers the JPEG quality step by step (down to 50) while the result is larger than maxSizeKb
 * </p>
 */
public class BitmapCompressor {
    /**
     * Compress the bitmap as JPEG, lowering the quality while it exceeds maxSizeKb, save to destination path
     * @param bitmap the image to compress
     * @param destinationPath the path to save the image to
     * @param maxSizeKb maximum resulting image size
     * @throws IOException
     */
    public static void compressBitmap(Bitmap bitmap, String destinationPath, int maxSizeKb) throws IOException {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        int quality = 100;

        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);

        // Integer division rounds the size down to whole KB, so 1023 extra bytes still pass.
        while (stream.toByteArray().length / 1024 > maxSizeKb) {

            /**
             * stream.reset() reuse the same memory
             */
            stream.reset();

            // Quality steps down 90, 80, 70, 60, 50, then the loop stops even if the output is
            // still over maxSizeKb.
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);

            if (quality <= 50) {
                break;
            }
        }
        // Writes the last attempt whether or not it met the limit.
        FileOutputStream fos = new FileOutputStream(destinationPath);
        fos.write(stream.toByteArray());
        fos.flush();
        fos.close();
    }

    /**
     * compress an image and save to the destination path
     * @param sourcePath the image to compress
     * @param destinationPath the compressed image path
     * @param maxSize the maximum size of the compressed image in KB
     * @param deleteSource delete the original image
     * @throws IOException
     */
    public static void compressImage(String sourcePath, String destinationPath, int maxSize, boolean deleteSource) throws IOException {
        // The source file is deleted only after compression succeeds, because an exception skips
        // the delete.
        compressBitmap(BitmapFactory.decodeFile(sourcePath), destinationPath, maxSize);
        if (deleteSource) {
            File sourceFile = new File(sourcePath);
            if (sourceFile.exists()) {
                sourceFile.delete();
            }
        }

    }
}
