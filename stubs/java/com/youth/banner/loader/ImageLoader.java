// Stand-in for the Banner library (com.youth.banner, 1.4.x API), not served by any registry: the
// app's way of putting one slide's image (path is the item given to Banner.setImages) into the
// ImageView that Banner made for it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
