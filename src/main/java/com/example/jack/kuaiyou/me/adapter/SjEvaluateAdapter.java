/*
 * Sizes a RecyclerView from a caller-supplied list of EvaluateGoodsBean entries. The count is read
 * live from that list.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.jack.kuaiyou.me.bean.EvaluateGoodsBean;

import java.util.List;

public class SjEvaluateAdapter extends RecyclerView.Adapter<SjEvaluateAdapter.SjViewHolder> {

    private List<EvaluateGoodsBean> been;
    private Context context;

    public SjEvaluateAdapter(Context context,List<EvaluateGoodsBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor, so it must not be null.
        return been.size();
    }

    @Override
    public void onBindViewHolder(final SjViewHolder holder, final int position) {

    }

    @Override
    public SjViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public class SjViewHolder extends RecyclerView.ViewHolder {

        public SjViewHolder(View itemView) {
            super(itemView);
        }
    }
}
