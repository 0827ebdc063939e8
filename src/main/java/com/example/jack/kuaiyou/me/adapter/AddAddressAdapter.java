/*
 * Binds a list of AddressBean records to rows showing name, phone, address, details, sex and a
 * default-address check box, and wires each row's actions. Checking an unchecked row hands its
 * position and address id to a DelfaultListener. Tapping the row hands its name, joined address,
 * phone and id to a ChangeListener. Edit opens AddressDetailsActivity with the row's fields, and
 * delete posts to the server and, on success, announces it through EventBus without changing the
 * list. The id field is scratch state written by the click handlers, and userId must be set before
 * a delete for the request to carry it.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.me.activity.AddressDetailsActivity;
import com.example.jack.kuaiyou.me.bean.AddressBean;
import com.example.jack.kuaiyou.me.bean.DelAddressEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressAdapter extends RecyclerView.Adapter<AddAddressAdapter.AddAddressViewHolder> {
    private Context context;
    /**
     * Written by the check and row-click handlers just before it is passed on, so it holds the
     * last clicked address id rather than a per-row value.
     */
    private int id;
    private String name,address,phone,details;
    /**
     * Sent as uid by delAddress; stays 0 unless setUserId is called first.
     */
    private int userId;
    /**
     * The list passed to the constructor, held as the same object; every handler reads it by the
     * position captured when the row was bound.
     */
    private List<AddressBean> been;
    private AddressBean bean;
    private DelfaultListener listener;
    private ChangeListener changeListener;

    public AddAddressAdapter(Context context, List<AddressBean> been) {
        this.context = context;
        this.been = been;
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }


    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setListener(DelfaultListener listener) {
        this.listener = listener;
    }

    @Override
    public AddAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_address, parent, false);
        return new AddAddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddAddressViewHolder holder, final int position) {
        // Cleared before setChecked so that a recycled holder's old listener does not fire for the
        // state change this bind makes.
        holder.btn.setOnCheckedChangeListener(null);
        // Status 1 marks the default address; any other value shows unchecked.
        holder.btn.setChecked(been.get(position).getStatus()==1);
        // The checked branch sets the label and an unchecked row clears it.
        if (holder.btn.isChecked()){
            holder.moren.setText("默认地址");
        }else {
            holder.moren.setText("");
            holder.btn.setClickable(true);
            // Only unchecked rows get a listener, so the default row's box reports nothing, and on
            // an unchecked row only a change to checked is acted on.
            holder.btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b && listener!=null){
                        id = been.get(position).getId();
                        // Marks the bean locally; its status is not changed here, so the next bind
                        // still goes by the status value.
                        been.get(position).setChecked(true);
                        listener.click(position,id);
                    }
                }
            });
        }

        holder.nameTv.setText(been.get(position).getRealname());
        holder.numTv.setText(been.get(position).getPhone());
        holder.addressTv.setText(been.get(position).getAddress());
        holder.detailsTv.setText(been.get(position).getDetails());
        // 1 shows male; any other value shows female.
        if (been.get(position).getSex()==1){
            holder.sexTv.setText("男");
        }else {
            holder.sexTv.setText("女");
        }

        holder.delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delAddress(position);
            }
        });
        holder.editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the row's id, address, details, sex, phone and name as extras, with a
                // title meaning "edit shipping address".
                Intent intent = new Intent(context,AddressDetailsActivity.class);
                intent.putExtra("id",been.get(position).getId());
                intent.putExtra("address",been.get(position).getAddress());
                intent.putExtra("details",been.get(position).getDetails());
                intent.putExtra("sex",been.get(position).getSex());
                intent.putExtra("phone",been.get(position).getPhone());
                intent.putExtra("name",been.get(position).getRealname());
                intent.putExtra("title","修改收货地址");
                context.startActivity(intent);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name = been.get(position).getRealname();
                // Address and details are joined with no separator, e.g. "Main St" and "No. 3"
                // give "Main StNo. 3".
                address = been.get(position).getAddress()+been.get(position).getDetails();
                phone = been.get(position).getPhone();
                id = been.get(position).getId();
                if (changeListener!=null){
                    changeListener.click(name,address,phone,id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return been.size();
    }
    /**
     * 删除地址*/
    private void delAddress(final int position){
        Log.d("删除地址》》》》", "userId:"+userId+"id:"+been.get(position).getId());
        // Posts uid and the row's address id to the delete endpoint. Only a JSON reply with status
        // 1 leads anywhere, posting DelAddressEventBus for a subscriber to act on; the adapter's
        // list is left as it is, other statuses are ignored, and a body that is not JSON is only
        // printed.
        OkGo.<String>post(URLConstance.ADDRESS_LIST_DEL)
                .params("uid",userId)
                .params("id",been.get(position).getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("删除地址》》》》", "response:"+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status")==1){
                                EventBus.getDefault().post(new DelAddressEventBus(object.optInt("status")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }



    /**
     * Receives the adapter position and address id of a row just checked as default.
     */
    public interface DelfaultListener{
        void click(int i,int id);
    }
    /**
     * Receives a tapped row's name, address joined with details, phone and id.
     */
    public interface ChangeListener{
        void click(String name, String address, String phone, int id);
    }


    /**
     * Looks up the row's views once per inflated item so later binds reuse them.
     */
    public class AddAddressViewHolder extends RecyclerView.ViewHolder {
        private CheckBox btn;
        private ImageView checkImg,checkedImg;
        private TextView nameTv,numTv,addressTv,delTv,editTv,sexTv,detailsTv,moren;
        public AddAddressViewHolder(View view) {
            super(view);
            btn= view.findViewById(R.id.item_add_address_default_checked_address);
            nameTv = view.findViewById(R.id.item_add_address_name);
            numTv = view.findViewById(R.id.item_add_address_phone_num);
            addressTv = view.findViewById(R.id.item_add_address_address);
            delTv = view.findViewById(R.id.item_add_address_del_tv);
            editTv = view.findViewById(R.id.item_add_address_edit_tv);
            sexTv = view.findViewById(R.id.item_add_address_sex);
            detailsTv = view.findViewById(R.id.item_add_address_details);
            moren = view.findViewById(R.id.moren);
        }
    }
}
