/*
 * Shows a user's saved delivery addresses in a list, each row with a check box, an edit link and a
 * delete link. Row taps, check-box checks and delete taps go to three optional listeners
 * registered by the host. Edit opens AddressDetailsActivity directly. The status of each
 * AddressBean decides whether its box starts checked. Only rows that start unchecked can report a
 * new check, and when they do the adapter marks that bean checked in the shared list.
 */
package com.example.jack.kuaiyou.recommend.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.me.activity.AddressDetailsActivity;
import com.example.jack.kuaiyou.me.bean.AddressBean;

import java.util.List;

public class AddressPopAdapter extends RecyclerView.Adapter<AddressPopAdapter.AddressPopViewHolder> {
    /**
     * The list passed in by the host is held directly, not copied, so the host and the adapter see
     * the same beans. This adapter never adds or removes entries; it only sets a bean's checked
     * flag.
     */
    private List<AddressBean> been;
    private Context context;
    /**
     * Holds the id of the address that was last reported through popClickListener. It is
     * overwritten on each check.
     */
    private int id;
    private int userId;
    private popClickListener listener;
    private popItemClickListener itemListener;
    private delPopClickListener delPopClickListener;

    public void setDelPopClickListener(AddressPopAdapter.delPopClickListener delPopClickListener) {
        this.delPopClickListener = delPopClickListener;
    }

    public void setListener(AddressPopAdapter.popClickListener listener) {
        this.listener = listener;
    }

    public void setItemListener(popItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public AddressPopAdapter(Context context, List<AddressBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public AddressPopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address_pop, parent, false);

        return new AddressPopViewHolder(view);
    }

    /**
     * The click handlers read been.get(position) when they run, using the position captured at
     * bind time.
     */
    @Override
    public void onBindViewHolder(final AddressPopViewHolder holder, final int position) {
        holder.address.setText(been.get(position).getAddress());
        // The listener is removed before setChecked because this holder may be recycled. Otherwise
        // the listener from the row it showed before would fire for the new row's state and report
        // the wrong address.
        holder.btn.setOnCheckedChangeListener(null);
        // A status of 1 means this address starts checked. Any other value leaves the box
        // unchecked.
        holder.btn.setChecked(been.get(position).getStatus() == 1);
        // Only unchecked rows get a listener. A row that binds as checked keeps the null listener
        // set above, so toggling its box reports nothing.
        if (!holder.btn.isChecked()) {
            holder.btn.setClickable(true);
            holder.btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the change to checked is reported. Unchecking is ignored, and nothing
                    // is recorded unless a listener is set.
                    if (isChecked) {
                        if (listener != null) {
                            id = been.get(position).getId();
                            been.get(position).setChecked(holder.btn.isChecked());
                            listener.click(position,id);
                        }
                    }
                }
            });
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row tap passes the address text and its id rather than the position, so the
                // receiver needs nothing else from the list.
                if (itemListener != null) {
                    itemListener.click(been.get(position).getAddress(), been.get(position).getId());
                }
            }
        });

        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete only reports the position and id. Removing the bean and notifying the
                // adapter are left to the listener.
                if (delPopClickListener !=null){
                    delPopClickListener.click(position,been.get(position).getId());
                }
            }
        });

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit screen gets every field of the address as an extra, plus a fixed title
                // label, so it can prefill the form without looking the address up.
                Intent intent = new Intent(context, AddressDetailsActivity.class);
                intent.putExtra("id", been.get(position).getId());
                intent.putExtra("address", been.get(position).getAddress());
                intent.putExtra("details", been.get(position).getDetails());
                intent.putExtra("sex", been.get(position).getSex());
                intent.putExtra("phone",been.get(position).getPhone());
                intent.putExtra("name",been.get(position).getRealname());
                intent.putExtra("title","修改收货地址");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public class AddressPopViewHolder extends RecyclerView.ViewHolder {
        TextView address;
        TextView edit;
        TextView del;
        CheckBox btn;

        public AddressPopViewHolder(View itemView) {
            super(itemView);
            address = itemView.findViewById(R.id.item_address_pop_address);
            edit = itemView.findViewById(R.id.item_address_pop_edit);
            del = itemView.findViewById(R.id.item_address_pop_del);
            btn = itemView.findViewById(R.id.radio);
        }
    }

    public interface delPopClickListener {
        void click(int position, int id);
    }

    public interface popItemClickListener {
        void click(String address, int id);
    }

    public interface editPopClickListener {
        void click(int position, int id);
    }


    /**
     * Called with the row position and address id when an unchecked row's box becomes checked.
     */
    public interface popClickListener {
        void click(int position, int id);
    }
}
