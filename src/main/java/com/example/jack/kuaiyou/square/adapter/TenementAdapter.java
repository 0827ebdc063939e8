/*
 * Binds a list of RecommenBean posts into a RecyclerView, choosing one of two row layouts from
 * each post's status; the second layout carries up to three images. Each bind fills the texts and
 * wires the avatar, the like checkbox and the more button. The like toggle and the two popup
 * requests are OkGo POSTs that carry the adapter's userId, which callers set through setUserId;
 * while it is 0, those buttons open CodeActivity instead of posting. add and refresh change the
 * shared list and notify the view, and an optional outside listener receives row taps.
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
import android.widget.CheckBox;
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
 * The constructor stores the caller's list by reference, not a copy, so add and refresh change
 * that same list object. The popup and its four rows are held in fields and replaced each time
 * showReportPop runs.
 */
public class TenementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder: TYPE_ONE
     * inflates item_square_one_type, and TYPE_TWO inflates item_square_three_type with its image
     * row.
     */
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private List<RecommenBean> been;
    private Context context;
    private PopupWindow reportPop;
    private RelativeLayout pb_actionRl;
    private RelativeLayout pb_userRl;
    private RelativeLayout pb_reportRl;
    private RelativeLayout pb_cancelRl;
    /**
     * Post id and author uid of the last row whose more button was tapped. They are written just
     * before showReportPop, which also receives the same values as parameters.
     */
    private int pid;
    private int plazaid;
    /**
     * Sent as the uid parameter with every POST. It stays 0 until setUserId runs, and a value of 0
     * makes the like and more buttons open CodeActivity.
     */
    private int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public TenementAdapter(Context context, List<RecommenBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public int getItemViewType(int position) {
        // Status 1 maps to the plain layout and status 2 to the image layout. Any other status,
        // such as 0 or 3, falls back to TYPE_ONE, so this method only ever yields the two types
        // handled in onCreateViewHolder.
        if (been.get(position).getStatus() == 1) {
            return TYPE_ONE;
        } else if (been.get(position).getStatus() == 2) {
            return TYPE_TWO;
        }
        return TYPE_ONE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ONE) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_one_type, parent, false);
            return new OneTypeViewHolder(inflate);
        } else if (viewType == TYPE_TWO) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_three_type, parent, false);
            return new TwoTypeViewHolder(inflate);
        }
        // Reached only for a view type other than the two above, and getItemViewType never returns
        // one.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OneTypeViewHolder) {
            setOneType(((OneTypeViewHolder) holder), position);
        } else if (holder instanceof TwoTypeViewHolder) {
            setTwoType(((TwoTypeViewHolder) holder), position);
        }
        // A new click listener is set on every bind and keeps the position captured at bind time.
        // The post id is read from the list only when the tap happens. With no listener set, row
        // taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position, been.get(position).getId());
                }
            }
        });
    }

    private void setTwoType(TwoTypeViewHolder holder, final int position) {
        // The avatar tap opens MyReleaseActivity and passes the author's uid under the "uid"
        // extra.
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyReleaseActivity.class);
                intent.putExtra("uid", been.get(position).getUid());
                context.startActivity(intent);
            }
        });
        holder.name.setText(been.get(position).getNickname());
        holder.typeName.setText("#" + been.get(position).getTypename());
        holder.content.setText(been.get(position).getContent());
        holder.time.setText(been.get(position).getCreatetime());
        // Counts are ints turned into text by string concatenation, since setText with a bare int
        // would be read as a resource id.
        holder.commentNum.setText(been.get(position).getDiscuss_sum() + "");
        holder.dingNum.setText(been.get(position).getLike_sum() + "");
        holder.shareNum.setText(been.get(position).getShare_sum() + "");

        // The branches below cover one, two or three URLs. One URL hides imgTwo and imgThree, two
        // URLs hide only imgThree, and three show all of them. A list of any other size, empty
        // included, matches no branch, so the three views keep what this holder showed for an
        // earlier post.
        Log.d("imgs", "imgs:" + been.get(position).getImgurl().size());
        if (been.get(position).getImgurl().size() == 1) {
            Glide.with(context).load(been.get(position).getImgurl().get(0)).into(holder.imgOne);
            holder.imgTwo.setVisibility(View.GONE);
            holder.imgThree.setVisibility(View.GONE);
        } else if (been.get(position).getImgurl().size() == 2) {
            Glide.with(context).load(been.get(position).getImgurl().get(0)).into(holder.imgOne);
            Glide.with(context).load(been.get(position).getImgurl().get(1)).into(holder.imgTwo);
            holder.imgTwo.setVisibility(View.VISIBLE);
            holder.imgThree.setVisibility(View.GONE);
        } else if (been.get(position).getImgurl().size() == 3) {
            Glide.with(context).load(been.get(position).getImgurl().get(0)).into(holder.imgOne);
            Glide.with(context).load(been.get(position).getImgurl().get(1)).into(holder.imgTwo);
            Glide.with(context).load(been.get(position).getImgurl().get(2)).into(holder.imgThree);
            holder.imgTwo.setVisibility(View.VISIBLE);
            holder.imgThree.setVisibility(View.VISIBLE);
        }
        // Likestatus 0 unchecks the box and 1 checks it. Any other value leaves the checked state
        // from the holder's previous post.
        if (been.get(position).getLikestatus() == 0) {
            holder.dingCb.setChecked(false);
        } else if (been.get(position).getLikestatus() == 1) {
            holder.dingCb.setChecked(true);
        }
        // A userId of 0 sends the tap to CodeActivity. Otherwise the post's id and bean go to
        // getDingInfo.
        holder.dingCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == 0) {
                    Intent intent = new Intent(context, CodeActivity.class);
                    context.startActivity(intent);
                } else {
                    // dingNum is not updated after the request; the post's bean takes the new like
                    // state and count.
                    getDingInfo(been.get(position).getId(), been.get(position));
                }
            }
        });
        // Opens the bottom action popup for this post, with the same userId check as the like box.
        holder.moreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == 0) {
                    Intent intent = new Intent(context, CodeActivity.class);
                    context.startActivity(intent);
                } else {
                    // The tapped post's id and its author's uid are handed to the popup, whose
                    // first two rows send them to pbAction and pbUser.
                    plazaid = been.get(position).getId();
                    pid = been.get(position).getUid();
                    showReportPop(plazaid, pid);
                }
            }
        });
    }

    /**
     * Fills the plain layout the same way setTwoType fills the image layout, but without the three
     * image slots.
     */
    private void setOneType(OneTypeViewHolder holder, final int position) {
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyReleaseActivity.class);
                intent.putExtra("uid", been.get(position).getUid());
                context.startActivity(intent);
            }
        });
        holder.name.setText(been.get(position).getNickname());
        holder.typeName.setText("#" + been.get(position).getTypename());
        holder.content.setText(been.get(position).getContent());
        holder.time.setText(been.get(position).getCreatetime());
        holder.commentNum.setText(been.get(position).getDiscuss_sum() + "");
        holder.dingNum.setText(been.get(position).getLike_sum() + "");
        holder.shareNum.setText(been.get(position).getShare_sum() + "");

        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyReleaseActivity.class);
                intent.putExtra("uid", been.get(position).getUid());
                context.startActivity(intent);
            }
        });
        if (been.get(position).getLikestatus() == 0) {
            holder.dingCb.setChecked(false);
        } else if (been.get(position).getLikestatus() == 1) {
            holder.dingCb.setChecked(true);
        }
        holder.dingCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == 0) {
                    Intent intent = new Intent(context, CodeActivity.class);
                    context.startActivity(intent);
                } else {
                    getDingInfo(been.get(position).getId(), been.get(position));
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
                    plazaid = been.get(position).getId();
                    pid = been.get(position).getUid();
                    showReportPop(plazaid, pid);
                }
            }
        });
    }

    /**
     * Each call inflates and shows a fresh popup, full width and wrap-content height, at the
     * bottom of the screen. Being focusable and outside-touchable, it closes on a tap outside.
     * Each row's listener calls dismiss on the reportPop field, which always holds the most
     * recently shown popup.
     */
    private void showReportPop(final int plazaid, final int pid) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_report_dialog, null);
        reportPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        reportPop.setFocusable(true);
        reportPop.setOutsideTouchable(true);
        reportPop.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        pb_actionRl = (RelativeLayout) contentView.findViewById(R.id.pb_action);
        pb_userRl = ((RelativeLayout) contentView.findViewById(R.id.pb_user));
        pb_reportRl = ((RelativeLayout) contentView.findViewById(R.id.pb_report));
        pb_cancelRl = ((RelativeLayout) contentView.findViewById(R.id.pb_cancel));

        pb_actionRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is only started here. The popup closes at once, before the server
                // replies.
                pbAction(plazaid);
                reportPop.dismiss();
            }
        });

        pb_userRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the post author's uid captured when the popup was built, not the current
                // user.
                pbUser(pid);
                reportPop.dismiss();
            }
        });

        pb_reportRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ReportActivity is started with no extras, so it receives neither plazaid nor pid
                // from here.
                Intent intent = new Intent(context, ReportActivity.class);
                context.startActivity(intent);
                reportPop.dismiss();
            }
        });
        pb_cancelRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup without sending anything.
                reportPop.dismiss();
            }
        });
    }

    /**
     * POSTs the current userId and the target pid to SQUARE_REPORT_USER. On status 1 the server's
     * message is toasted and RefrashEventBus(1) is posted on the default EventBus for whatever
     * subscribes. Other statuses produce no feedback, and a body that is not JSON only prints a
     * stack trace.
     */
    private void pbUser(final int pid) {
        OkGo.<String>post(URLConstance.SQUARE_REPORT_USER).params("uid", userId).params("pid", pid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // optInt yields 0 when "status" is missing or not numeric, so such
                            // replies count as failures.
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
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
     * Follows the same flow as pbUser, but the target is the post itself, sent as plazaid to
     * SQUARE_REPORT_ACTION.
     */
    private void pbAction(final int plazaId) {
        OkGo.<String>post(URLConstance.SQUARE_REPORT_ACTION).params("uid", userId).params("plazaid", plazaId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
                                Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new RefrashEventBus(1));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public int getItemCount() {
        // Sizes the shared list, so the count follows add and refresh once they notify.
        return been.size();
    }

    /**
     * Posts the like toggle for this post on behalf of the current userId. The server's message
     * tells whether the like is now on ("顶一下") or taken back.
     */
    private void getDingInfo(int plazaId, final RecommenBean bean) {
        // The request sends only ids, and the server decides which way the toggle goes. The result
        // is taken from its reply message rather than from the checkbox state.
        OkGo.<String>post(URLConstance.SQUARE_DING).params("uid", userId).params("plazaid", plazaId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            // Other statuses and parse errors produce no feedback to the user.
                            if (status == 1) {
                                String message = jsonObject.optString("message");
                                Log.d("顶顶顶", "msg:" + message);
                                // The post keeps its new like state and count, so a rebind shows them.
                                bean.setLikestatus(message.equals("顶一下") ? 1 : 0);
                                // Example: with like_sum 5, the message 顶一下 sets likestatus to 1
                                // and like_sum to 6. Any other message with status 1 sets
                                // likestatus to 0 and like_sum to 4.
                                bean.setLike_sum(bean.getLike_sum() + (bean.getLikestatus() == 1 ? 1 : -1));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Looks up the plain layout's views once per holder, so binds reuse these references instead
     * of searching the view tree again.
     */
    public class OneTypeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;
        TextView name;
        TextView typeName;
        TextView time;
        TextView content;
        TextView location;
        TextView dingNum;
        TextView commentNum;
        TextView shareNum;
        CheckBox dingCb;
        ImageView shareImg;
        RelativeLayout moreRl;

        public OneTypeViewHolder(View itemView) {
            super(itemView);
            // Ids come from item_square_one_type, and a missing id would leave the field null
            // until a bind touches it.
            headImg = (RoundImageView) itemView.findViewById(R.id.square_one_type_head);
            name = ((TextView) itemView.findViewById(R.id.square_one_type_name));
            typeName = ((TextView) itemView.findViewById(R.id.square_one_type_typename));
            time = ((TextView) itemView.findViewById(R.id.square_one_type_time));
            content = ((TextView) itemView.findViewById(R.id.square_one_type_title));
            location = (TextView) itemView.findViewById(R.id.square_one_type_location_tv);
            dingNum = (TextView) itemView.findViewById(R.id.square_one_type_zhiding_num);
            commentNum = (TextView) itemView.findViewById(R.id.square_one_type_pinglun_num);
            shareNum = (TextView) itemView.findViewById(R.id.square_one_type_share_num);
            dingCb = (CheckBox) itemView.findViewById(R.id.square_one_type_dianzan_img);
            shareImg = (ImageView) itemView.findViewById(R.id.square_one_type_share_img);
            moreRl = (RelativeLayout) itemView.findViewById(R.id.square_one_type_more_rl);

        }
    }

    /**
     * Holds the same views as OneTypeViewHolder but with ids from item_square_three_type, plus the
     * three image slots filled by setTwoType.
     */
    public class TwoTypeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;
        TextView name;
        TextView typeName;
        TextView time;
        TextView content;
        TextView location;
        TextView dingNum;
        TextView commentNum;
        TextView shareNum;
        ImageView imgOne;
        ImageView imgTwo;
        ImageView imgThree;
        CheckBox dingCb;
        ImageView shareImg;
        RelativeLayout moreRl;

        public TwoTypeViewHolder(View itemView) {
            super(itemView);
            headImg = (RoundImageView) itemView.findViewById(R.id.square_three_type_head);
            name = ((TextView) itemView.findViewById(R.id.square_three_type_name));
            typeName = ((TextView) itemView.findViewById(R.id.square_three_type_typename));
            time = ((TextView) itemView.findViewById(R.id.square_three_type_time));
            content = ((TextView) itemView.findViewById(R.id.square_three_type_title));
            location = (TextView) itemView.findViewById(R.id.square_three_type_location_tv);
            dingNum = (TextView) itemView.findViewById(R.id.square_three_type_zhiding_num);
            commentNum = (TextView) itemView.findViewById(R.id.square_three_type_pinglun_num);
            shareNum = (TextView) itemView.findViewById(R.id.square_three_type_share_num);
            // Three fixed slots, which is why setTwoType handles at most three image URLs.
            imgOne = ((ImageView) itemView.findViewById(R.id.square_three_type_one_img));
            imgTwo = ((ImageView) itemView.findViewById(R.id.square_three_type_two_img));
            imgThree = ((ImageView) itemView.findViewById(R.id.square_three_type_three_img));
            dingCb = (CheckBox) itemView.findViewById(R.id.square_three_type_dianzan_img);
            shareImg = (ImageView) itemView.findViewById(R.id.square_three_type_share_img);
            moreRl = (RelativeLayout) itemView.findViewById(R.id.square_three_type_more_rl);

        }
    }

    //    add 和 refresh

    public void add(List<RecommenBean> list) {
        // Appends after the current last item and notifies only the new range. For example, with
        // 10 items and 5 new ones, positions 10 to 14 are reported as inserted. An empty list
        // reports a range of zero items.
        int size = been.size();
        // Inserting at index size is the same as appending.
        been.addAll(size, list);
        Log.d("推荐列表》》》", "adapter 加载addMessageList:" + list);
        notifyItemRangeInserted(size, list.size());
    }

    public void refresh(List<RecommenBean> list) {
        // removeAll with the list itself as the argument empties it in place, so the caller keeps
        // the same list object.
        been.removeAll(been);
        been.addAll(list);
        Log.d("推荐列表》》》", "adapter 刷新recommenBeen:" + been);
        // Notifies the whole set, because any position may now hold a different post.
        notifyDataSetChanged();
    }

//    监听

    private OnTenementItemClickListener listener;

    /**
     * Replaces any earlier listener, and passing null turns row taps off.
     */
    public void setListener(OnTenementItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnTenementItemClickListener {
        /**
         * Receives the adapter position captured at bind time and that post's id as read when the
         * tap happens.
         */
        void onClick(int poniton, int id);
    }
}
