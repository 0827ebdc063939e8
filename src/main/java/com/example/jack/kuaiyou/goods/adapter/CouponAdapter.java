/*
 * Defines a RecyclerView adapter for coupon rows that keeps a Context field and a view holder that
 * only wraps its item view. getItemCount returns 0, so a RecyclerView using it shows no rows and
 * never calls onCreateViewHolder or onBindViewHolder.
 */
package com.example.jack.kuaiyou.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
    private Context context;

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {

        public CouponViewHolder(View itemView) {
            super(itemView);
        }
    }
}
