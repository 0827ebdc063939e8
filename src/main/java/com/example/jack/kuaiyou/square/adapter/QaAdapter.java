/*
 * Shows a RecyclerView list of Q&A entries in three layouts, chosen from each bean's type field.
 * Binding fills the title, nickname, Glide-loaded avatar and like and answer counts, and wires
 * taps: a row tap goes to the registered listener, and an avatar tap opens MyReleaseActivity for
 * the poster. A tap on the "more" area opens a bottom popup whose options block the entry, block
 * the user, open ReportActivity or cancel. The block options post to the server through OkGo and,
 * on status 1, show a toast and post RefrashEventBus(1). The fields userId, plazaid and pid are
 * shared between the bind-time click handlers and the popup, and add and refresh change the
 * backing list in place before notifying.
 */
package com.example.jack.kuaiyou.square.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.me.activity.MyReleaseActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.square.activity.ReportActivity;
import com.example.jack.kuaiyou.square.bean.QaBean;
import com.example.jack.kuaiyou.square.bean.RefrashEventBus;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class QaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference from the constructor; add and refresh change this same list object, so the
     * caller's list changes with it.
     */
    private List<QaBean> been;
    /**
     * View-type codes equal the bean's type values, so getItemViewType can map them one to one.
     */
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private static final int TYPE_Three = 3;
    /**
     * Stays null until setQaListener is called; while it is null, row taps do nothing.
     */
    private QaItemClickListener qaListener;
    //举报popwindow
    private PopupWindow reportPop;
    /**
     * The popup and these four option views are replaced each time showReportPop runs, so the
     * fields only point at the most recent popup.
     */
    private RelativeLayout pb_actionRl;
    private RelativeLayout pb_userRl;
    private RelativeLayout pb_reportRl;
    private RelativeLayout pb_cancelRl;
    /**
     * Sent as uid in both block requests; it stays 0 until setUserId is called, and 0 makes the
     * more area open CodeActivity instead of the popup.
     */
    private int userId;
    /**
     * Set from the tapped entry just before showReportPop; plazaid is the entry id and pid is the
     * poster's uid.
     */
    private int plazaid;
    private int pid;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setQaListener(QaItemClickListener qaListener) {
        this.qaListener = qaListener;
    }

    /**
     * Receives the bound adapter position and the entry's id when a whole row is tapped.
     */
    public interface QaItemClickListener {
        void click(int position, int id);
    }

    public QaAdapter(Context context, List<QaBean> been) {
        this.context = context;
        this.been = been;
    }

    /**
     * Example: a bean whose getType() is 2 gets TYPE_TWO, which onCreateViewHolder turns into the
     * item_qa_two_type layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (been.get(position).getType() == 1) {
            return TYPE_ONE;
        } else if (been.get(position).getType() == 2) {
            return TYPE_TWO;
        } else if (been.get(position).getType() == 3) {
            return TYPE_Three;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false, because RecyclerView adds the row view to the parent
        // itself.
        if (viewType == TYPE_ONE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qa_one_type, parent, false);
            return new QaOneTypeHolder(view);
        } else if (viewType == TYPE_TWO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qa_two_type, parent, false);
            return new QaTwoTypeHolder(view);
        } else if (viewType == TYPE_Three) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qa_three_type, parent, false);
            return new QaThreeTypeHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder's class rather than the view type; each setter fills only the
        // fields its layout has.
        if (holder instanceof QaOneTypeHolder) {
            QaOneTypeHolder qaOneTypeHolder = (QaOneTypeHolder) holder;
            setOneType(qaOneTypeHolder, position);
        } else if (holder instanceof QaTwoTypeHolder) {
            QaTwoTypeHolder qaTwoTypeHolder = (QaTwoTypeHolder) holder;
            setTwoType(qaTwoTypeHolder, position);
        } else if (holder instanceof QaThreeTypeHolder) {
            QaThreeTypeHolder qaThreeTypeHolder = (QaThreeTypeHolder) holder;
            setThreeType(qaThreeTypeHolder, position);
        }

        // Attached for every holder type after binding, so the whole row reports the position it
        // was bound with and the id of the bean at that position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (qaListener != null) {
                    qaListener.click(position, been.get(position).getId());
                }
            }
        });


    }

    /**
     * Fills the text-only layout: title, nickname, avatar and counts, with no answer preview.
     * Counts are shown as text, e.g. a like_sum of 12 and a discuss_sum of 3 display as "12人点赞"
     * and "3人回答".
     */
    private void setThreeType(QaThreeTypeHolder holder, final int position) {
        holder.titleTv.setText(been.get(position).getContent());
        holder.nameTv.setText(been.get(position).getNickname());
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);
        holder.zanTv.setText(been.get(position).getLike_sum() + "人点赞");
        holder.huidaTv.setText(been.get(position).getDiscuss_sum() + "人回答");
        // Opens MyReleaseActivity with the poster's uid in the "uid" extra.
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyReleaseActivity.class);
                intent.putExtra("uid", been.get(position).getUid());
                context.startActivity(intent);
            }
        });
        // Reads the bean again at tap time, stores its id and uid in the shared fields, and passes
        // them to the popup.
        holder.moreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == 0) {
                    Intent intent = new Intent(context, CodeActivity.class);
                    context.startActivity(intent);
                } else {
                    plazaid = been.get(position).getId();
                    pid = been.get(position).getUid();
                    showReportPop(plazaid, pid);
                }
            }
        });

    }


    /**
     * Like setThreeType, but also shows the top answer as name and content joined by a colon, e.g.
     * name A with content B displays "A:B".
     */
    private void setTwoType(QaTwoTypeHolder holder, final int position) {
        holder.titleTv.setText(been.get(position).getContent());
        holder.nameTv.setText(been.get(position).getNickname());
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);
        holder.contentTv.setText(been.get(position).getAnswer_name() + ":" + been.get(position).getAnswer_content());

        holder.zanTv.setText(been.get(position).getLike_sum() + "人点赞");
        holder.huidaTv.setText(been.get(position).getDiscuss_sum() + "人回答");
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyReleaseActivity.class);
                intent.putExtra("uid", been.get(position).getUid());
                context.startActivity(intent);
            }
        });
        holder.moreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == 0) {
                    Intent intent = new Intent(context, CodeActivity.class);
                    context.startActivity(intent);
                } else {
                    plazaid = been.get(position).getId();
                    pid = been.get(position).getUid();
                    showReportPop(plazaid, pid);
                }
            }
        });

    }

    /**
     * The fullest layout: on top of the two-type fields, it loads the answer image into the banner
     * view. The nickname goes into userNameTv here, not nameTv.
     */
    private void setOneType(QaOneTypeHolder holder, final int position) {
        holder.titleTv.setText(been.get(position).getContent());
        holder.userNameTv.setText(been.get(position).getNickname());
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);
        holder.contentTv.setText(been.get(position).getAnswer_name() + ":" + been.get(position).getAnswer_content());
        Glide.with(context).load(been.get(position).getAnswer_img()).into(holder.imageView);
        holder.zanTv.setText(been.get(position).getLike_sum() + "人点赞");
        holder.huidaTv.setText(been.get(position).getDiscuss_sum() + "人回答");
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyReleaseActivity.class);
                intent.putExtra("uid", been.get(position).getUid());
                context.startActivity(intent);
            }
        });
        holder.moreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == 0) {
                    Intent intent = new Intent(context, CodeActivity.class);
                    context.startActivity(intent);
                } else {
                    plazaid = been.get(position).getId();
                    pid = been.get(position).getUid();
                    showReportPop(plazaid, pid);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so the list given to the constructor must not be null.
        return been.size();
    }

    /**
     * Looks up the type-one layout's views once per inflated row, so binding does no findViewById;
     * the like-count view uses the id reyi.
     */
    public class QaOneTypeHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;
        TextView titleTv;
        TextView userNameTv;
        TextView contentTv;
        TextView zanTv;
        TextView huidaTv;
        ImageView imageView;
        RelativeLayout moreRl;


        public QaOneTypeHolder(View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.item_qa_one_type_head);
            titleTv = itemView.findViewById(R.id.item_qa_one_type_title);
            userNameTv = itemView.findViewById(R.id.item_qa_one_type_name);
            contentTv = itemView.findViewById(R.id.item_qa_one_type_content);
            zanTv = itemView.findViewById(R.id.reyi);
            huidaTv = itemView.findViewById(R.id.item_qa_one_type_num);
            imageView = itemView.findViewById(R.id.item_qa_one_type_banner);
            moreRl = itemView.findViewById(R.id.item_qa_one_type_more_rl);

        }
    }

    /**
     * Holds the views of the two-type layout, which has no banner image.
     */
    public class QaTwoTypeHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        RoundImageView headImg;
        TextView nameTv;
        TextView contentTv;
        TextView zanTv;
        TextView huidaTv;
        RelativeLayout moreRl;

        public QaTwoTypeHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_qa_two_type_title);
            headImg = itemView.findViewById(R.id.item_qa_two_type_head);
            nameTv = itemView.findViewById(R.id.item_qa_two_type_name);
            contentTv = itemView.findViewById(R.id.item_qa_two_type_content);
            zanTv = itemView.findViewById(R.id.item_qa_two_type_zan);
            huidaTv = itemView.findViewById(R.id.item_qa_two_type_huida);
            moreRl = itemView.findViewById(R.id.item_qa_two_type_more_rl);
        }
    }

    /**
     * Holds the views of the three-type layout; setThreeType leaves contentTv unset.
     */
    public class QaThreeTypeHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        RoundImageView headImg;
        TextView nameTv;
        TextView contentTv;
        TextView zanTv;
        TextView huidaTv;
        RelativeLayout moreRl;


        public QaThreeTypeHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_qa_three_type_title);
            headImg = itemView.findViewById(R.id.item_qa_three_type_head);
            nameTv = itemView.findViewById(R.id.item_qa_three_type_name);
            contentTv = itemView.findViewById(R.id.item_qa_three_type_content);
            zanTv = itemView.findViewById(R.id.item_qa_three_type_zan);
            huidaTv = itemView.findViewById(R.id.item_qa_three_type_huida);
            moreRl = itemView.findViewById(R.id.item_qa_three_type_more_rl);
        }
    }

    /****
     * popwindow
     *
     * @param plazaid
     * @param pid
     */
    private void showReportPop(final int plazaid, final int pid) {
        // Inflated with a null parent because a PopupWindow has no parent view; the popup is full
        // width and as tall as its content.
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_dialog, null);
        reportPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a tap outside the popup close it.
        reportPop.setFocusable(true);
        reportPop.setOutsideTouchable(true);
        // Pinned to the bottom edge with zero offsets; the option views below are found after
        // showing, from the same inflated view.
        reportPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //初始化
        pb_actionRl = view.findViewById(R.id.pb_action);
        pb_userRl = view.findViewById(R.id.pb_user);
        pb_reportRl = view.findViewById(R.id.pb_report);
        pb_cancelRl = view.findViewById(R.id.pb_cancel);
        // Each option starts its action before dismissing; the block requests are asynchronous, so
        // the popup is gone before any response arrives.
        pb_actionRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pbAction(plazaid);
                reportPop.dismiss();
            }
        });
        pb_userRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pbUser(pid);
                reportPop.dismiss();
            }
        });
        // Opens ReportActivity with no extras, then closes the popup.
        pb_reportRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReportActivity.class);
                context.startActivity(intent);
                reportPop.dismiss();
            }
        });
        // Only closes the popup; no request is made.
        pb_cancelRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportPop.dismiss();
            }
        });
    }

    /***
     * 拉黑该用户的作品
     */
    private void pbUser(int pid) {
        // Posts the current userId as uid and the poster as pid; only onSuccess is overridden. On
        // status 1 it shows the server's message and posts RefrashEventBus(1) so subscribers can
        // reload. Any other status does nothing visible, and a body that is not JSON only prints
        // the stack trace.
        OkGo.<String>post(URLConstance.SQUARE_REPORT_USER)
                .params("uid", userId)
                .params("pid", pid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("status") == 1) {
                                Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new RefrashEventBus(1));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 拉黑该内容
     */
    private void pbAction(int plazaid) {
        // Same flow as pbUser, but it sends plazaid to the content-block endpoint, so only the one
        // entry is targeted rather than everything by the poster.
        OkGo.<String>post(URLConstance.SQUARE_REPORT_ACTION)
                .params("uid", userId)
                .params("plazaid", plazaid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("status") == 1) {
                                Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new RefrashEventBus(1));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    public void add(List<QaBean> addMessageList) {
        // 原f始数据的size()相当于最后数据的角标+1
        int startIndex = been.size();
        been.addAll(startIndex, addMessageList);
        Log.d("推荐列表》》》", "adapter 加载addMessageList:" + addMessageList);
        notifyItemRangeInserted(startIndex, addMessageList.size());
    }

    public void refresh(List<QaBean> recommenBeen) {
        // Calling removeAll on the list with itself as the argument empties it in place, so the
        // adapter keeps the same list object.
        been.removeAll(been);
        // Items are copied into the existing list, and a full notifyDataSetChanged then rebinds
        // every row, since positions may all have shifted.
        been.addAll(recommenBeen);
        Log.d("推荐列表》》》", "adapter 刷新recommenBeen:" + been);
        notifyDataSetChanged();// 数据集变化后,通知adapter
    }
}
