/*
 * Adds the file-descriptor variant of ImageDecoder's native create to Robolectric's decoder
 * shadow. It wraps the descriptor in a stream, gives it a fresh buffer and hands both to the
 * shadow's stream-based nCreate. Tests register it through @Config(shadows = ...).
 */
package com.obvetor.zhongfu.wst.merchant;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Robolectric's image decoder with the file source of Android 15, which its own shadow lacks: the
 * gallery insert of a saved picture (MediaStore.Images.Media.insertImage) decodes the file through it.
 */
@Implements(ImageDecoder.class)
public class FileImageDecoderShadow extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                                          ImageDecoder.Source source) throws IOException {
        return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, source);
    }
}
