/*
 * Lists saved addresses as tappable rows for picking one, reading the caller's list of
 * KdrAddressBean by position. Each bind shows the name, phone and joined address. A tap passes the
 * row's position, id, joined address, village, elevator and floor to the listener set by
 * setListener, and nothing is sent to a server here.
 */
package com.example.jack.kuaiyou.kdr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.kdr.bean.KdrAddressBean;

import java.util.List;

public class KdrChangeAddressAdapter extends RecyclerView.Adapter<KdrChangeAddressAdapter.KdrAddressViewHolder> {

    private Context context;
    /**
     * Caller's list, read but never changed by this adapter.
     */
    private List<KdrAddressBean> been;
    private String address;
    private String village;
    private KdrChangeAddressListener listener;
    private int userId;
    private int id;
    private int elevator;
    private int floor;

    public KdrChangeAddressAdapter(Context context, List<KdrAddressBean> been) {
        this.context = context;
        this.been = been;
    }
    public interface KdrChangeAddressListener{
        void click(int position,int id,String address,String village,int elevator,int floor);
    }
    public void setListener(KdrChangeAddressListener listener) {
        this.listener = listener;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }
    @Override
    public KdrAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        KdrAddressViewHolder kdrAddressViewHolder = new KdrAddressViewHolder(LayoutInflater.from(context).inflate(R.layout.item_kdr_change_address, parent, false));
        return kdrAddressViewHolder;
    }

    @Override
    public void onBindViewHolder(KdrAddressViewHolder holder, final int position) {

        holder.nameTv.setText(been.get(position).getRealname());
        holder.phoneTv.setText(been.get(position).getPhone());
        // Joined with no separator in the order address, village, details, e.g. "A", "C", "B"
        // gives "ACB"; the click handler rebuilds the same text, so the shown and reported address
        // match.
        address = been.get(position).getAddress()+been.get(position).getVillage()+been.get(position).getDetails();
        village = been.get(position).getVillage();
        holder.addressTv.setText(address);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set a tap does nothing.
                if (listener != null) {
                    // the fields hold the last bound row, so use the clicked row's values
                    String itemAddress = been.get(position).getAddress()+been.get(position).getVillage()+been.get(position).getDetails();
                    listener.click(position,been.get(position).getId(),itemAddress,been.get(position).getVillage(),been.get(position).getElevator(),been.get(position).getFloor());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    /**
     * Finds the three text views once per inflated row so later binds reuse them.
     */
    public class KdrAddressViewHolder extends RecyclerView.ViewHolder{
        TextView nameTv;
        TextView phoneTv;
        TextView addressTv;
        public KdrAddressViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.item_kdr_change_address_name);
            phoneTv = (TextView) itemView.findViewById(R.id.item_kdr_change_address_phone_num);
            addressTv = (TextView) itemView.findViewById(R.id.item_kdr_change_address_address);
        }
    }

}
