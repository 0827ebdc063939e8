/*
 * Feeds a RecyclerView with square posts and picks one of three row layouts from each post's
 * status. Plain and image posts show like, comment and share counts, while question posts show how
 * many people joined the discussion. Bind methods attach click handlers: taps on a row go to the
 * registered details listener, and taps on the avatar open that user's releases. Likes, blocking
 * and reports go through the login check on userId first. Like requests update the row in place,
 * and a successful block posts a RefrashEventBus so the list is reloaded elsewhere.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 推荐列表适配器
 */
public class RecommenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing rows. This is the same list object passed to the constructor, so add and refresh
     * change the caller's list too.
     */
    private List<RecommenBean> recommenBeen;
    private Context context;
    /**
     * View type codes that mirror the post status values 1, 2 and 3 returned by getStatus.
     */
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private static final int TYPE_THREE = 3;
    /**
     * Current user id, sent as uid in every request. While it is 0, the like and more buttons open
     * CodeActivity instead of calling the server.
     */
    private int userId;
    /**
     * Written from the tapped row just before showReportPop runs. The popup itself uses the copies
     * passed as parameters.
     */
    private int plazaid;
    private int pid;
    /**
     * Both listeners are optional. Each click handler checks for null, so a row tap does nothing
     * until a listener is set.
     */
    private NormalDetailsClickListener normaListener;
    private QaDetailsClickListener qaListener;
    /**
     * Replaced by a new PopupWindow on every showReportPop call. The row handlers dismiss whatever
     * popup this field holds at click time.
     */
    private PopupWindow reportPop;
    /**
     * Rows of the report popup, looked up again each time the popup is inflated.
     */
    private RelativeLayout pb_actionRl;
    private RelativeLayout pb_userRl;
    private RelativeLayout pb_reportRl;
    private RelativeLayout pb_cancelRl;

    /**
     * Should be set once the login state is known. Clicks made before that see 0 and are sent to
     * the login screen.
     */
    public void setUserId(int userId){
        this.userId = userId;
    }


    /**
     * Called only from question rows (status 3), with the adapter position captured at bind time
     * and the post id.
     */
    public interface QaDetailsClickListener {
        void click(int position, int plazaid);
    }

    /**
     * Called from status 1 and status 2 rows, with the bound position and the post id from getId.
     */
    public interface NormalDetailsClickListener {
        void click(int position, int plazaid);
    }

    public void setQaListener(QaDetailsClickListener qaListener) {
        this.qaListener = qaListener;
    }

    public void setNormaListener(NormalDetailsClickListener normaListener) {
        this.normaListener = normaListener;
    }

    /**
     * Keeps the list reference as given, with no copy. The list must not be null, because
     * getItemCount calls size on it.
     */
    public RecommenAdapter(Context context, List<RecommenBean> recommenBeen) {
        this.context = context;
        this.recommenBeen = recommenBeen;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: status 2 gives TYPE_TWO. Any status other than 1, 2 or 3 falls through and
        // returns 0.
        if (recommenBeen.get(position).getStatus() == 1) {
            return TYPE_ONE;
        } else if (recommenBeen.get(position).getStatus() == 2) {
            return TYPE_TWO;
        } else if (recommenBeen.get(position).getStatus() == 3) {
            return TYPE_THREE;
        }
        return 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps type to layout: TYPE_ONE uses item_square_one_type, TYPE_TWO uses
        // item_square_three_type, and TYPE_THREE uses item_square_five_type. Each layout gets the
        // holder that knows its view ids.
        if (viewType == TYPE_ONE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_one_type, parent, false);
            return new OneTypeViewHolder(view);
        } else if (viewType == TYPE_TWO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_three_type, parent, false);
            return new TwoTypeViewHolder(view);
        } else if (viewType == TYPE_THREE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_five_type, parent, false);
            return new ThreeTypeViewHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder's class rather than on the view type, so each setter receives
        // the holder it casts to.
        if (holder instanceof OneTypeViewHolder) {
            setOneType(((OneTypeViewHolder) holder), position);
        } else if (holder instanceof TwoTypeViewHolder) {
            setTwoType(((TwoTypeViewHolder) holder), position);
        } else if (holder instanceof ThreeTypeViewHolder) {
            setThreeType(((ThreeTypeViewHolder) holder), position);
        }
    }


    /**
     * Binds a text-only post: avatar, nickname, "#"-prefixed type, content, time and the three
     * counters. It then wires the avatar, row, like box and more button. The counters are turned
     * into text by concatenating them with an empty string.
     */
    private void setOneType(final OneTypeViewHolder holder, final int position) {
        //加载头像
        Glide.with(context).load(recommenBeen.get(position).getAvatar()).into(holder.headImg);
        // Opens MyReleaseActivity with the post author's uid as the "uid" extra.
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyReleaseActivity.class);
                intent.putExtra("uid", recommenBeen.get(position).getUid());
                context.startActivity(intent);
            }
        });
        //昵称
        holder.name.setText(recommenBeen.get(position).getNickname());
        //类型
        holder.typeName.setText("#" + recommenBeen.get(position).getTypename());
        //文章内容
        holder.content.setText(recommenBeen.get(position).getContent());
        //文章发布时间
        holder.time.setText(recommenBeen.get(position).getCreatetime());
        //评论数
        holder.commentNum.setText(recommenBeen.get(position).getDiscuss_sum() + "");
        //点赞数
        holder.dingNum.setText(recommenBeen.get(position).getLike_sum() + "");
        //分享数
        holder.shareNum.setText(recommenBeen.get(position).getShare_sum() + "");

        // Row tap reports the position captured at bind time together with the post id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (normaListener != null) {
                    normaListener.click(position, recommenBeen.get(position).getId());
                }
            }
        });
        // Likestatus 0 unchecks the box and 1 checks it. Any other value leaves the check state
        // the recycled view already had.
        if (recommenBeen.get(position).getLikestatus() == 0) {
            holder.dingCb.setChecked(false);
        } else if (recommenBeen.get(position).getLikestatus() == 1) {
            holder.dingCb.setChecked(true);
        }
        // When logged in, sends the toggle for this post. The count text is only changed once the
        // server answers.
        holder.dingCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果用户没有登录的注册顶的信息弹出登录界面
                if (userId == 0) {
                    Intent intent = new Intent(context, CodeActivity.class);
                    context.startActivity(intent);
                } else {
                    //调点赞的接口
                    getOneDingInfo(recommenBeen.get(position).getId(), holder, position);
                }
            }
        });

        // The more button opens the block/report popup for this post and its author, or the login
        // screen when userId is 0.
        holder.moreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userId == 0) {
                    //说明没有登录过
                    Intent intent = new Intent(context, CodeActivity.class);
                    context.startActivity(intent);
                } else {
                    //说明已经登录过
                    plazaid = recommenBeen.get(position).getId();
                    pid = recommenBeen.get(position).getUid();
                    // Passes the post id and the author uid so the popup's block actions know
                    // which post and which user to target.
                    showReportPop(plazaid, pid);
                }
            }
        });
    }

    /**
     * Sends a like toggle to SQUARE_DING with uid and plazaid. On a status 1 reply it adjusts the
     * shown count by one and writes the new count and like state back into the bean.
     */
    private void getOneDingInfo(int plazaId, final OneTypeViewHolder holder, final int position) {
        Log.d("顶顶顶", "uid:" + userId);
        Log.d("顶顶顶", "plazaid:" + plazaId);
        OkGo.<String>post(URLConstance.SQUARE_DING)
                .params("uid", userId)
                .params("plazaid", plazaId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Replies with any other status, or without a status field (optInt
                            // gives 0), change nothing.
                            if (object.optInt("status") == 1) {
                                Log.d("顶顶顶", "msg:" + object.optString("message"));
                                // By the time the reply arrives the holder may have been rebound
                                // to another row. In that case neither the text nor the bean is
                                // touched.
                                if (holder.getAdapterPosition() != position) {
                                    return;
                                }
                                // The new count comes from the visible text. Example: text "12"
                                // with the like message gives "13" and likestatus 1; any other
                                // message gives "11" and likestatus 0.
                                String s = holder.dingNum.getText().toString();
                                if (object.optString("message").equals("顶一下")) {
                                    holder.dingNum.setText((Integer.valueOf(s).intValue() + 1) + "");
                                } else {
                                    holder.dingNum.setText((Integer.valueOf(s).intValue() - 1) + "");
                                }
                                // The post keeps the new count and like state, so a rebind shows them.
                                recommenBeen.get(position).setLike_sum(Integer.valueOf(holder.dingNum.getText().toString()));
                                // Likestatus is derived from the same message test used for the
                                // count, so the two stay consistent on rebind.
                                recommenBeen.get(position).setLikestatus(object.optString("message").equals("顶一下") ? 1 : 0);
                            }
                        } catch (JSONException e) {
                            // A reply body that is not valid JSON is only printed, and the row
                            // stays as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }

    //文章带图片item
    private void setTwoType(final TwoTypeViewHolder holder, final int position) {
        // Binds a post with pictures. The fields match setOneType, plus up to three image slots
        // filled from getImgurl.
        Glide.with(context).load(recommenBeen.get(position).getAvatar()).into(holder.headImg);
        //昵称
        holder.name.setText(recommenBeen.get(position).getNickname());
        //类型
        holder.typeName.setText("#" + recommenBeen.get(position).getTypename());
        //文章内容
        holder.content.setText(recommenBeen.get(position).getContent());
        //文章发布时间
        holder.time.setText(recommenBeen.get(position).getCreatetime());
        //评论数
        holder.commentNum.setText(recommenBeen.get(position).getDiscuss_sum() + "");
        //点赞数
        holder.dingNum.setText(recommenBeen.get(position).getLike_sum() + "");
        //分享数
        holder.shareNum.setText(recommenBeen.get(position).getShare_sum() + "");

        // Image count chooses the slots. Example: two URLs show imgOne and imgTwo with URLs 0 and
        // 1 and hide imgThree. For any size other than 1, 2 or 3 no visibility is changed, so the
        // slots keep the state from the holder's previous bind.
        Log.d("imgs", "imgs:" + recommenBeen.get(position).getImgurl().size());
        //图片
        if (recommenBeen.get(position).getImgurl().size() == 1) {
            //imgurl的集合中只有一个图片
            holder.imgOne.setVisibility(View.VISIBLE);
            Glide.with(context).load(recommenBeen.get(position).getImgurl().get(0)).into(holder.imgOne);
            holder.imgTwo.setVisibility(View.GONE);
            holder.imgThree.setVisibility(View.GONE);

        } else if (recommenBeen.get(position).getImgurl().size() == 2) {
            holder.imgOne.setVisibility(View.VISIBLE);
            holder.imgTwo.setVisibility(View.VISIBLE);
            Glide.with(context).load(recommenBeen.get(position).getImgurl().get(0)).into(holder.imgOne);
            Glide.with(context).load(recommenBeen.get(position).getImgurl().get(1)).into(holder.imgTwo);
            holder.imgThree.setVisibility(View.GONE);
        } else if (recommenBeen.get(position).getImgurl().size() == 3) {
            holder.imgOne.setVisibility(View.VISIBLE);
            holder.imgTwo.setVisibility(View.VISIBLE);
            holder.imgThree.setVisibility(View.VISIBLE);
            Glide.with(context).load(recommenBeen.get(position).getImgurl().get(0)).into(holder.imgOne);
            Glide.with(context).load(recommenBeen.get(position).getImgurl().get(1)).into(holder.imgTwo);
            Glide.with(context).load(recommenBeen.get(position).getImgurl().get(2)).into(holder.imgThree);
        }


        // Same avatar behaviour as text posts: opens MyReleaseActivity for the author uid.
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyReleaseActivity.class);
                intent.putExtra("uid", recommenBeen.get(position).getUid());
                context.startActivity(intent);
            }
        });
        // Image posts report through the same normal listener as text posts.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (normaListener != null) {
                    normaListener.click(position, recommenBeen.get(position).getId());
                }
            }
        });

        // Same mapping as text posts: 0 unchecks, 1 checks, and other values leave the box as it
        // was.
        if (recommenBeen.get(position).getLikestatus() == 0) {
            holder.dingCb.setChecked(false);
        } else if (recommenBeen.get(position).getLikestatus() == 1) {
            holder.dingCb.setChecked(true);
        }
        // Uses getTwoDingInfo because the reply handler needs the TwoTypeViewHolder's count view.
        holder.dingCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果用户没有登录的注册顶的信息弹出登录界面
                if (userId == 0) {
                    Intent intent = new Intent(context, CodeActivity.class);
                    context.startActivity(intent);
                } else {
                    //调点赞的接口
                    getTwoDingInfo(recommenBeen.get(position).getId(), holder, position);
                }
            }
        });
        // Same login gate and popup as text posts.
        holder.moreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userId == 0) {
                    //说明没有登录过
                    Intent intent = new Intent(context, CodeActivity.class);
                    context.startActivity(intent);
                } else {
                    //说明已经登录过
                    plazaid = recommenBeen.get(position).getId();
                    pid = recommenBeen.get(position).getUid();
                    showReportPop(plazaid, pid);
                }
            }
        });
    }

    /**
     * Same request and reply handling as getOneDingInfo, typed for TwoTypeViewHolder so it reaches
     * that holder's dingNum.
     */
    private void getTwoDingInfo(int plazaId, final TwoTypeViewHolder holder, final int position) {
        Log.d("顶顶顶", "uid:" + userId);
        Log.d("顶顶顶", "plazaid:" + plazaId);
        OkGo.<String>post(URLConstance.SQUARE_DING)
                .params("uid", userId)
                .params("plazaid", plazaId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                Log.d("顶顶顶", "msg:" + object.optString("message"));
                                // Skips the update if the holder now shows a different position.
                                if (holder.getAdapterPosition() != position) {
                                    return;
                                }
                                // Example: "0" with any message other than the like one becomes
                                // "-1", since the decrement has no lower bound.
                                String s = holder.dingNum.getText().toString();
                                if (object.optString("message").equals("顶一下")) {
                                    holder.dingNum.setText((Integer.valueOf(s).intValue() + 1) + "");
                                } else {
                                    holder.dingNum.setText((Integer.valueOf(s).intValue() - 1) + "");
                                }
                                // The post keeps the new count and like state, so a rebind shows them.
                                recommenBeen.get(position).setLike_sum(Integer.valueOf(holder.dingNum.getText().toString()));
                                recommenBeen.get(position).setLikestatus(object.optString("message").equals("顶一下") ? 1 : 0);
                            }
                        } catch (JSONException e) {
                            // A parse failure leaves both the view and the bean unchanged.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 问答类型的条目
     *
     * @param holder
     * @param position
     */
    private void setThreeType(final ThreeTypeViewHolder holder, final int position) {
        // Binds a question post. There is no like box or counters; the discussion total appears as
        // a sentence in num.
        Glide.with(context).load(recommenBeen.get(position).getAvatar()).into(holder.headImg);
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyReleaseActivity.class);
                intent.putExtra("uid", recommenBeen.get(position).getUid());
                context.startActivity(intent);
            }
        });
        holder.name.setText(recommenBeen.get(position).getNickname());
        holder.content.setText(recommenBeen.get(position).getContent());
        // Example: a discuss_sum of 5 shows as "5人参与讨论".
        holder.num.setText(recommenBeen.get(position).getDiscuss_sum() + "人参与讨论");
        holder.time.setText(recommenBeen.get(position).getCreatetime());
        // The type name is set without the "#" prefix that the other two row types add.
        holder.typeName.setText(recommenBeen.get(position).getTypename());

        // Question rows notify qaListener instead of normaListener, so the host can open a
        // different detail screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (qaListener != null) {
                    qaListener.click(position, recommenBeen.get(position).getId());
                }
            }
        });

        // Same login gate and block/report popup as the other row types.
        holder.moreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userId == 0) {
                    //说明没有登录过
                    Intent intent = new Intent(context, CodeActivity.class);
                    context.startActivity(intent);
                } else {
                    //说明已经登录过
                    plazaid = recommenBeen.get(position).getId();
                    pid = recommenBeen.get(position).getUid();
                    showReportPop(plazaid, pid);
                }
            }
        });
    }

    /**
     * 举报弹框
     */
    private void showReportPop(final int plazaid, final int pid) {
        // Inflates the popup layout with no parent and shows it full width at the bottom of the
        // screen. A new popup is built on every call.
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_dialog, null);
        reportPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets the popup take input and be closed by touching
        // outside it.
        reportPop.setFocusable(true);
        reportPop.setOutsideTouchable(true);
        //弹框显示在底部，x ,y 为偏移量
        reportPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // Rows are looked up in the freshly inflated view, so their listeners close over this
        // call's plazaid and pid.
        pb_actionRl = (RelativeLayout) view.findViewById(R.id.pb_action);
        pb_userRl = (RelativeLayout) view.findViewById(R.id.pb_user);
        pb_reportRl = (RelativeLayout) view.findViewById(R.id.pb_report);
        pb_cancelRl = (RelativeLayout) view.findViewById(R.id.pb_cancel);

        // Block this post: starts the request, then dismisses at once without waiting for the
        // reply.
        pb_actionRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pbAction(plazaid);
                reportPop.dismiss();
            }
        });

        // Block this user: sends the author uid, then dismisses.
        pb_userRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pbUser(pid);
                reportPop.dismiss();
            }
        });

        // Opens ReportActivity with no extras, so the reported post id is not passed along.
        pb_reportRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ReportActivity.class);
                context.startActivity(intent);
                reportPop.dismiss();
            }
        });

        pb_cancelRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportPop.dismiss();
            }
        });
    }

    /**
     * 屏蔽行为
     *
     * @param plazaid
     */
    private void pbAction(int plazaid) {
        // Posts uid and plazaid. On status 1 it toasts the server message and posts
        // RefrashEventBus(1) so a subscriber can reload the list without the blocked post.
        OkGo.<String>post(URLConstance.SQUARE_REPORT_ACTION)
                .params("uid", userId)
                .params("plazaid", plazaid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                Toast.makeText(context, object.optString("message"), Toast.LENGTH_SHORT).show();
                                //更新推荐列表
                                EventBus.getDefault().post(new RefrashEventBus(1));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 屏蔽用户
     *
     * @param reportedPid
     */
    private void pbUser(int reportedPid) {
        // Sends the blocked author's id under the "pid" key. On success it shows the toast and
        // posts the same refresh event as pbAction.
        OkGo.<String>post(URLConstance.SQUARE_REPORT_USER)
                .params("uid", userId)
                .params("pid", reportedPid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                Toast.makeText(context, object.optString("message"), Toast.LENGTH_SHORT).show();
                                //更新推荐列表
                                EventBus.getDefault().post(new RefrashEventBus(1));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Row count comes straight from the backing list, so it reflects add and refresh at once.
     */
    @Override
    public int getItemCount() {
        return recommenBeen.size();
    }


    /**
     * Formats only year, month and day, dropping the time of day. A new formatter is made per
     * call.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 顶一下
     */
    private void getDingInfo(int plazaId) {
        // Sends the same like toggle as the typed variants, but on success only logs the message
        // and changes no view or bean.
        Log.d("顶顶顶", "uid:" + userId);
        Log.d("顶顶顶", "plazaid:" + plazaId);
        OkGo.<String>post(URLConstance.SQUARE_DING)
                .params("uid", userId)
                .params("plazaid", plazaId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                Log.d("顶顶顶", "msg:" + object.optString("message"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 加载更多
     *
     * @param list
     */
    public void add(List<RecommenBean> list) {
        // Appends at the old end and notifies just that range. Example: 10 rows plus 5 new gives
        // notifyItemRangeInserted(10, 5).
        int lastPosition = recommenBeen.size();
        recommenBeen.addAll(lastPosition, list);
        Log.d("推荐列表》》》", "adapter 加载addMessageList:" + list);
        notifyItemRangeInserted(lastPosition, list.size());
    }

    /**
     * 刷新
     */
    public void refresh(List<RecommenBean> list) {
        // Passing the list to its own removeAll empties it, and the rows are then replaced in the
        // same list object.
        recommenBeen.removeAll(recommenBeen);
        //将刷新的集合添加到RecyclerView数据集合
        recommenBeen.addAll(list);
        Log.d("推荐列表》》》", "adapter 刷新recommenBeen:" + recommenBeen);
        // The whole content changed, so a full rebind is requested rather than a range
        // notification.
        notifyDataSetChanged();
    }

    /**
     * ViewHolder声明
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

        /**
         * Looks up views in item_square_one_type. Each field is null if its id is missing from the
         * layout.
         */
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
            // The like toggle is a CheckBox whose checked state is set from likestatus during
            // bind.
            dingCb = (CheckBox) itemView.findViewById(R.id.square_one_type_dianzan_img);
            shareImg = (ImageView) itemView.findViewById(R.id.square_one_type_share_img);
            moreRl = (RelativeLayout) itemView.findViewById(R.id.square_one_type_more_rl);
        }
    }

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

        /**
         * Uses the square_three_type ids because TYPE_TWO rows inflate item_square_three_type.
         */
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
            // Third image slot, shown only when a post has exactly three image URLs.
            imgThree = (ImageView) itemView.findViewById(R.id.square_three_type_three_img);
            dingCb = (CheckBox) itemView.findViewById(R.id.square_three_type_dianzan_img);
            shareImg = (ImageView) itemView.findViewById(R.id.square_three_type_share_img);
            moreRl = (RelativeLayout) itemView.findViewById(R.id.square_three_type_more_rl);
        }
    }

    public class ThreeTypeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;
        TextView name;
        TextView content;
        TextView num;
        TextView time;
        TextView typeName;
        RelativeLayout moreRl;

        /**
         * Question rows use the item_qa_type ids, except num and the more button, which use their
         * own ids from item_square_five_type.
         */
        public ThreeTypeViewHolder(View itemView) {
            super(itemView);
            headImg = (RoundImageView) itemView.findViewById(R.id.item_qa_type_head);
            name = (TextView) itemView.findViewById(R.id.item_qa_type_name);
            content = (TextView) itemView.findViewById(R.id.item_qa_type_title);
            num = (TextView) itemView.findViewById(R.id.num);
            time = (TextView) itemView.findViewById(R.id.item_qa_type_time);
            typeName = (TextView) itemView.findViewById(R.id.item_qa_type_typename);
            moreRl = (RelativeLayout) itemView.findViewById(R.id.square_five_type_more_rl);
        }
    }
}
