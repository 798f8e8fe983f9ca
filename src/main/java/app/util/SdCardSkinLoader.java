/*
 * Skin loader for skin-support that resolves a skin name to the file of that name in the library's
 * skin directory, and reports Integer.MAX_VALUE as its loader type.
 */
package app.util;

import android.content.Context;

import java.io.File;

import skin.support.load.SkinSDCardLoader;
import skin.support.utils.SkinFileUtils;

public class SdCardSkinLoader extends SkinSDCardLoader {

    @Override
    public String getSkinPath(Context context, String skinName) {
        return new File(SkinFileUtils.getSkinDir(context), skinName).getAbsolutePath();
    }

    @Override
    public int getType() {
        return Integer.MAX_VALUE;
    }
}
