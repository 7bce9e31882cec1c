/* Stand-in for ImagePicker (com.lcw.library.imagepicker, not served by any registry): how the picker
 * loads thumbnails and previews; the app gives its Glide-based one. */
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);

    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
