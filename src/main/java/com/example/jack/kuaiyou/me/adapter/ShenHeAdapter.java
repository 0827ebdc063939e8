/*
 * Sizes a RecyclerView from a caller-supplied list of LocalMedia picker entries, using the
 * item_shenhe row layout. The constructor's list replaces the empty default, so the item count
 * follows later changes to the caller's list.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.jack.kuaiyou.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ShenHeAdapter extends RecyclerView.Adapter<ShenHeAdapter.ShenHeViewHolder> {
    /**
     * The initial empty list is always replaced in the constructor; passing null there makes
     * getItemCount throw.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private Context context;

    public ShenHeAdapter(Context context,List<LocalMedia> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public ShenHeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shenhe,parent,false);
        return null;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final ShenHeViewHolder holder, final int position) {

    }

    public class ShenHeViewHolder extends RecyclerView.ViewHolder {

        public ShenHeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
