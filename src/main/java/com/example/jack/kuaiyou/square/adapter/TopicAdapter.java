/*
 * Binds a list of RecommenBean posts to a RecyclerView, with one of two row layouts chosen by each
 * post's status; status 2 rows also show up to three images. Each row fills in its avatar, text
 * and counters. It sends row clicks, with their position and post id, to an optional
 * OnTopicItemClickListener. When userId is nonzero, the like box and the "more" area call the
 * server through OkGo. Otherwise they open a login screen. The "more" area opens a bottom popup
 * whose choices post report requests and, on success, broadcast a RefrashEventBus(1) on the
 * default EventBus. The shared userId must be set through setUserId before these actions can reach
 * the server.
 */
package com.example.jack.kuaiyou.square.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.login.activity.PsLoginActivity;
import com.example.jack.kuaiyou.me.activity.MyReleaseActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.square.activity.ReportActivity;
import com.example.jack.kuaiyou.square.bean.RecommenBean;
import com.example.jack.kuaiyou.square.bean.RefrashEventBus;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the caller's list object itself, not a copy, so add and refresh change the same list the
 * caller holds.
 */
public class TopicAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>{

    private Context context;
    /**
     * Backing data for every position; getItemCount, binding and click handlers all index into it.
     */
    private List <RecommenBean> recommenBeen;
    /**
     * May stay null; row clicks are then ignored.
     */
    private OnTopicItemClickListener listener;

    /**
     * View types returned by getItemViewType, taken from a post's status field (1 or 2).
     */
    private final static int TYPE_ONE = 1;
    private final static int TYPE_TWO = 2;
    /**
     * Zero is treated as "not logged in": like and "more" clicks then open a login activity
     * instead of calling the server, and the request methods send this value as "uid".
     */
    private int userId;
    /**
     * Rows of the most recently shown report popup, reassigned each time showReportPop runs.
     */
    private RelativeLayout pb_actionRl;
    private RelativeLayout pb_userRl;
    private RelativeLayout pb_reportRl;
    private RelativeLayout pb_cancelRl;
    /**
     * Post id and author uid of the last row whose "more" area was tapped, written just before
     * showReportPop is called.
     */
    private int pid, plazaid;
    /**
     * Replaced by a new PopupWindow on every showReportPop call; the click handlers dismiss
     * whichever one this field holds at that moment.
     */
    private PopupWindow reportPop;

    /**
     * Must be called with the logged-in user's id before like or report actions can reach the
     * server; the value is read when the click happens, not at bind time.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public TopicAdapter(Context context, List<RecommenBean> recommenBeen) {
        this.context = context;
        this.recommenBeen = recommenBeen;
    }

    /**
     * Can be set or replaced at any time, because row click handlers read the field when tapped.
     */
    public void setListener(OnTopicItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Status 1 maps to the text-only layout and status 2 to the image layout; any other status
        // yields 0.
        if (recommenBeen.get(position).getStatus() == 1) {
            return TYPE_ONE;
        } else if (recommenBeen.get(position).getStatus() == 2) {
            return TYPE_TWO;
        }
        return 0;
    }



