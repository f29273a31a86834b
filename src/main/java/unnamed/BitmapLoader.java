package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Reads images kept as files (e.g. downloaded art) by resource name.
 */
public class BitmapLoader {
    /**
     * Decodes dir/name.png; null when no folder is set or it holds no such file.
     */
    public static Bitmap load(String name, File dir) {
        if (dir == null) return null;
        File file = new File(dir, name + ".png");
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
