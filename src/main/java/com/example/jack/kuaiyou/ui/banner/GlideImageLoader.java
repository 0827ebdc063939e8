/*
 * Plugs Glide into the banner library's image loader, so each banner slide's path or URL is loaded
 * into its ImageView.
 */
package com.example.jack.kuaiyou.ui.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
