/*
 * Pages a list of image URLs in a swipeable pager, building each page on demand as a plain
 * ImageView that Glide fills from the URL at that position. Tapping any page finishes the hosting
 * activity. The page view itself is the key object returned to the pager, so adding, matching and
 * removing a page all work on that same view.
 */
package com.example.jack.kuaiyou.square.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImageDetailsAdapter extends PagerAdapter {

    private AppCompatActivity activity;
    private List<String> imgUrl;
    private String url;

    public ImageDetailsAdapter(List<String> imgUrl, AppCompatActivity activity) {
        this.imgUrl = imgUrl;
        this.activity = activity;

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        url = imgUrl.get(position);
        ImageView imageView = new ImageView(activity);
        Glide.with(activity).load(url).into(imageView);
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        return imageView;
    }


    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return null != imgUrl ? imgUrl.size() : 0;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page whenever notifyDataSetChanged
        // is called, rather than keeping existing views.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
