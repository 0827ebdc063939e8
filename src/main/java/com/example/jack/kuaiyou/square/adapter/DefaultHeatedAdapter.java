/*
 * Feeds a RecyclerView with a list of QaCommentBean posts, using a text-only layout for status 2
 * and a layout with up to three pictures for status 1. Binding fills the avatar, name, content,
 * time and counts, and wires the taps: the avatar opens MyReleaseActivity for the poster's uid,
 * the like checkbox posts a like, and the more area opens a bottom popup whose rows report the
 * post or its author, open ReportActivity, or close it. Every server call sends the userId given
 * to setUserId, and a userId of 0 opens PsLoginActivity or CodeActivity instead. A successful
 * report posts a RefrashEventBus event, while a successful like updates the bean in place. The
 * list grows through add and is replaced through refresh.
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
import com.example.jack.kuaiyou.login.activity.PsLoginActivity;
import com.example.jack.kuaiyou.me.activity.MyReleaseActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.square.activity.ReportActivity;
import com.example.jack.kuaiyou.square.bean.QaCommentBean;
import com.example.jack.kuaiyou.square.bean.RefrashEventBus;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultHeatedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType derives both view types from the bean's status: status 2 gives TYPE_ONE and
     * status 1 gives TYPE_TWO.
     */
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    /**
     * The backing list is held by reference, not copied. add and refresh change it in place, and
     * every bind and every click reads from it by position.
     */
    private List<QaCommentBean> been;
    private Context context;
    /**
     * getDingInfo writes this from each like reply. It is shared by all rows, so it holds
     * whichever reply arrived last.
     */
    private int status;
    /**
     * A value of 0 means no user: the like and more handlers then open a login screen instead of
     * calling the server. Call setUserId first so that requests carry a real uid.
     */
    private int userId;
    /**
     * These popup rows are looked up again each time showReportPop inflates a new popup.
     */
    private RelativeLayout pb_actionRl, pb_userRl, pb_reportRl, pb_cancelRl;
    /**
     * showReportPop replaces this on every call, and each popup row dismisses the instance stored
     * here.
     */
    private PopupWindow reportPop;
    /**
     * These hold the post id and author uid of the row whose more area was tapped last. They are
     * copied from the bean just before the popup opens.
     */
    private int pid, plazaid;
    /**
     * Optional row-tap callback. It may stay null, and row taps then do nothing.
     */
    public DefaultHeatedItemListener defaultHeatedItemListener;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * The context serves Glide loads, toasts, popup inflation and the startActivity calls.
     */
    public DefaultHeatedAdapter(Context context, List<QaCommentBean> been) {
        this.context = context;
        this.been = been;
    }

    public void setDefaultHeatedItemListener(DefaultHeatedItemListener defaultHeatedItemListener) {
        this.defaultHeatedItemListener = defaultHeatedItemListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a bean with status 2 gets TYPE_ONE and the item_square_one_type layout. Status
        // 1 gets TYPE_TWO and item_square_three_type. Any other status returns 0.
        if (been.get(position).getStatus() == 2) {
            return TYPE_ONE;
        }
        if (been.get(position).getStatus() == 1) {

            return TYPE_TWO;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 1 and 2 inflate a layout here. Each holder looks up its views once, in its
        // constructor.
        if (viewType == TYPE_ONE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_one_type, parent, false);
            return new OneTypeViewHolder(v);
        }
        if (viewType == TYPE_TWO) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_three_type, parent, false);
            return new TwoTypeViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder's class decides which binder runs, so the class chosen in onCreateViewHolder
        // fixes how a row is filled.
        if (holder instanceof OneTypeViewHolder) {
            setOneType((OneTypeViewHolder) holder, position);
        } else if (holder instanceof TwoTypeViewHolder) {
            setTwoType((TwoTypeViewHolder) holder, position);
        }

        // The listener is set again on every bind so that the captured position matches the row.
        // It reads the bean's id at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (defaultHeatedItemListener != null) {
                    defaultHeatedItemListener.defaultHeatedItemClick(position, been.get(position).getId());
                }
            }
        });
    }

    /**
     * Binds a status-1 row. Listeners capture the bind-time position and read the bean at that
     * index when tapped, so they follow the list as long as rows are rebound after it changes.
     */
    private void setTwoType(final TwoTypeViewHolder holder, final int position) {
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyReleaseActivity.class);
                intent.putExtra("uid", been.get(position).getUid());
                context.startActivity(intent);
            }
        });
        // Both binders hide the type label and its container in this list.
        holder.typeName.setVisibility(View.GONE);
        holder.name.setText(been.get(position).getNickname());
        holder.content.setText(been.get(position).getContent());
        holder.time.setText(been.get(position).getCreatetime());
        holder.commentNum.setText("" + been.get(position).getDiscuss_sum());
        holder.dingNum.setText("" + been.get(position).getLike_sum());
        holder.shareNum.setText("" + been.get(position).getShare_sum());
        holder.typerl.setVisibility(View.GONE);
        Log.d("imgs", "imgs:" + been.get(position).getImgurl().size());
        // The image slots follow the URL count: 1 shows only imgOne, 2 shows imgOne and imgTwo,
        // and 3 shows all three. Any other count, including 0, leaves the slots as the holder's
        // previous bind left them.
        if (been.get(position).getImgurl().size() == 1) {
            Glide.with(context).load(been.get(position).getImgurl().get(0)).into(holder.imgOne);
            holder.imgTwo.setVisibility(View.GONE);
            holder.imgThree.setVisibility(View.GONE);
        } else if (been.get(position).getImgurl().size() == 2) {
            Glide.with(context).load(been.get(position).getImgurl().get(0)).into(holder.imgOne);
            // recycled holders may have hidden image views from an earlier bind
            holder.imgTwo.setVisibility(View.VISIBLE);
            Glide.with(context).load(been.get(position).getImgurl().get(1)).into(holder.imgTwo);
            holder.imgThree.setVisibility(View.GONE);

        } else if (been.get(position).getImgurl().size() == 3) {
            holder.imgTwo.setVisibility(View.VISIBLE);
            holder.imgThree.setVisibility(View.VISIBLE);
            Glide.with(context).load(been.get(position).getImgurl().get(0)).into(holder.imgOne);
            Glide.with(context).load(been.get(position).getImgurl().get(1)).into(holder.imgTwo);
            Glide.with(context).load(been.get(position).getImgurl().get(2)).into(holder.imgThree);
        }

        // likestatus 0 unchecks the box and 1 checks it. Any other value keeps the recycled
        // holder's previous check state.
        if (been.get(position).getLikestatus() == 0) {
            holder.dingCb.setChecked(false);
        } else if (been.get(position).getLikestatus() == 1) {
            holder.dingCb.setChecked(true);
        }
        // A CheckBox toggles itself before its click listener runs, so the box shows the new state
        // before the server replies.
        holder.dingCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userId == 0) {
                    Intent intent = new Intent(context, PsLoginActivity.class);
                    context.startActivity(intent);
                } else {
                    // Passing the bean object lets the reply update that same item even if its
                    // list position has changed by then.
                    getDingInfo(been.get(position).getId(), holder, been.get(position));
                }
            }
        });

        // With no user, tapping more opens CodeActivity. Otherwise it records the post and author
        // that the popup's actions will use.
        holder.moreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Binds a status-2 row. It has the same header, text, counts and listeners as setTwoType, but
     * no image slots.
     */
    private void setOneType(final OneTypeViewHolder holder, final int position) {
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyReleaseActivity.class);
                intent.putExtra("uid", been.get(position).getUid());
                context.startActivity(intent);
            }
        });
        holder.name.setText(been.get(position).getNickname());
        holder.typeName.setVisibility(View.GONE);
        holder.content.setText(been.get(position).getContent());
        holder.time.setText(been.get(position).getCreatetime());
        holder.commentNum.setText("" + been.get(position).getDiscuss_sum());
        holder.dingNum.setText("" + been.get(position).getLike_sum());
        holder.shareNum.setText("" + been.get(position).getShare_sum());
        holder.typeRl.setVisibility(View.GONE);
        if (been.get(position).getLikestatus() == 0) {
            holder.dingCb.setChecked(false);
        } else if (been.get(position).getLikestatus() == 1) {
            holder.dingCb.setChecked(true);
        }
        holder.dingCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userId == 0) {
                    Intent intent = new Intent(context, PsLoginActivity.class);
                    context.startActivity(intent);
                } else {
                    getDingInfo(been.get(position).getId(), holder, been.get(position));
                    if (status == 1) {
                    }
                }
            }
        });
        holder.moreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Posts a like by the current user for the given item. The reply's status goes into the shared
     * status field, and on status 1 the item keeps its new like state and count. If the body is
     * not JSON, the stack trace is printed and status is left unchanged.
     */
    private void getDingInfo(int plazaId, final RecyclerView.ViewHolder holder, final QaCommentBean bean) {
        // The form parameters are the current userId and the post id. Both callers open a login
        // screen instead when userId is 0, so this runs only with a set user.
        PostRequest request = OkGo.post(URLConstance.SQUARE_DING)
                .params("uid", userId)
                .params("plazaid", plazaId);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    // Writes the shared field, so the last reply from any row wins. A reply
                    // without status reads as 0.
                    status = object.optInt("status");
                    if (status == 1) {
                        Log.d("顶顶顶", "msg:" + object.optString("message"));
                        // The answer keeps its new like state and count, so a rebind shows them.
                        bean.setLikestatus(object.optString("message").equals("顶一下") ? 1 : 0);
                        bean.setLike_sum(bean.getLike_sum() + (bean.getLikestatus() == 1 ? 1 : -1));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    /**
     * Appends at the end and notifies only the inserted range. Example: with 10 items and a list
     * of 5, the new items take positions 10 to 14 and notifyItemRangeInserted(10, 5) runs. An
     * empty list notifies a range of 0.
     */
    public void add(List<QaCommentBean> list) {
        int position = been.size();
        been.addAll(position, list);
        Log.d("问答默认列表》》》", "adapter 加载addMessageList:" + list);
        notifyItemRangeInserted(position, list.size());
    }

    /**
     * Holder for the status-2 layout item_square_one_type. Its views are found once here and
     * reused on every rebind.
     */
    public class OneTypeViewHolder extends RecyclerView.ViewHolder {
        TextView name, typeName, time, content, dingNum, shareNum, commentNum, location;
        RelativeLayout moreRl;
        ImageView shareImg;
        CheckBox dingCb;
        RoundImageView headImg;
        RelativeLayout typeRl;

        public OneTypeViewHolder(View view) {
            super(view);
            headImg = (RoundImageView) view.findViewById(R.id.square_one_type_head);
            name = (TextView) view.findViewById(R.id.square_one_type_name);
            typeName = (TextView) view.findViewById(R.id.square_one_type_typename);
            time = (TextView) view.findViewById(R.id.square_one_type_time);
            content = (TextView) view.findViewById(R.id.square_one_type_title);
            dingNum = (TextView) view.findViewById(R.id.square_one_type_zhiding_num);
            commentNum = (TextView) view.findViewById(R.id.square_one_type_pinglun_num);
            shareNum = (TextView) view.findViewById(R.id.square_one_type_share_num);
            typeRl = (RelativeLayout) view.findViewById(R.id.square_one_type);
            dingCb = (CheckBox) view.findViewById(R.id.square_one_type_dianzan_img);
            shareImg = (ImageView) view.findViewById(R.id.square_one_type_share_img);
            moreRl = (RelativeLayout) view.findViewById(R.id.square_one_type_more_rl);
        }
    }

    /**
     * Holder for the status-1 layout item_square_three_type. It adds the image slots imgOne to
     * imgThree to the fields of the text holder.
     */
    public class TwoTypeViewHolder extends RecyclerView.ViewHolder {
        TextView name, typeName, time, content, dingNum, shareNum, commentNum, location;
        CheckBox dingCb;
        ImageView shareImg, imgOne, imgTwo, imgThree;
        RoundImageView headImg;
        RelativeLayout typerl, moreRl;

        public TwoTypeViewHolder(View view) {
            super(view);
            headImg = (RoundImageView) view.findViewById(R.id.square_three_type_head);
            name = (TextView) view.findViewById(R.id.square_three_type_name);
            typeName = (TextView) view.findViewById(R.id.square_three_type_typename);
            time = (TextView) view.findViewById(R.id.square_three_type_time);
            content = (TextView) view.findViewById(R.id.square_three_type_title);
            dingNum = (TextView) view.findViewById(R.id.square_three_type_zhiding_num);
            commentNum = (TextView) view.findViewById(R.id.square_three_type_pinglun_num);
            shareNum = (TextView) view.findViewById(R.id.square_three_type_share_num);
            imgOne = (ImageView) view.findViewById(R.id.square_three_type_one_img);
            imgTwo = (ImageView) view.findViewById(R.id.square_three_type_two_img);
            imgThree = (ImageView) view.findViewById(R.id.square_three_type_three_img);
            typerl = (RelativeLayout) view.findViewById(R.id.square_three_type);
            dingCb = (CheckBox) view.findViewById(R.id.square_three_type_dianzan_img);
            shareImg = (ImageView) view.findViewById(R.id.square_three_type_share_img);
            moreRl = (RelativeLayout) view.findViewById(R.id.square_three_type_more_rl);
        }
    }

    /**
     * Looks up only the avatar view, with id square_four_type_head.
     */
    public class FourTypeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;

        public FourTypeViewHolder(View view) {
            super(view);
            headImg = (RoundImageView) view.findViewById(R.id.square_four_type_head);
        }
    }

    /**
     * Holder that looks up no views.
     */
    public class FiveTypeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;

        public FiveTypeViewHolder(View view) {
            super(view);

        }
    }


    /**
     * Replaces the list's contents in place and redraws every row. The argument must be a
     * different list object: removeAll empties this.been first, so passing the same list would
     * leave it empty.
     */
    public void refresh(List<QaCommentBean> been) {
        this.been.removeAll(this.been);
        this.been.addAll(been);
        Log.d("问答默认列表》》》", "adapter 刷新QaCommentBean:" + this.been);
        notifyDataSetChanged();
    }

    /**
     * Builds a new full-width popup at the bottom of the screen on each call. Being focusable and
     * outside-touchable, it closes on a tap outside it or on the back key. The ids arrive as final
     * parameters, so the row actions keep them even if the fields change later.
     */
    private void showReportPop(final int plazaid, final int pid) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_dialog, null);
        reportPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        reportPop.setFocusable(true);
        reportPop.setOutsideTouchable(true);
        reportPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        pb_actionRl = (RelativeLayout) view.findViewById(R.id.pb_action);
        pb_userRl = (RelativeLayout) view.findViewById(R.id.pb_user);
        pb_reportRl = (RelativeLayout) view.findViewById(R.id.pb_report);
        pb_cancelRl = (RelativeLayout) view.findViewById(R.id.pb_cancel);


        pb_actionRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pbAction(plazaid);
                reportPop.dismiss();
            }
        });

        pb_userRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pbUser(pid);
                reportPop.dismiss();
            }
        });

        pb_reportRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ReportActivity without any extras, then closes the popup.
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
     * Reports the author pid for the current user, using a local status rather than the shared
     * field. On status 1 it shows the server message as a toast and posts RefrashEventBus(1) on
     * the default EventBus. Other statuses do nothing, and a body that is not JSON only prints a
     * stack trace.
     */
    private void pbUser(int pid) {

        PostRequest request = OkGo.post(URLConstance.SQUARE_REPORT_USER)
                .params("uid", userId)
                .params("pid", pid);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    int status = object.optInt("status");
                    if (status == 1) {
                        Toast.makeText(context, object.optString("message"), Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new RefrashEventBus(1));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles the reply the same way as pbUser, but the request names the post through plazaid
     * instead of naming the author.
     */
    private void pbAction(int plazaId) {
        PostRequest request = OkGo.post(URLConstance.SQUARE_REPORT_ACTION)
                .params("uid", userId)
                .params("plazaid", plazaId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    int status = object.optInt("status");
                    if (status == 1) {
                        Toast.makeText(context, object.optString("message"), Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new RefrashEventBus(1));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Row-tap callback that receives the adapter position and the tapped bean's id.
     */
    public interface DefaultHeatedItemListener {
        void defaultHeatedItemClick(int position, int plazaId);
    }
}
