package skin.support.load;

import android.content.Context;

/**
 * Stand-in for Android-skin-support's SkinSDCardLoader (not served): a skin loader that finds
 * skin files on storage. Subclasses say where a skin lies and which loader type they are.
 */
public abstract class SkinSDCardLoader {

    /** The path of the skin file named {@code skinName}. */
    protected abstract String getSkinPath(Context context, String skinName);

    /** This loader's type, unique among the loaders. */
    public abstract int getType();
}
