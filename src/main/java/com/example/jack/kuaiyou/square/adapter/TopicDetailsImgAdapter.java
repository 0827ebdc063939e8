/*
 * Shows a list of image URL strings, each row loading its image through a Fresco controller with
 * animated images set to play on their own. A row click passes that row's position and URL to the
 * OnItemClickListener when one has been set. The adapter reads the list it was given and never
 * changes it.
 */
package com.example.jack.kuaiyou.square.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.jack.kuaiyou.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 话题详情  图片展示
 */
public class TopicDetailsImgAdapter extends RecyclerView.Adapter<TopicDetailsImgAdapter.TopicDetailsImgViewHolder> {

    private List<String> datas;
    private Context context;
    /**
     * Holds the URL of the last clicked row; it is set just before the listener is called.
     */
    private String url;
    private Bitmap myBitmap;


    public TopicDetailsImgAdapter(List<String> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public TopicDetailsImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_topic_details_img_rv, parent, false);
        return new TopicDetailsImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicDetailsImgViewHolder holder, final int position) {

        // Each string is parsed as a Uri, so it must be a form Fresco can load.
        Uri uri = Uri.parse(datas.get(position));
        // A new controller is built on every bind. setAutoPlayAnimations starts animated images
        // such as GIFs as soon as they load.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
        holder.img.setController(controller);

        // The click reads the URL at the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                url =datas.get(position);
                if (listener!=null){
                    listener.click(position,url);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class TopicDetailsImgViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView img;

        public TopicDetailsImgViewHolder(View itemView) {
            super(itemView);
            img = (SimpleDraweeView) itemView.findViewById(R.id.item_topic_details_img_rv_img);

        }
    }

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void click(int position,String url);
    }
}
