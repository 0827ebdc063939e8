/*
 * Inflates one item_all_evaluate_jz row for each entry of datas. onBindViewHolder fills in
 * nothing, so each row shows the layout exactly as inflated and the entries only set the row
 * count. datas must be non-null because getItemCount reads its size. The holder keeps no view
 * references.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.jack.kuaiyou.R;

import java.util.List;

public class MeAllOtherEvaluateGetJzAdapter extends RecyclerView.Adapter<MeAllOtherEvaluateGetJzAdapter.GetJzViewHolder>{
    private Context context;
    private List<String> datas;

    public MeAllOtherEvaluateGetJzAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public GetJzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_evaluate_jz,parent,false);
        GetJzViewHolder getJzViewHolder = new GetJzViewHolder(view);
        return getJzViewHolder;
    }

    @Override
    public void onBindViewHolder(GetJzViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class GetJzViewHolder extends RecyclerView.ViewHolder{
        public GetJzViewHolder(View view) {
            super(view);
        }
    }
}
