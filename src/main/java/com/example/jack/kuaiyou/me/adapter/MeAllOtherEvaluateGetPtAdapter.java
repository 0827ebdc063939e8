/*
 * Inflates one item_all_evaluate_pt row for each entry of datas. onBindViewHolder sets nothing, so
 * rows show the layout's own content and the entries only decide how many rows there are. datas
 * must be non-null for getItemCount. The holder stores no view references.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.jack.kuaiyou.R;

import java.util.List;

public class MeAllOtherEvaluateGetPtAdapter extends RecyclerView.Adapter<MeAllOtherEvaluateGetPtAdapter.GetPtViewHolder>{
    private Context context;
    private List<String> datas;

    public MeAllOtherEvaluateGetPtAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public GetPtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_evaluate_pt,parent,false);
        GetPtViewHolder getPtViewHolder = new GetPtViewHolder(view);
        return getPtViewHolder;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(GetPtViewHolder holder, int position) {

    }

    public class GetPtViewHolder extends RecyclerView.ViewHolder{
        public GetPtViewHolder(View view) {
            super(view);
        }
    }
}
