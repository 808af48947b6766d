// Stand-in for XPopup's XPopupImageLoader (XPopup is not served): loads the images of the image viewer.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.io.File;

public interface XPopupImageLoader {
    void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView);

    /** The image as a file, for saving; this viewer has no save button, so it does not ask. */
    File getImageFile(@NonNull Context context, @NonNull Object uri);
}
