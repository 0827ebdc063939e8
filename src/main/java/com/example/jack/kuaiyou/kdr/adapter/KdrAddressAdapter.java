/*
 * Shows a user's saved addresses in a RecyclerView, one row per KdrAddressBean from the list given
 * to the constructor, which the adapter reads by position but never changes. Each bind fills the
 * name, phone and joined address text and wires three actions. Ticking the checkbox on a
 * non-default row reports that row to the listener set by setKdrDelfaultListener. The edit button
 * opens KdrAddAddressActivity with the row's fields as extras, and the delete button posts a
 * delete request to the server. A successful delete only posts an EventBus event, and setUserId
 * must be called first or uid is sent as 0.
 */
package com.example.jack.kuaiyou.kdr.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.kdr.activity.KdrAddAddressActivity;
import com.example.jack.kuaiyou.kdr.bean.KdrAddressBean;
import com.example.jack.kuaiyou.kdr.bean.KdrDelAddressEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class KdrAddressAdapter extends RecyclerView.Adapter<KdrAddressAdapter.KdrAddressViewHolder> {

    private Context context;
    /**
     * Backing list shared with the caller; getItemCount and every bind and click read it by
     * position.
     */
    private List<KdrAddressBean> been;
    /**
     * Sent as uid by delAddress; stays 0 until setUserId is called.
     */
    private int userId;
    /**
     * Id of the last row whose checkbox was ticked, set just before the default listener is
     * called.
     */
    private int id;
    private String address;
    private String village;
    private KdrDelfaultListener kdrDelfaultListener;
    private KdrChangeListener kdrChangeListener;

    public KdrAddressAdapter(Context context, List<KdrAddressBean> been) {
        this.context = context;
        this.been = been;
    }
    /**
     * Callback for a non-default row whose checkbox was just ticked, given the adapter position
     * and that row's address id.
     */
    public interface KdrDelfaultListener{
        void click(int position,int id);
    }
    public void setKdrDelfaultListener(KdrDelfaultListener kdrDelfaultListener) {
        this.kdrDelfaultListener = kdrDelfaultListener;
    }
    public interface KdrChangeListener{
        void click(String province,String city,String county,int id);
    }
    public void setKdrChangeListener(KdrChangeListener kdrChangeListener) {
        this.kdrChangeListener = kdrChangeListener;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }
    @Override
    public KdrAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_kdr_address,parent,false);
        KdrAddressViewHolder kdrAddressViewHolder = new KdrAddressViewHolder(view);
        return kdrAddressViewHolder;
    }

    @Override
    public void onBindViewHolder(KdrAddressViewHolder holder, final int position) {
        // Clears any listener left from an earlier bind before setChecked, so restoring a recycled
        // checkbox's state does not report a tick for the wrong row.
        holder.defaultCb.setOnCheckedChangeListener(null);
        // Status 1 marks the default address; any other value shows the box unticked.
        holder.defaultCb.setChecked(been.get(position).getStatus() == 1 ? true : false);
        // A default row gets the label and no listener, so ticking or unticking its box sends
        // nothing.
        if (holder.defaultCb.isChecked()) {//如果是默认地址
            holder.moren.setText("默认地址");
        }else{
            holder.moren.setText("");
            holder.defaultCb.setClickable(true);
            // Only a change to ticked with a listener set is reported, and unticking is ignored.
            // The bean's checked flag is set before the callback so the listener already sees it
            // updated.
            holder.defaultCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked && kdrDelfaultListener != null){
                        id = been.get(position).getId();
                        been.get(position).setChecked(isChecked);
                        kdrDelfaultListener.click(position,id);
                    }
                }
            });


        }

        // The delete and edit handlers keep the position given at bind time and look the row up
        // again only when tapped.
        holder.delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delAddress(position);
            }
        });
        holder.editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field the edit screen needs goes in as an extra under a fixed key, plus a
                // title extra for the screen, so the receiving activity has to read the same keys.
                Intent intent = new Intent(context, KdrAddAddressActivity.class);
                intent.putExtra("id", been.get(position).getId());
                intent.putExtra("address", been.get(position).getAddress());
                intent.putExtra("details", been.get(position).getDetails());
                intent.putExtra("village", been.get(position).getVillage());
                intent.putExtra("phone", been.get(position).getPhone());
                intent.putExtra("lng",been.get(position).getLongitude());
                intent.putExtra("lat",been.get(position).getLatitude());
                intent.putExtra("province",been.get(position).getProvince());
                intent.putExtra("city",been.get(position).getCity());
                intent.putExtra("county",been.get(position).getCounty());
                intent.putExtra("name",been.get(position).getRealname());
                intent.putExtra("elevator",been.get(position).getElevator());
                intent.putExtra("floor",been.get(position).getFloor());
                intent.putExtra("title","修改地址");
                context.startActivity(intent);
            }
        });
        holder.nameTv.setText(been.get(position).getRealname());
        holder.phoneTv.setText(been.get(position).getPhone());
        // Joins address, details and village with no separator, e.g. "A", "B", "C" gives "ABC";
        // the field holds only the last bound row's text.
        address = been.get(position).getAddress()+been.get(position).getDetails()+been.get(position).getVillage();
        village = been.get(position).getVillage();
        holder.addressTv.setText(address);
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    /**
     * Posts uid and the row's id to the delete endpoint. Only a JSON answer with status 1 posts
     * KdrDelAddressEventBus(1); any other status is ignored, a non-JSON body only prints the
     * exception, and no onError override is given here.
     */
    private void delAddress(final int position){
        OkGo.<String>post(URLConstance.KDR_DEL_ADDRESS)
                .params("uid",userId)
                .params("id",been.get(position).getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("删除地址》》》》", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                               EventBus.getDefault().post(new KdrDelAddressEventBus(object.optInt("status")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Looks up each child view once per inflated row so later binds reuse them.
     */
    public class KdrAddressViewHolder extends RecyclerView.ViewHolder{
        TextView nameTv;
        TextView phoneTv;
        TextView addressTv;
        CheckBox defaultCb;
        TextView editTv;
        TextView delTv;
        TextView moren;
        public KdrAddressViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.item_kdr_address_name);
            phoneTv = (TextView) itemView.findViewById(R.id.item_kdr_address_phone_num);
            addressTv = (TextView) itemView.findViewById(R.id.item_kdr_address_address);
            editTv = (TextView) itemView.findViewById(R.id.item_kdr_address_edit_tv);
            delTv = (TextView) itemView.findViewById(R.id.item_kdr_address_del_tv);
            defaultCb = (CheckBox) itemView.findViewById(R.id.item_kdr_address_default_checked_address);
            moren = (TextView) itemView.findViewById(R.id.kdr_moren);
        }
    }
}
