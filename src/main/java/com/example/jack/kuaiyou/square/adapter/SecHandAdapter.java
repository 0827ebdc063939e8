/*
 * Feeds a RecyclerView from a caller-owned list of RecommenBean posts, choosing a text-only row or
 * a row with up to three images from each post's status. Binding fills in the author, category,
 * text, time and counters, and wires up taps: the avatar opens MyReleaseActivity with the author's
 * uid, and the row reports its position and post id to an optional listener. The like box and the
 * more button post to the server through OkGo once a nonzero userId has been set. The more button
 * opens a bottom popup whose entries report the post or its author, open ReportActivity, or close
 * the popup; successful reports post a RefrashEventBus(1) on the default EventBus. add and refresh
 * change the shared list and then notify the view.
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
import com.example.jack.kuaiyou.square.bean.RecommenBean;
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

public class SecHandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types produced by getItemViewType: a post with status 1 gets TYPE_ONE (inflated as
     * item_square_one_type) and status 2 gets TYPE_TWO (inflated as item_square_three_type).
     */
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;

    private Context context;
    /**
     * This is the caller's list itself, not a copy, so add and refresh also change the caller's
     * list, and getItemCount reads its size.
     */
    private List<RecommenBean> recommenBeen;
    private OnSecHandItemClickListener listener;
    /**
     * Each showReportPop call replaces this popup; its click handlers dismiss whichever window
     * this field holds when they run.
     */
    private PopupWindow reportPop;
    private RelativeLayout pb_reportRl, pb_actionRl, pb_userRl, pb_cancelRl;
    /**
     * Post id and author uid of the post whose more button was last tapped; showReportPop also
     * receives them as arguments.
     */
    private int pid,plazaid;

    /**
     * Stays 0 until setUserId is called. The like and more handlers treat 0 as signed out and open
     * a login screen instead of posting. A nonzero value is sent as the uid parameter of every
     * request.
     */
    private int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setListener(OnSecHandItemClickListener listener) {
        this.listener = listener;
    }

    public SecHandAdapter(Context context, List<RecommenBean> recommenBeen) {
        this.context = context;
        this.recommenBeen = recommenBeen;
    }

    /**
     * Maps status 1 to TYPE_ONE and status 2 to TYPE_TWO; any other status gives 0.
     */
    @Override
    public int getItemViewType(int position) {

        if (recommenBeen.get(position).getStatus() == 1) {
            return TYPE_ONE;
        } else if (recommenBeen.get(position).getStatus() == 2) {
            return TYPE_TWO;
        }
        return 0;
    }

    /**
     * Inflates with the parent's context and attachToRoot false, because RecyclerView attaches the
     * row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ONE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_one_type, parent, false);
            holder = new OneTypeViewHolder(view);
        } else if (viewType == TYPE_TWO) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_three_type, parent, false);
            holder = new TwoTypeViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof OneTypeViewHolder) {
            setOneType((OneTypeViewHolder) holder, position);

        } else if (holder instanceof TwoTypeViewHolder) {
            setTwoType((TwoTypeViewHolder) holder, position);
        }

        // The position is captured at bind time, so a tap reports the post id found at that index
        // of the list when the tap happens. Nothing is sent if no listener has been set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position, recommenBeen.get(position).getId());
                }
            }
        });

    }

    /**
     * Binds a post with images: the same text, counters and handlers as setOneType, then one to
     * three of its image URLs. For example, two URLs load into imgOne and imgTwo and hide
     * imgThree.
     */
    private void setTwoType(TwoTypeViewHolder holder, final int position) {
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
        holder.typeName.setText("#" + recommenBeen.get(position).getTypename());
        holder.content.setText(recommenBeen.get(position).getContent());
        holder.time.setText(recommenBeen.get(position).getCreatetime());
        // The counts are ints, so an empty string is prefixed to turn them into text; passing an
        // int straight to setText would make Android treat it as a string resource id.
        holder.commentNum.setText("" + recommenBeen.get(position).getDiscuss_sum());
        holder.dingNum.setText("" + recommenBeen.get(position).getLike_sum());
        holder.shareNum.setText("" + recommenBeen.get(position).getShare_sum());

        Log.d("imgs", "imgs:" + recommenBeen.get(position).getImgurl().size());
        // Each of the three branches loads imgOne and sets the visibility of imgTwo and imgThree
        // again, because a recycled holder keeps the visibility left by an earlier post.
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

        // Sets the box from the server's like state so that a recycled row does not keep the
        // previous post's check mark.
        if (recommenBeen.get(position).getLikestatus() == 0) {
            holder.dingCb.setChecked(false);
        } else if (recommenBeen.get(position).getLikestatus() == 1) {
            holder.dingCb.setChecked(true);
        }

        // A CheckBox toggles itself on tap, while the bean's like state changes only after the
        // server answers with status 1.
        holder.dingCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A signed-out user (userId 0) is sent to PsLoginActivity and no request goes out.
                if (userId==0){
                    Intent intent=new Intent(context,PsLoginActivity.class);
                    context.startActivity(intent);
                }else {

                    getDingInfo(recommenBeen.get(position).getId(), recommenBeen.get(position));
                }
            }
        });


        holder.moreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more button sends a signed-out user to CodeActivity, not to PsLoginActivity
                // as the like box does.
                if (userId==0){
                    Intent intent=new Intent(context,CodeActivity.class);
                    context.startActivity(intent);
                }else {
                    // Reads the post from the list at tap time, using the position captured at
                    // bind.
                    plazaid = recommenBeen.get(position).getId();
                    pid = recommenBeen.get(position).getUid();
                    showReportPop(plazaid, pid);
                }
            }
        });


    }

    /**
     * Binds a text-only post: the avatar through Glide, the author, "#" plus the category name,
     * the content, the creation time and three counters, then the same like and more handlers as
     * setTwoType.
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
        holder.typeName.setText("#" + recommenBeen.get(position).getTypename());
        holder.content.setText(recommenBeen.get(position).getContent());
        holder.time.setText(recommenBeen.get(position).getCreatetime());
        holder.commentNum.setText("" + recommenBeen.get(position).getDiscuss_sum());
        holder.dingNum.setText("" + recommenBeen.get(position).getLike_sum());
        holder.shareNum.setText("" + recommenBeen.get(position).getShare_sum());

        if (recommenBeen.get(position).getLikestatus() == 0) {
            holder.dingCb.setChecked(false);
        } else if (recommenBeen.get(position).getLikestatus() == 1) {
            holder.dingCb.setChecked(true);
        }

        holder.dingCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId==0){
                    Intent intent=new Intent(context,PsLoginActivity.class);
                    context.startActivity(intent);
                }else {
                    getDingInfo(recommenBeen.get(position).getId(), recommenBeen.get(position));
                }
            }
        });

        holder.moreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId==0){
                    Intent intent=new Intent(context,CodeActivity.class);
                    context.startActivity(intent);
                }else {

                    plazaid = recommenBeen.get(position).getId();
                    pid = recommenBeen.get(position).getUid();
                    showReportPop(plazaid, pid);
                }
            }
        });

    }

    /**
     * Inflates item_report_dialog into a full-width, wrap-height PopupWindow anchored at the
     * bottom. Because it is focusable and outside-touchable, a tap outside closes it. Each of the
     * four entries closes it after its action.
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
        // Reports the post by its id (plazaid) through pbAction.
        pb_actionRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pbAction(plazaid);
                reportPop.dismiss();
            }
        });
        // Reports the author by uid (pid) through pbUser.
        pb_userRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pbUser(pid);
                reportPop.dismiss();
            }
        });
        // Opens ReportActivity with a plain intent that carries no extras.
        pb_reportRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ReportActivity.class);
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
     * POSTs the signed-in uid and the reported author's uid to SQUARE_REPORT_USER. Only status 1
     * gives feedback: the server's message as a toast, and a RefrashEventBus(1) for any EventBus
     * subscribers. Other statuses, a missing status (optInt yields 0) and a non-JSON body (stack
     * trace only) leave the screen unchanged.
     */
    private void pbUser(int pid) {
        PostRequest<String> reportRequest = OkGo.<String>post(URLConstance.SQUARE_REPORT_USER)
                .params("uid", userId)
                .params("pid", pid);

        reportRequest.execute(new StringCallback() {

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

    /**
     * Follows the same flow as pbUser, but reports the post itself by sending its id as plazaid to
     * SQUARE_REPORT_ACTION.
     */
    private void pbAction(int plazaid) {
        PostRequest<String> reportRequest = OkGo.<String>post(URLConstance.SQUARE_REPORT_ACTION)
                .params("uid", userId)
                .params("plazaid", plazaid);

        reportRequest.execute(new StringCallback() {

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

    /**
     * Returns the size of the shared list, which is why add and refresh must notify the view after
     * changing it.
     */
    @Override
    public int getItemCount() {
        return recommenBeen.size();
    }

    /**
     * POSTs uid and plazaid to like the item. On status 1 the item keeps its new like state and
     * count; no view or event is updated.
     */
    private void getDingInfo(int id, final RecommenBean bean) {
        PostRequest<String> dingRequest = OkGo.<String>post(URLConstance.SQUARE_DING)
                .params("uid", userId)
                .params("plazaid", id);

        dingRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");

                    if (status == 1) {
                        Log.d("顶顶顶", "msg:" + jsonObject.optString("message"));
                        // The post keeps its new like state and count, so a rebind shows them.
                        bean.setLikestatus(jsonObject.optString("message").equals("顶一下") ? 1 : 0);
                        // Moves the count by one in the new direction. For example, like_sum 5
                        // becomes 6 when the message equals the literal checked above, and 4
                        // otherwise.
                        bean.setLike_sum(bean.getLike_sum() + (bean.getLikestatus() == 1 ? 1 : -1));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Appends to the end of the shared list. For example, with 10 posts and 5 new ones, the new
     * posts land at indices 10 to 14 and the view is told that 5 items were inserted from 10, so
     * existing rows are not rebound.
     */
    public void add(List<RecommenBean> addRecommenBeanList) {
        //原数量
        int init = recommenBeen.size();
        //先加入到界面list
        recommenBeen.addAll(init, addRecommenBeanList);
        Log.d("推荐列表》》》", "adapter 加载addMessageList:" + addRecommenBeanList);
        //刷新数据  第一个参数为插入数据的位置，第二个参数为插入多少个  notifyItemRangeInserted为插入
        notifyItemRangeInserted(init, addRecommenBeanList.size());
    }

    /**
     * Replaces all posts with list and redraws every row. list must not be the adapter's own list,
     * because that list is emptied first and nothing would then be added back.
     */
    public void refresh(List<RecommenBean> list) {
        // removeAll given the list itself removes every element, emptying the list in place so the
        // caller's reference still points at the adapter's data.
        recommenBeen.removeAll(recommenBeen);
        recommenBeen.addAll(list);
        Log.d("推荐列表》》》", "adapter 刷新recommenBeen:" + recommenBeen);

        notifyDataSetChanged();
    }

    /**
     * Looks up the views of item_square_one_type once per inflated row, so binding does not call
     * findViewById again.
     */
    public class OneTypeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;
        TextView name, typeName, content, time, location, dingNum, commentNum, shareNum;
        CheckBox dingCb;
        ImageView shareImg;
        RelativeLayout moreRl;

        public OneTypeViewHolder(View itemView) {
            super(itemView);
            headImg = (RoundImageView) itemView.findViewById(R.id.square_one_type_head);
            name = (TextView) itemView.findViewById(R.id.square_one_type_name);
            typeName = (TextView) itemView.findViewById(R.id.square_one_type_typename);
            time = (TextView) itemView.findViewById(R.id.square_one_type_time);
            content = (TextView) itemView.findViewById(R.id.square_one_type_title);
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
     * Holds the views of item_square_three_type: the same fields as OneTypeViewHolder plus three
     * image slots that setTwoType fills.
     */
    public class TwoTypeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;
        TextView name, typeName, content, time, location, dingNum, commentNum, shareNum;
        CheckBox dingCb;
        ImageView shareImg, imgOne, imgTwo, imgThree;
        RelativeLayout moreRl;

        public TwoTypeViewHolder(View itemView) {
            super(itemView);
            headImg = (RoundImageView) itemView.findViewById(R.id.square_three_type_head);
            name = (TextView) itemView.findViewById(R.id.square_three_type_name);
            typeName = (TextView) itemView.findViewById(R.id.square_three_type_typename);
            time = (TextView) itemView.findViewById(R.id.square_three_type_time);
            content = (TextView) itemView.findViewById(R.id.square_three_type_title);
            location = (TextView) itemView.findViewById(R.id.square_three_type_location_tv);
            dingNum = (TextView) itemView.findViewById(R.id.square_three_type_zhiding_num);
            commentNum = (TextView) itemView.findViewById(R.id.square_three_type_pinglun_num);
            shareNum = (TextView) itemView.findViewById(R.id.square_three_type_share_num);
            imgOne = (ImageView) itemView.findViewById(R.id.square_three_type_one_img);
            imgTwo = (ImageView) itemView.findViewById(R.id.square_three_type_two_img);
            imgThree = (ImageView) itemView.findViewById(R.id.square_three_type_three_img);
            dingCb = (CheckBox) itemView.findViewById(R.id.square_three_type_dianzan_img);
            shareImg = (ImageView) itemView.findViewById(R.id.square_three_type_share_img);
            moreRl = (RelativeLayout) itemView.findViewById(R.id.square_three_type_more_rl);

        }
    }

    /**
     * Optional receiver of row taps, set through setListener; it gets the adapter position and the
     * post's id from getId.
     */
    public interface OnSecHandItemClickListener {
        public void onClick(int position, int id);
    }
}
