/*
 * Shows a mixed list of orders in a RecyclerView and picks one of three row layouts from each
 * order's type: 1 is an errand order, 2 a housekeeping order and 3 a merchant order.
 * getItemViewType turns the type into a view type, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder passes the holder to setOneType, setTwoType or setThreeType. Those
 * methods fill the row and label two action buttons according to the order's status. A button tap
 * first copies the tapped order's id and details into shared fields such as orderId, orderNum and
 * price. It then either starts another activity or calls a private method that posts those fields
 * to the server with OkGo and reports success through an EventBus event. add and refresh change
 * the backing list and tell the RecyclerView which rows changed.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.library.utils.Kits;
import com.example.jack.kuaiyou.me.activity.OrderEvaluateActivity;
import com.example.jack.kuaiyou.me.activity.RefundActivity;
import com.example.jack.kuaiyou.me.bean.DelJzOrderEventBus;
import com.example.jack.kuaiyou.me.bean.JzFinishOrderEventBus;
import com.example.jack.kuaiyou.me.bean.OrderBean;
import com.example.jack.kuaiyou.me.bean.PtFinishOrderEventBus;
import com.example.jack.kuaiyou.me.bean.PtFinishSjOrderEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.pay.PayActivity;
import com.example.jack.kuaiyou.ui.dialog.ErCodeDialog;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.example.jack.kuaiyou.utils.CommonViewsUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OutAllOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list object itself, stored by the constructor without a copy, so add and
     * refresh change the same list the caller passed in.
     */
    private List<OrderBean> been;
    private Context context;
    /**
     * Receivers for taps on a whole row, one per row layout; each stays null until its setter is
     * called, and until then row taps only update orderId.
     */
    private SjclickListener sjListener;
    private PtclickListener ptListener;
    private JzclickListener jzListener;
    private List<OrderBean.GoodslistBean> goodsBeen;
    /**
     * The view type codes equal the values getType() returns for errand (1), housekeeping (2) and
     * merchant (3) orders, which is why getItemViewType can return them directly.
     */
    private static final int PAOTUI = 1;
    private static final int JIAZHENG = 2;
    private static final int SHANGJIA = 3;
    /**
     * Sent as "uid" by every request method except getErCodeImg; it stays 0 until setUserId is
     * called, so the owner sets it before the user can tap a button.
     */
    private int userId;
    /**
     * Shared scratch state: each click handler writes the tapped order's values here just before
     * it calls a request method or builds an Intent, and the request methods read these fields
     * instead of taking parameters, so the write must come first.
     */
    private int orderId;
    /**
     * Sent to PayActivity as the "secType" extra, together with "secOrderId" and "secPrice", when
     * an errand order's second payment is started.
     */
    private static int SEC_PAY = 1;
    private String orderNum;
    private String createTime;
    private String price;
    private String secPrice;
    private int type;
    /**
     * The pickup-code dialog from the most recent successful getErCodeImg; each success replaces
     * it with a new instance.
     */
    private ErCodeDialog dialog;
    private String url;

    public OutAllOrderAdapter(Context context, List<OrderBean> been) {
        this.context = context;
        this.been = been;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setSjListener(SjclickListener sjListener) {
        this.sjListener = sjListener;
    }

    public void setPtListener(PtclickListener ptListener) {
        this.ptListener = ptListener;
    }

    public void setJzListener(JzclickListener jzListener) {
        this.jzListener = jzListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each branch compares the order's type code; a type other than 1, 2 or 3 falls through to
        // 0.
        if (been.get(position).getType() == 1) { //跑腿类型
            return PAOTUI;
        } else if (been.get(position).getType() == 2) { //家政类型
            return JIAZHENG;
        } else if (been.get(position).getType() == 3) { //商家类型
            return SHANGJIA;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == SHANGJIA) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shangjia_type, parent, false);
            return new OneTypeViewHolder(view);
        } else if (viewType == PAOTUI) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paotui_type, parent, false);
            return new TwoTypeViewHolder(view);
        } else if (viewType == JIAZHENG) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jiazheng_type, parent, false);
            return new ThreeTypeViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof OneTypeViewHolder) {
            setOneType((OneTypeViewHolder) holder, i);
        } else if (holder instanceof TwoTypeViewHolder) {
            setTwoType((TwoTypeViewHolder) holder, i);
        } else if (holder instanceof ThreeTypeViewHolder) {
            setThreeType((ThreeTypeViewHolder) holder, i);
        }
    }

    /**
     * Binds a housekeeping order. The status picks the right green and left gray button labels: 0
     * pay and delete, 1 waiting for acceptance and cancel, 3 waiting for service and refund, 4 in
     * service and refund, 5 confirm completion and refund, 6 review with the left button hidden.
     * The three listeners capture position here and read been again when tapped.
     */
    private void setThreeType(final ThreeTypeViewHolder holder, final int position) {
        Glide.with(context).load(been.get(position).getService_avatar()).into(holder.headImg);
        holder.orderNumTv.setText("订单号： " + been.get(position).getOrdersn());
        // hyusbandry_type 1 is daily cleaning and 2 is deep cleaning; the chosen label is followed
        // by a space and the order's weight.
        if (been.get(position).getHyusbandry_type() == 1) { //日常清洁
            holder.orderNameTv.setText("日常清洁" + " " + been.get(position).getWeight());
        } else if (been.get(position).getHyusbandry_type() == 2) { //深度清洁
            holder.orderNameTv.setText("深度清洁" + " " + been.get(position).getWeight());
        }
        holder.orderTimeTv.setText(been.get(position).getCreatetime());
        // priceTv shows price while totalMoneyTv below shows actual_price; actual_price is also
        // the amount sent to RefundActivity.
        holder.priceTv.setText("¥" + been.get(position).getPrice());
        holder.jzNameTv.setText("家政姓名：" + been.get(position).getService_name());
        holder.jzPhoneTv.setText("联系方式： " + been.get(position).getService_phone());
        holder.fwAddressTv.setText("服务地址： " + been.get(position).getFinish_address());
        holder.totalMoneyTv.setText("¥" + been.get(position).getActual_price());
        // Made visible again on each bind because status 6 hides it and this holder may be reused
        // for an order with another status.
        holder.leftGrayStatusRl.setVisibility(View.VISIBLE);
        if (been.get(position).getStatus() == 0) {
            holder.rightGreenStatuTv.setText("付款");
            holder.leftGrayStatusTv.setText("删除订单");
        } else if (been.get(position).getStatus() == 1) {
            holder.rightGreenStatuTv.setText("等待接单...");
            holder.leftGrayStatusTv.setText("取消订单");
        } else if (been.get(position).getStatus() == 3) {
            holder.rightGreenStatuTv.setText("等待服务");
            holder.leftGrayStatusTv.setText("退款售后");
        } else if (been.get(position).getStatus() == 4) {
            holder.rightGreenStatuTv.setText("服务中...");
            holder.leftGrayStatusTv.setText("退款售后");
        } else if (been.get(position).getStatus() == 5) {
            holder.rightGreenStatuTv.setText("确认完成");
            holder.leftGrayStatusTv.setText("退款售后");
        } else if (been.get(position).getStatus() == 6) {
            holder.rightGreenStatuTv.setText("评价");
            holder.leftGrayStatusRl.setVisibility(View.GONE);
        }

        // A row tap stores the order id in the shared field and hands position and id to
        // jzListener when one is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderId = been.get(position).getId();
                if (jzListener != null) {
                    jzListener.click(position, orderId);
                }
            }

        });
        // Statuses 0 (delete) and 1 (cancel) both call delJzOrder, so both send the same ORDER_DEL
        // request; any other status opens RefundActivity with the order id, number, creation time
        // and actual price as extras.
        holder.leftGrayStatusRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderId = been.get(position).getId();
                //订单编号
                orderNum = been.get(position).getOrdersn();
                //创建时间
                createTime = been.get(position).getCreatetime();
                //订单价格
                price = been.get(position).getActual_price();
                if (been.get(position).getStatus()==0){ //删除订单
                    delJzOrder();
                }else if (been.get(position).getStatus()==1){ //取消订单
                    delJzOrder();
                }else { //退款售后
                    Intent intent = new Intent(context, RefundActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderNum",orderNum);
                    intent.putExtra("createTime",createTime);
                    intent.putExtra("price",price);
                    context.startActivity(intent);
                }
            }
        });

        // The right button acts only for status 5, where finishJzOrder confirms completion, and
        // status 6, where OrderEvaluateActivity opens with the order id and type; taps in other
        // statuses do nothing.
        holder.rightGreenStatusRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderId = been.get(position).getId();
                type = been.get(position).getType();
                if (been.get(position).getStatus()==5){ //确认完成
                    finishJzOrder();
                }else if (been.get(position).getStatus()==6){ //评价
                    Intent intent = new Intent(context, OrderEvaluateActivity.class);
                    intent.putExtra("orderId",orderId);
                    intent.putExtra("orderType",type);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * 用户确认家政服务完成
     */
    private void finishJzOrder() {
        // Posts uid and the orderId field to JZ_FINISH_ORDER. A response whose "status" is 1 posts
        // JzFinishOrderEventBus(1); any other status shows the response's "message" as a Toast,
        // and optInt gives 0 when the key is missing. A body that is not JSON throws
        // JSONException, which is only printed, so the user sees nothing.
        OkGo.<String>post(URLConstance.JZ_FINISH_ORDER)
                .params("uid", userId)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("用户确认家政服务完成》》》", "adapter response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                EventBus.getDefault().post(new JzFinishOrderEventBus(1));
                            } else {
                                Toast.makeText(context,object.optString("message"),Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 用户删除家政订单
     */
    private void delJzOrder() {
        // Same request shape as finishJzOrder but sent to ORDER_DEL; on success it posts
        // DelJzOrderEventBus(1), the event that all three delete methods post.
        OkGo.<String>post(URLConstance.ORDER_DEL)
                .params("uid", userId)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("用户删除家政订单》》》", "adapter response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                EventBus.getDefault().post(new DelJzOrderEventBus(1));
                            } else {
                                Toast.makeText(context,object.optString("message"),Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Binds an errand order: sender and receiver name, address and phone, and the press_price
     * amount. Status labels: 0 pay and delete, 1 waiting and cancel, 2 waiting for pickup and
     * refund, 3 second payment and refund, 4 waiting for delivery and refund, 5 confirm and
     * refund, 6 review with the left button hidden.
     */
    private void setTwoType(final TwoTypeViewHolder holder, final int position) {

        holder.orderNumTv.setText("订单号： " + been.get(position).getOrdersn());
        holder.beginNameTv.setText("寄件人： " + been.get(position).getBegin_realname());
        holder.beginAddressTv.setText(been.get(position).getBegin_address());
        holder.beginPhoneTv.setText("手机号： " + been.get(position).getBegin_phone());
        holder.endAddressTv.setText(been.get(position).getFinish_address());
        holder.endNameTv.setText("收件人： " + been.get(position).getFinish_realname());
        holder.endPhoneTv.setText("手机号： " + been.get(position).getFinish_phone());
        holder.priceTv.setText("¥" + been.get(position).getPress_price());

        holder.leftGrayStatusRl.setVisibility(View.VISIBLE);
        // Restores the label text that TwoTypeViewHolder's constructor saved in the tag. Statuses
        // 3 to 6 replace it with the errand-fee label, and without this reset a reused holder
        // would keep that label for an order in status 0 to 2.
        holder.priceNameTv.setText((CharSequence) holder.priceNameTv.getTag());
        if (been.get(position).getStatus() == 0) {
            holder.rightGreenStatuTv.setText("付款");
            holder.leftGrayStatusTv.setText("删除订单");
        } else if (been.get(position).getStatus() == 1) {
            holder.rightGreenStatuTv.setText("等待接单...");
            holder.leftGrayStatusTv.setText("取消订单");
        } else if (been.get(position).getStatus() == 2) {
            holder.rightGreenStatuTv.setText("等待取货");
            holder.leftGrayStatusTv.setText("退款售后");
        } else if (been.get(position).getStatus() == 3) {
            holder.rightGreenStatuTv.setText("二次付款");
            holder.leftGrayStatusTv.setText("退款售后");
            holder.priceNameTv.setText("跑腿费用：");
        } else if (been.get(position).getStatus() == 4) {
            holder.rightGreenStatuTv.setText("等待跑腿送货");
            holder.leftGrayStatusTv.setText("退款售后");
            holder.priceNameTv.setText("跑腿费用：");
        } else if (been.get(position).getStatus() == 5) {
            holder.rightGreenStatuTv.setText("确认完成");
            holder.leftGrayStatusTv.setText("退款售后");
            holder.priceNameTv.setText("跑腿费用：");
        } else if (been.get(position).getStatus() == 6) {
            holder.rightGreenStatuTv.setText("评价");
            holder.priceNameTv.setText("跑腿费用：");
            holder.leftGrayStatusRl.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderId = been.get(position).getId();
                if (ptListener != null) {
                    ptListener.click(position, orderId);
                }
            }
        });

        // Works like the housekeeping left button: statuses 0 and 1 call delPtOrder, and every
        // other status opens RefundActivity with the same four extras.
        holder.leftGrayStatusRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                orderId = been.get(position).getId();
                //订单编号
                orderNum = been.get(position).getOrdersn();
                //创建时间
                createTime = been.get(position).getCreatetime();
                //订单价格
                price = been.get(position).getActual_price();
                if (been.get(position).getStatus()==0){ //删除订单
                    delPtOrder();
                }else if (been.get(position).getStatus()==1){ //取消订单
                    delPtOrder();
                }else {
                    Intent intent = new Intent(context, RefundActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderNum",orderNum);
                    intent.putExtra("createTime",createTime);
                    intent.putExtra("price",price);
                    context.startActivity(intent);
                }

            }
        });

        // The right button branches on status: 0 starts the first payment, 3 the second payment, 5
        // confirms delivery and 6 opens the review screen; statuses 1, 2 and 4 do nothing.
        holder.rightGreenStatusRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderId = been.get(position).getId();
                secPrice = been.get(position).getPress_price();
                type = been.get(position).getType();
                if (been.get(position).getStatus() == 0) { //付款
                    Intent intent = new Intent(context, PayActivity.class);
                    // The first payment sends the id as a String under "orderId", while the second
                    // payment below sends an int under "secOrderId"; for id 42 PayActivity gets
                    // "42" in one case and 42 in the other, so it must read each extra with the
                    // matching getter.
                    intent.putExtra("orderId", ""+orderId);
                    context.startActivity(intent);
                } else if (been.get(position).getStatus() == 3){ //二次付款
                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtra("secOrderId", orderId);
                    intent.putExtra("secType",SEC_PAY);
                    // secPrice is press_price, the same amount shown in priceTv for this row.
                    intent.putExtra("secPrice",secPrice);
                    context.startActivity(intent);
                }else if (been.get(position).getStatus()== 5){ //确认完成
                    // The id is passed as an argument here, and PtshGoodComplete uses that
                    // parameter, which hides the field of the same name.
                    PtshGoodComplete(orderId);
                }else if (been.get(position).getStatus()==6){ //评价
                    Intent intent = new Intent(context, OrderEvaluateActivity.class);
                    intent.putExtra("orderId",orderId);
                    intent.putExtra("orderType",type);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * 用户删除跑腿订单
     */
    private void delPtOrder() {
        // Sends the same ORDER_DEL request as delJzOrder and posts the same DelJzOrderEventBus(1)
        // on success, so subscribers get one event for a deleted errand order as for a deleted
        // housekeeping order.
        OkGo.<String>post(URLConstance.ORDER_DEL)
                .params("uid", userId)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("用户删除家政订单》》》", "adapter response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                EventBus.getDefault().post(new DelJzOrderEventBus(1));
                            } else {
                                Toast.makeText(context,object.optString("message"),Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 用户确认跑腿送货完成
     */
    private void PtshGoodComplete(int orderId) {
        // Posts uid and the orderId parameter to PT_FINISH_USER_ORDER; status 1 posts
        // PtFinishOrderEventBus(1), and any other status shows the response message as a Toast.
        OkGo.<String>post(URLConstance.PT_FINISH_USER_ORDER)
                .params("uid", userId)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("用户确认跑腿送货完成》》》", "adapter response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                EventBus.getDefault().post(new PtFinishOrderEventBus(1));
                            } else {
                                Toast.makeText(context,object.optString("message"),Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Binds a merchant order: the goods rows, errand fee, discount, shop name, delivery mode, item
     * count and actual price, then the status-dependent buttons.
     */
    private void setOneType(final OneTypeViewHolder holder, final int position) {
        LinearLayout layout = (LinearLayout) holder.itemView.findViewById(R.id.goods_container);
        // The goods container is reused with the holder, so it is emptied before
        // CommonViewsUtils.addGoodsInfo appends rows for this order's goods; otherwise rows from
        // earlier bindings would pile up.
        layout.removeAllViews();
        // The discount is sum_price minus actual_price, both parsed from strings: "30.00" and
        // "25.50" give 4.5, which becomes "4.5" and is formatted by format2DotsNum for both the
        // goods area and the discount label. parseDouble throws on a null or non-numeric string,
        // which stops the bind.
        Double d = Double.parseDouble(been.get(position).getSum_price()) - Double.parseDouble(been.get(position).getActual_price());
        CommonViewsUtils.addGoodsInfo(Kits.StringTools.format2DotsNum(""+d), been.get(position).getErrand_price(), context, been.get(position).getGoodslist(), layout);
        holder.ptPriceTv.setText("跑腿费用：¥" + been.get(position).getErrand_price());
        holder.discount.setText("优惠：¥" + Kits.StringTools.format2DotsNum(""+d));
        holder.shopNameTv.setText(been.get(position).getService_name());
        // merchant_errand 1 means delivery and 2 means self-pickup; it chooses which icon is
        // visible here and later what the status 5 button shows and does.
        if (been.get(position).getMerchant_errand() == 1) { //商家配送
            holder.psfsTv.setText("配送");
            holder.psImg.setVisibility(View.VISIBLE);
            holder.zqImg.setVisibility(View.GONE);
        } else if (been.get(position).getMerchant_errand() == 2) {//用户自取
            holder.psfsTv.setText("自取");
            holder.zqImg.setVisibility(View.VISIBLE);
            holder.psImg.setVisibility(View.GONE);
        }
        // Both branches print the list size, so an empty goods list shows a count of 0; size() is
        // called on getGoodslist(), so that list must not be null.
        if (been.get(position).getGoodslist().size() == 0) {
            holder.countTv.setText("共0件商品");
        } else {
            holder.countTv.setText("共" + been.get(position).getGoodslist().size() + "件商品");
        }
        holder.priceTv.setText("¥" + been.get(position).getActual_price());

        holder.leftGrayStatusRl.setVisibility(View.VISIBLE);
        // Merchant status labels: 0 pay and delete, 1 to 4 different waiting states with refund, 5
        // confirm receipt or pickup code depending on merchant_errand, 6 review with the left
        // button hidden. Unlike the other two types, status 1 offers refund, not cancel.
        if (been.get(position).getStatus() == 0) {
            holder.rightGreenStatuTv.setText("付款");
            holder.leftGrayStatusTv.setText("删除订单");
        } else if (been.get(position).getStatus() == 1) {
            holder.rightGreenStatuTv.setText("等待接单...");
            holder.leftGrayStatusTv.setText("退款售后");
        } else if (been.get(position).getStatus() == 2) {
            holder.rightGreenStatuTv.setText("等待跑腿接单");
            holder.leftGrayStatusTv.setText("退款售后");
        } else if (been.get(position).getStatus() == 3) {
            holder.rightGreenStatuTv.setText("等待跑腿取货");
            holder.leftGrayStatusTv.setText("退款售后");
        } else if (been.get(position).getStatus() == 4) {
            holder.rightGreenStatuTv.setText("等待送货");
            holder.leftGrayStatusTv.setText("退款售后");
        } else if (been.get(position).getStatus() == 5) {
            if (been.get(position).getMerchant_errand() == 1) {
                holder.rightGreenStatuTv.setText("确认收货");
                holder.leftGrayStatusTv.setText("退款售后");
            } else if (been.get(position).getMerchant_errand() == 2) {
                holder.rightGreenStatuTv.setText("取货二维码");
                holder.leftGrayStatusTv.setText("退款售后");
            }
        } else if (been.get(position).getStatus() == 6) {
            holder.rightGreenStatuTv.setText("评价");
            holder.leftGrayStatusRl.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderId = been.get(position).getId();
                if (sjListener != null) {
                    sjListener.click(position, orderId);
                }
            }
        });

        // Only status 0 deletes, through delSjOrder; every other status, including 1, opens
        // RefundActivity with the order id, number, creation time and actual price.
        holder.leftGrayStatusRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderId = been.get(position).getId();
                //订单编号
                orderNum = been.get(position).getOrdersn();
                //创建时间
                createTime = been.get(position).getCreatetime();
                //订单价格
                price = been.get(position).getActual_price();
                if (been.get(position).getStatus()==0){ //删除订单
                    delSjOrder();
                }else { //退款售后
                    Intent intent = new Intent(context, RefundActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderNum",orderNum);
                    intent.putExtra("createTime",createTime);
                    intent.putExtra("price",price);
                    context.startActivity(intent);
                }
            }
        });
        // Status 0 opens PayActivity with the id as a String, status 5 confirms delivery
        // (merchant_errand 1) or fetches the pickup code (merchant_errand 2), and status 6 opens
        // the review screen with the order id and type.
        holder.rightGreenStatusRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderId = been.get(position).getId();
                type = been.get(position).getType();
                if (been.get(position).getStatus() == 0) { //付款
                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtra("orderId", ""+orderId);
                    context.startActivity(intent);
                }else if (been.get(position).getStatus()==5){ //确认收货或取货二维码
                    if (been.get(position).getMerchant_errand() == 1) { //配送类型
                        PtshSjGoodComplete();
                    } else if (been.get(position).getMerchant_errand() == 2) { //自取类型
                        getErCodeImg();
                    }
                }else if (been.get(position).getStatus()==6){ //评价
                    Intent intent = new Intent(context, OrderEvaluateActivity.class);
                    intent.putExtra("orderId",orderId);
                    intent.putExtra("orderType",type);
                    context.startActivity(intent);
                }
            }
        });

    }

    /**
     * 获取取货码
     */
    private void getErCodeImg() {
        // Sends only orderid, with no uid. On status 1 it reads "url" from the response, stores it
        // in the url field and shows a new ErCodeDialog with that url; any other status shows
        // nothing, unlike the other request methods, which show a Toast.
        OkGo.<String>post(URLConstance.ORDER_ERCODE)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("用户自取二维码》》》", "adapter response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                url = object.optString("url");
                                dialog = new ErCodeDialog(context);
                                dialog.setUrl(url);
                                dialog.show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 用户确认商家订单送货完成
     */
    private void PtshSjGoodComplete() {
        // Posts uid and the orderId field to PT_FINISH_SJ_ORDER; status 1 posts
        // PtFinishSjOrderEventBus(1), and any other status shows the response message as a Toast.
        OkGo.<String>post(URLConstance.PT_FINISH_SJ_ORDER)
                .params("uid", userId)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("用户确认跑腿送货完成(商家)》》》", "adapter response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                EventBus.getDefault().post(new PtFinishSjOrderEventBus(1));
                            } else {
                                Toast.makeText(context,object.optString("message"),Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 用户删除商家订单
     */
    private void delSjOrder() {
        // Sends ORDER_DEL once more with uid and the orderId field, and on success posts
        // DelJzOrderEventBus(1) like the other two delete methods.
        OkGo.<String>post(URLConstance.ORDER_DEL)
                .params("uid", userId)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("用户删除商家订单》》》", "adapter response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                EventBus.getDefault().post(new DelJzOrderEventBus(1));
                            } else {
                                Toast.makeText(context,object.optString("message"),Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so any change made to it outside add or
        // refresh must be followed by a notify call from the owner.
        return been.size();
    }

    /**
     * Appends at the end and announces only the new range: with 10 rows and 5 new orders, x is 10
     * and positions 10 to 14 are inserted, so rows already on screen are not rebound.
     */
    public void add(List<OrderBean> list) {
        int x = been.size();
        been.addAll(x, list);
        Log.d("我发出的订单列表加载》》》", "adapter 加载addMessageList:" + list);
        notifyItemRangeInserted(x, list.size());
    }

    /**
     * Empties the backing list by removing its own elements, appends the new orders and redraws
     * every row with notifyDataSetChanged, since any position may now hold a different order. The
     * caller's list object changes as well.
     */
    public void refresh(List<OrderBean> list) {
        been.removeAll(been);
        been.addAll(list);
        Log.d("我发出的订单列表刷新》》》", "adapter JzjdBean:" + been);
        notifyDataSetChanged();

    }

    /**
     * Receives a merchant row tap, with the adapter position and the order id read from the list
     * when the tap happens.
     */
    public interface SjclickListener {
        void click(int position, int orderId);
    }

    /**
     * Receives an errand row tap with the same two values.
     */
    public interface PtclickListener {
        void click(int position, int orderId);
    }

    /**
     * Receives a housekeeping row tap with the same two values.
     */
    public interface JzclickListener {
        void click(int position, int orderId);
    }

    /**
     * Caches the views of item_jiazheng_type for housekeeping rows, so setThreeType does not have
     * to look them up on each bind.
     */
    public class ThreeTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView tuikuanImg, tuikuanSuccessImg;
        TextView orderNumTv, orderTimeTv, priceTv, jzNameTv, jzPhoneTv, fwAddressTv, totalMoneyTv, moreTv,
                rightGreenStatuTv, leftGrayStatusTv, jintuikuanTv;
        TextView orderNameTv; //日常清洁 深度清洁的名称
        RoundImageView headImg;
        RelativeLayout rightGreenStatusRl, leftGrayStatusRl;

        public ThreeTypeViewHolder(View view) {
            super(view);
            headImg = (RoundImageView) view.findViewById(R.id.item_jiazheng_type_head_img);
            orderNumTv = (TextView) view.findViewById(R.id.item_jiazheng_type_num);
            orderNameTv = (TextView) view.findViewById(R.id.item_jiazheng_type_topic_name_tv);
            orderTimeTv = (TextView) view.findViewById(R.id.item_out_topic_time);
            priceTv = (TextView) view.findViewById(R.id.item_jiazheng_type_topic_money_tv);
            jzNameTv = (TextView) view.findViewById(R.id.item_jiazheng_type_name);
            jzPhoneTv = (TextView) view.findViewById(R.id.item_jiazheng_type_phone_num);
            fwAddressTv = (TextView) view.findViewById(R.id.item_jiazheng_type_address);
            jintuikuanTv = (TextView) view.findViewById(R.id.item_jiazheng_type_tuiqian_tv);
            moreTv = (TextView) view.findViewById(R.id.item_paotui_type_more_tv);
            totalMoneyTv = (TextView) view.findViewById(R.id.item_jiazheng_type_total_num);
            rightGreenStatuTv = (TextView) view.findViewById(R.id.item_jiazheng_order_right_status_tv);
            leftGrayStatusTv = (TextView) view.findViewById(R.id.item_jiazheng_order_left_status_tv);
            tuikuanImg = (ImageView) view.findViewById(R.id.jiazheng_tuiqian_img);
            tuikuanSuccessImg = (ImageView) view.findViewById(R.id.item_jiazheng_type_tkcg_img);
            rightGreenStatusRl = (RelativeLayout) view.findViewById(R.id.item_jiazheng_order_right_status_rl);
            leftGrayStatusRl = (RelativeLayout) view.findViewById(R.id.item_jiazheng_order_left_status_rl);

        }
    }

    /**
     * Caches the views of item_paotui_type for errand rows, including both status buttons and the
     * price label that setTwoType rewrites.
     */
    public class TwoTypeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;
        TextView orderNumTv, beginAddressTv, priceTv, beginNameTv, beginPhoneTv, endAddressTv, endNameTv, endPhoneTv,
                jintuikuanTv, moreTv, rightGreenStatuTv, leftGrayStatusTv, priceNameTv;
        ImageView tuikuanImg, tuikuanSuccessImg;
        RelativeLayout rightGreenStatusRl, leftGrayStatusRl;

        public TwoTypeViewHolder(View view) {
            super(view);
            headImg = (RoundImageView) view.findViewById(R.id.item_paotui_type_head_img);
            orderNumTv = (TextView) view.findViewById(R.id.item_paotui_type_num);
            beginAddressTv = (TextView) view.findViewById(R.id.item_paotui_type_qu_address);
            beginNameTv = (TextView) view.findViewById(R.id.item_paotui_type_qu_name);
            beginPhoneTv = (TextView) view.findViewById(R.id.item_paotui_type_qu_phone_num);
            endAddressTv = (TextView) view.findViewById(R.id.item_paotui_type_shou_address);
            endNameTv = (TextView) view.findViewById(R.id.item_paotui_type_shou_name);
            endPhoneTv = (TextView) view.findViewById(R.id.item_paotui_type_shou_phone_num);
            priceTv = (TextView) view.findViewById(R.id.item_paotui_type_total_num);

            tuikuanImg = (ImageView) view.findViewById(R.id.tuiqian_img);
            jintuikuanTv = (TextView) view.findViewById(R.id.item_paotui_type_tuiqian_tv);
            moreTv = (TextView) view.findViewById(R.id.item_paotui_type_more_tv);
            tuikuanSuccessImg = (ImageView) view.findViewById(R.id.item_paotui_type_tkcg_img);

            rightGreenStatusRl = (RelativeLayout) view.findViewById(R.id.item_paotui_order_right_status_rl);
            rightGreenStatuTv = (TextView) view.findViewById(R.id.item_paotui_order_right_status_tv);
            leftGrayStatusRl = (RelativeLayout) view.findViewById(R.id.item_paotui_order_left_status_rl);
            leftGrayStatusTv = (TextView) view.findViewById(R.id.item_paotui_order_left_status_tv);
            priceNameTv = (TextView) view.findViewById(R.id.item_paotui_type_total_price_name);
            // Saves the label text from the layout in the tag, so setTwoType can restore it on
            // every bind after statuses 3 to 6 have changed it.
            priceNameTv.setTag(priceNameTv.getText());
        }
    }

    /**
     * Caches the views of item_shangjia_type for merchant rows; the goods container is not cached
     * and is looked up again in setOneType on each bind.
     */
    public class OneTypeViewHolder extends RecyclerView.ViewHolder {
        TextView shopNameTv, psfsTv, priceTv, countTv, rightGreenStatuTv, leftGrayStatusTv, ptPriceTv, discount;
        ImageView zqImg, psImg;
        RelativeLayout rightGreenStatusRl, leftGrayStatusRl;

        public OneTypeViewHolder(View view) {
            super(view);
            shopNameTv = (TextView) view.findViewById(R.id.item_shangjia_type_shop_name);
            psfsTv = (TextView) view.findViewById(R.id.item_shangjia_type_psfs);
            priceTv = (TextView) view.findViewById(R.id.item_shangjia_type_total_num);
            countTv = (TextView) view.findViewById(R.id.item_shangjia_type_goods_num);
            zqImg = (ImageView) view.findViewById(R.id.item_shangjia_type_ps_zq);
            psImg = (ImageView) view.findViewById(R.id.item_shangjia_type_ps_ps);
            rightGreenStatusRl = (RelativeLayout) view.findViewById(R.id.item_shangjia_order_right_status_rl);
            leftGrayStatusRl = (RelativeLayout) view.findViewById(R.id.item_shangjia_order_left_status_rl);
            rightGreenStatuTv = (TextView) view.findViewById(R.id.item_shangjia_order_right_status_tv);
            leftGrayStatusTv = (TextView) view.findViewById(R.id.item_shangjia_order_left_status_tv);
            ptPriceTv = (TextView) view.findViewById(R.id.deliver_num);
            discount = (TextView) view.findViewById(R.id.discount_num);
        }
    }
}
