/*
 * The holder keeps no view references, so each bind searches the row again for
 * item_all_evaluate_content. The found view is cast to TextView, so the layout needs a TextView
 * with that id. If the id is missing, the lookup returns null and setText fails.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jack.kuaiyou.R;

import java.util.List;

/**
 * Inflates item_all_evaluate_sj once for each entry in datas and shows the entry as the row's
 * content. datas must not be null, because getItemCount reads its size.
 */
public class MeAllOtherEvaluateGetSjAdapter extends RecyclerView.Adapter<MeAllOtherEvaluateGetSjAdapter.MeAllOtherEvaluateSjGetViewHolder>{
    private Context context;
    private List<String> datas;

    public MeAllOtherEvaluateGetSjAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MeAllOtherEvaluateSjGetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_evaluate_sj,parent,false);
        MeAllOtherEvaluateSjGetViewHolder meAllOtherEvaluateSjGetViewHolder = new MeAllOtherEvaluateSjGetViewHolder(view);
        return meAllOtherEvaluateSjGetViewHolder;
    }

    /**
     * position is within datas because getItemCount reports datas.size().
     */
    @Override
    public void onBindViewHolder(MeAllOtherEvaluateSjGetViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.item_all_evaluate_content)).setText(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Wraps the inflated row only; all lookups happen during binding.
     */
    public class MeAllOtherEvaluateSjGetViewHolder extends RecyclerView.ViewHolder{
        public MeAllOtherEvaluateSjGetViewHolder(View view) {
            super(view);
        }
    }
}