    /**
     * Inflates item_square_one_type for TYPE_ONE and item_square_three_type for TYPE_TWO, matching
     * the holder classes that look up those layouts' ids.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ONE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_one_type, parent, false);
            return new OneTypeViewHolder(view);

        } else if (viewType == TYPE_TWO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_three_type, parent, false);
            return new TwoTypeViewHolder(view);

        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Dispatch is by holder class, so the holder created for the view type decides which
        // binder fills it.
        if (holder instanceof OneTypeViewHolder) {
            setOneType((OneTypeViewHolder) holder, position);
        } else if (holder instanceof TwoTypeViewHolder) {
            setTwoType((TwoTypeViewHolder) holder, position);
        }
        //设置点击事件的监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and id come from the bind-time position captured here, so if items
                // move without a rebind, the position reported can differ from the row's current
                // index.
                if (listener != null) {
                    listener.onClick(position, recommenBeen.get(position).getId());
                }
            }
        });
    }

    /**
     * Binds an image-post row: same text fields as setOneType plus one to three images, and the
     * same like and "more" handlers.
     */
    private void setTwoType(TwoTypeViewHolder holder, final int position) {
        Glide.with(context).load(recommenBeen.get(position).getAvatar()).into(holder.headImg);
        // Opens MyReleaseActivity with the post author's uid as the "uid" extra.
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyReleaseActivity.class);
                intent.putExtra("uid", recommenBeen.get(position).getUid());
                context.startActivity(intent);
            }
        });
        holder.name.setText(recommenBeen.get(position).getNickname());
        // Produces e.g. "#sports" for typename "sports".
        holder.typeName.setText("#" + recommenBeen.get(position).getTypename() + "");
        holder.content.setText(recommenBeen.get(position).getContent());
        holder.time.setText(recommenBeen.get(position).getCreatetime());
        // Counters are ints, turned into strings by appending "", because setText(int) would treat
        // them as resource ids.
        holder.commentNum.setText(recommenBeen.get(position).getDiscuss_sum() + "");
        holder.dingNum.setText(recommenBeen.get(position).getLike_sum() + "");
        holder.shareNum.setText(recommenBeen.get(position).getShare_sum() + "");
        Log.d("imgs", "imgs:" + recommenBeen.get(position).getImgurl().size());
        // With 1 image only imgOne is loaded and the other two are hidden; with 2, imgThree is
        // hidden; with 3, all show. Any other count, including zero, takes no branch, so the three
        // ImageViews keep whatever image and visibility the recycled holder last had.
        if (recommenBeen.get(position).getImgurl().size() == 1) {
            Glide.with(context).load(recommenBeen.get(position).getImgurl().get(0)).into(holder.imgOne);
            holder.imgTwo.setVisibility(View.GONE);
            holder.imgThree.setVisibility(View.GONE);
        } else if (recommenBeen.get(position).getImgurl().size() == 2) {
            Glide.with(context).load(recommenBeen.get(position).getImgurl().get(0)).into(holder.imgOne);
            Glide.with(context).load(recommenBeen.get(position).getImgurl().get(1)).into(holder.imgTwo);
            holder.imgTwo.setVisibility(View.VISIBLE);
            holder.imgThree.setVisibility(View.GONE);
        } else if (recommenBeen.get(position).getImgurl().size() == 3) {
            Glide.with(context).load(recommenBeen.get(position).getImgurl().get(0)).into(holder.imgOne);
            Glide.with(context).load(recommenBeen.get(position).getImgurl().get(1)).into(holder.imgTwo);
            Glide.with(context).load(recommenBeen.get(position).getImgurl().get(2)).into(holder.imgThree);
            holder.imgTwo.setVisibility(View.VISIBLE);
            holder.imgThree.setVisibility(View.VISIBLE);
        }
        // A likestatus other than 0 or 1 leaves the box as the recycled holder had it.
        if (recommenBeen.get(position).getLikestatus() == 0) {
            holder.dingCb.setChecked(false);
        } else if (recommenBeen.get(position).getLikestatus() == 1) {
            holder.dingCb.setChecked(true);
        }
        // A CheckBox flips its own checked state on click, and the server reply is only logged, so
        // the on-screen like count is not changed here.
        holder.dingCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞
                if (userId == 0) {
                    Intent intent = new Intent(context, PsLoginActivity.class);
                    context.startActivity(intent);
                } else {
                    // Sends the post id, not the author uid, to the like endpoint.
                    getDingInfo(recommenBeen.get(position).getId());
                }
            }
        });
        // Logged-out users go to CodeActivity here, not to PsLoginActivity as the like box does.
        holder.moreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == 0) {
                    Intent intent = new Intent(context, CodeActivity.class);
                    context.startActivity(intent);
                } else {
                    // Stored in fields before the popup opens; showReportPop also receives them as
                    // final parameters, which its click handlers capture.
                    plazaid = recommenBeen.get(position).getId();
                    pid = recommenBeen.get(position).getUid();
                    showReportPop(plazaid, pid);
                }
            }
        });
    }

    /**
     * Binds a text-only row; the same like and "more" logic as setTwoType, without image handling.
     */
    private void setOneType(OneTypeViewHolder holder, final int position) {
        Glide.with(context).load(recommenBeen.get(position).getAvatar()).into(holder.headImg);
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyReleaseActivity.class);
                intent.putExtra("uid", recommenBeen.get(position).getUid());
                context.startActivity(intent);
            }
        });
        holder.name.setText(recommenBeen.get(position).getNickname());
        // Same "#" prefix format as in setTwoType.
        holder.typeName.setText("#" + recommenBeen.get(position).getTypename() + "");
        holder.content.setText(recommenBeen.get(position).getContent());
        holder.time.setText(recommenBeen.get(position).getCreatetime());
        holder.commentNum.setText(recommenBeen.get(position).getDiscuss_sum() + "");
        holder.dingNum.setText(recommenBeen.get(position).getLike_sum() + "");
        holder.shareNum.setText(recommenBeen.get(position).getShare_sum() + "");
        // As in setTwoType, only 0 and 1 set the checked state.
        if (recommenBeen.get(position).getLikestatus() == 0) {
            holder.dingCb.setChecked(false);
        } else if (recommenBeen.get(position).getLikestatus() == 1) {
            holder.dingCb.setChecked(true);
        }
        holder.dingCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞
                if (userId == 0) {
                    Intent intent = new Intent(context, PsLoginActivity.class);
                    context.startActivity(intent);
                } else {
                    getDingInfo(recommenBeen.get(position).getId());
                }
            }
        });
        holder.moreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == 0) {
                    Intent intent = new Intent(context, CodeActivity.class);
                    context.startActivity(intent);
                } else {
                    plazaid = recommenBeen.get(position).getId();
                    pid = recommenBeen.get(position).getUid();
                    showReportPop(plazaid, pid);
                }
            }
        });
    }

    /**
     * Builds a new popup on each call from item_report_dialog with four rows: report the post,
     * report the user, open ReportActivity, or cancel. Every row dismisses the popup after its
     * action, and the network calls continue after dismissal.
     */
    private void showReportPop(final int plazaid, final int pid) {
        // Inflated with a null parent, since a popup has no parent view when it is created.
        View view1 = LayoutInflater.from(context).inflate(R.layout.item_report_dialog, null);
        // Full width, content height, anchored to the bottom of the window by showAtLocation below.
        reportPop = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //重点：设置popwind 交互
        reportPop.setFocusable(true);
        //设置popwind 消失
        reportPop.setOutsideTouchable(true);
        //showAtLocation  设置pop显示的view和位置
        reportPop.showAtLocation(view1, Gravity.BOTTOM, 0, 0);
        //设置listener
        pb_actionRl = view1.findViewById(R.id.pb_action);
        // The ids are looked up on the inflated popup view, not on the list row.
        pb_userRl = view1.findViewById(R.id.pb_user);
        pb_reportRl = view1.findViewById(R.id.pb_report);
        pb_cancelRl = view1.findViewById(R.id.pb_cancel);
        pb_actionRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the plazaid parameter captured for this popup, not the field, so a later
                // tap on another row does not change it.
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
        // Opens ReportActivity without extras, so that screen gets no post or user id from here.
        pb_reportRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReportActivity.class);
                context.startActivity(intent);
                reportPop.dismiss();
            }
        });
        pb_cancelRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportPop.dismiss();
            }
        });
    }

    /**
     * Posts the current userId and the reported author's pid to SQUARE_REPORT_USER. Only a reply
     * whose "status" is 1 shows the server's message and posts RefrashEventBus(1) for any
     * subscriber; other statuses are silent.
     */
    private void pbUser(int pid) {
        OkGo.<String>post(URLConstance.SQUARE_REPORT_USER)
                .params("uid", userId)
                .params("pid", pid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response <String> response) {
                        // A body that is not a JSON object throws JSONException, which is only
                        // printed; optInt gives 0 for a missing "status", so nothing is shown in
                        // that case either.
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
                                String message = jsonObject.optString("message");
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new RefrashEventBus(1));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Same flow as pbUser but sends the post id as "plazaid" to SQUARE_REPORT_ACTION.
     */
    private void pbAction(int plazaid) {
        OkGo.<String>post(URLConstance.SQUARE_REPORT_ACTION)
                .params("uid", userId)
                .params("plazaid", plazaid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response <String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
                                String message = jsonObject.optString("message");
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new RefrashEventBus(1));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }


    /**
     * Counts every entry, including any whose status maps to neither view type.
     */
    @Override
    public int getItemCount() {
        return recommenBeen.size();
    }

    /**
     * Holds the views of item_square_one_type, found once by id when the holder is created and
     * reused on each rebind.
     */
    public class OneTypeViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView typeName;
        TextView location;
        TextView time;
        TextView content;
        TextView dingNum;
        TextView commentNum;
        TextView shareNum;
        RoundImageView headImg;
        CheckBox dingCb;
        ImageView shareImg;
        RelativeLayout moreRl;

        public OneTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.square_one_type_head);
            name = itemView.findViewById(R.id.square_one_type_name);
            typeName = itemView.findViewById(R.id.square_one_type_typename);
            time = itemView.findViewById(R.id.square_one_type_time);
            content = itemView.findViewById(R.id.square_one_type_title);
            dingNum = itemView.findViewById(R.id.square_one_type_zhiding_num);
            commentNum = itemView.findViewById(R.id.square_one_type_pinglun_num);
            shareNum = itemView.findViewById(R.id.square_one_type_share_num);
            dingCb = itemView.findViewById(R.id.square_one_type_dianzan_img);
            shareImg = itemView.findViewById(R.id.square_one_type_share_img);
            moreRl = itemView.findViewById(R.id.square_one_type_more_rl);

        }
    }

    /**
     * Holds the views of item_square_three_type, including the three image slots that setTwoType
     * shows or hides.
     */
    public class TwoTypeViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView typeName;
        TextView location;
        TextView time;
        TextView content;
        TextView dingNum;
        TextView commentNum;
        TextView shareNum;
        RoundImageView headImg;
        CheckBox dingCb;
        ImageView shareImg;
        ImageView imgOne;
        ImageView imgTwo;
        ImageView imgThree;
        RelativeLayout moreRl;
        public TwoTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.square_three_type_head);
            name = itemView.findViewById(R.id.square_three_type_name);
            typeName = itemView.findViewById(R.id.square_three_type_typename);
            time = itemView.findViewById(R.id.square_three_type_time);
            content = itemView.findViewById(R.id.square_three_type_title);
            dingNum = itemView.findViewById(R.id.square_three_type_zhiding_num);
            commentNum = itemView.findViewById(R.id.square_three_type_pinglun_num);
            shareNum = itemView.findViewById(R.id.square_three_type_share_num);
            imgOne = itemView.findViewById(R.id.square_three_type_one_img);
            imgTwo = itemView.findViewById(R.id.square_three_type_two_img);
            imgThree = itemView.findViewById(R.id.square_three_type_three_img);
            dingCb = itemView.findViewById(R.id.square_three_type_dianzan_img);
            shareImg = itemView.findViewById(R.id.square_three_type_share_img);
            moreRl = itemView.findViewById(R.id.square_three_type_more_rl);

        }
    }

    /**
     * Gets the bound position and the post's id when a whole row is tapped.
     */
    public interface OnTopicItemClickListener {
        void onClick(int position, int id);
    }

    /**
     * 点赞关注
     */
    private void getDingInfo(int plazaid) {
        // Posts userId and the post id to SQUARE_DING; on status 1 the message is only written to
        // the log, and no list state or counter is updated.
        OkGo.<String>post(URLConstance.SQUARE_DING)
                .params("uid", userId)
                .params("plazaid", plazaid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response <String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
                                String message = jsonObject.optString("message");
                                Log.d("顶顶顶", "msg:" + message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Appends at the end and notifies only the new range: with 10 items and 5 added, position is
     * 10 and rows 10 to 14 are announced as inserted.
     */
    public void add(List <RecommenBean> addMessageList) {
        //添加到集合
        int position = recommenBeen.size();
        // The insert index comes from the size before adding, so notifyItemRangeInserted reports
        // exactly where the new rows start.
        recommenBeen.addAll(position, addMessageList);
        Log.d("推荐列表》》》", "adapter 加载addMessageList:" + addMessageList);
        //局部刷新
        notifyItemRangeInserted(position, addMessageList.size());
    }

    /**
     * Replaces every item in place and rebinds the whole list, because positions and view types
     * may all change.
     */
    public void refresh(List <RecommenBean> recommenBeen) {
        // Passing the list to its own removeAll empties it while keeping the same list object the
        // caller shares.
        this.recommenBeen.removeAll(this.recommenBeen);
        this.recommenBeen.addAll(recommenBeen);
        Log.d("推荐列表》》》", "adapter 刷新recommenBeen:" + this.recommenBeen);
        notifyDataSetChanged();
    }
}
