/*
 * Shows the user's own published entries in a RecyclerView, picking one of five item layouts per
 * entry from the bean's type and filling it from a shared list. A click on a row goes to one of
 * two caller-set listeners with the position and an id. The "more" area of every layout opens a
 * confirm dialog whose yes button posts a delete request with the stored user id. On a status-1
 * reply the entry is dropped and the following rows are rebound. add appends a page and refresh
 * swaps the contents, and both change the same list that was passed to the constructor.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.me.bean.MeReleaseListBean;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.ui.dialog.RefundDialog;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReleaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list given to the constructor is kept as is; add, refresh and a successful delete all
     * change it in place, so the caller's reference sees the same contents.
     */
    private List<MeReleaseListBean> been;
    /**
     * View type codes for onCreateViewHolder; they do not equal the bean's type numbers one to
     * one, as getItemViewType shows.
     */
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private static final int TYPE_THREE = 3;
    private static final int TYPE_FOUR = 4;
    private static final int TYPE_FIVE = 5;
    private OnNormalDetailsClickListener normalListener;
    private OnQaDetailsClickListener qaListener;
    private Context context;
    /**
     * Holds the dialog last opened by showDeleteDialog so the cancel button and the delete
     * callback can dismiss it; each new delete request replaces it.
     */
    private RefundDialog dialog;
    /**
     * Sent as uid in the delete request; it stays 0 until setUserId is called.
     */
    private int userId;

    public MyReleaseAdapter(Context context, List<MeReleaseListBean> been) {
        this.context = context;
        this.been = been;
    }

    public void setNormalListener(OnNormalDetailsClickListener normalListener) {
        this.normalListener = normalListener;
    }

    public void setQaListener(OnQaDetailsClickListener qaListener) {
        this.qaListener = qaListener;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Maps bean type to layout code: 1 gives TYPE_ONE, 2 gives TYPE_THREE (the image layout), 3
     * gives TYPE_FOUR, 4 gives TYPE_TWO and 5 gives TYPE_FIVE. For example, a bean with type 4 is
     * shown with item_qa_one_type. Any other value returns 0, which matches none of the constants.
     */
    @Override
    public int getItemViewType(int position) {
        if (been.get(position).getType() == 1) {
            return TYPE_ONE;
        } else if (been.get(position).getType() == 2) {
            return TYPE_THREE;
        } else if (been.get(position).getType() == 3) {
            return TYPE_FOUR;
        } else if (been.get(position).getType() == 4) {
            return TYPE_TWO;
        } else if (been.get(position).getType() == 5) {
            return TYPE_FIVE;
        }
        return 0;
    }

    /**
     * Inflates the layout for the code from getItemViewType, without attaching it to the parent,
     * and wraps it in the holder that knows that layout's ids; code 0 has no branch here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ONE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_one_type, parent, false);
            return new OneTypeViewHolder(view);
        } else if (viewType == TYPE_TWO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qa_one_type, parent, false);
            return new TwoTypeViewHolder(view);
        } else if (viewType == TYPE_THREE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_three_type, parent, false);
            return new ThreeTypeViewHolder(view);
        } else if (viewType == TYPE_FOUR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qa_two_type, parent, false);
            return new FourTypeViewHolder(view);
        } else if (viewType == TYPE_FIVE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_five_type, parent, false);
            return new FiveTypeViewHolder(view);
        }
        return null;
    }

    /**
     * Dispatches by holder class rather than by view type, so each setter always receives the
     * holder built for its own layout.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OneTypeViewHolder) {
            setOneType((OneTypeViewHolder) holder, position);
        } else if (holder instanceof TwoTypeViewHolder) {
            setTwoType((TwoTypeViewHolder) holder, position);
        } else if (holder instanceof ThreeTypeViewHolder) {
            setThreeType((ThreeTypeViewHolder) holder, position);
        } else if (holder instanceof FourTypeViewHolder) {
            setFourType((FourTypeViewHolder) holder, position);
        } else if (holder instanceof FiveTypeViewHolder) {
            setFiveType((FiveTypeViewHolder) holder, position);
        }
    }

    /**
     * Fills a question-style row. Its click passes the entry's own id to qaListener, while the two
     * reply layouts pass the parent id instead.
     */
    private void setFiveType(FiveTypeViewHolder holder, final int position) {
        holder.typeRl.setVisibility(View.GONE);
        //头像
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);
        holder.typeRl.setVisibility(View.GONE);

        //姓名
        holder.name.setText(been.get(position).getNickname());
        //提问标题
        holder.content.setText(been.get(position).getContent());
        //参与讨论人数
        holder.num.setText(been.get(position).getDiscuss_sum() + "人参与讨论");
        //时间
        holder.time.setText(been.get(position).getCreatetime());
        //点击item直接详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on click until the caller has set qaListener.
                if (qaListener != null) {
                    qaListener.click(position, been.get(position).getId());
                }
            }
        });
        //删除
        holder.moreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when this row was bound; it stays right after a
                // deletion only because del rebinds the rows below the removed one.
                final int id = been.get(position).getId();
                showDeleteDialog(id, position);
            }
        });
    }

    /**
     * Fills a reply row that has no image. The title shows answer_content after a fixed prefix,
     * and the click passes getParent() so the detail opened is that of the parent entry.
     */
    private void setFourType(FourTypeViewHolder holder, final int position) {
        //问题
        holder.titleTv.setText("回复问题：:" + been.get(position).getAnswer_content());
        //回复人姓名
        holder.nameTv.setText(been.get(position).getNickname());
        //回复人头像
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);
        //回复内容
        holder.contentTv.setText(been.get(position).getContent());
        //回复点赞数量
        holder.zanTv.setText(been.get(position).getLike_sum() + "人点赞");
        //回复人数
        holder.huidaTv.setText(been.get(position).getDiscuss_sum() + "人回答");
        //点击直接回复详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qaListener != null) {
                    // The parent id, not this entry's id, is what qaListener receives for this
                    // layout.
                    qaListener.click(position, been.get(position).getParent());
                }
            }
        });
        //删除
        holder.moreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int id = been.get(position).getId();
                showDeleteDialog(id, position);
            }
        });
    }

    /**
     * Works like setOneType but also shows up to three images, with the number of imgurl entries
     * deciding how many image views are loaded and shown. For example, 2 URLs load imgOne and
     * imgTwo and hide imgThree. This code hides only the second and third slots, never imgOne.
     */
    private void setThreeType(ThreeTypeViewHolder holder, final int position) {
        holder.typeRl.setVisibility(View.GONE);
        //头像
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);

        //姓名
        holder.name.setText(been.get(position).getNickname());
        //内容
        holder.content.setText(been.get(position).getContent());
        //时间
        holder.time.setText(been.get(position).getCreatetime());
        //评论数
        holder.commentNum.setText("" + been.get(position).getDiscuss_sum());
        //点赞数
        holder.dingNum.setText("" + been.get(position).getLike_sum());
        //分享数
        holder.shareNum.setText("" + been.get(position).getShare_sum());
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

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Post rows report through normalListener with the entry's own id, unlike the
                // question and reply rows.
                if (normalListener != null) {
                    normalListener.click(position, been.get(position).getId());
                }
            }
        });
        //点赞
        if (been.get(position).getLikestatus() == 0) {
            // Only likestatus 0 (unchecked) and 1 (checked) are mapped to the checkbox.
            holder.dingCb.setChecked(false);
        } else if (been.get(position).getLikestatus() == 1) {
            holder.dingCb.setChecked(true);
        }
        holder.moreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int id = been.get(position).getId();
                // Same delete path as every other layout: confirm first, then del.
                showDeleteDialog(id, position);
            }
        });
    }

    //问题回复详情
    private void setTwoType(TwoTypeViewHolder holder, final int position) {
        //问题
        holder.titleTv.setText("回复问题：:" + been.get(position).getAnswer_content());
        //回复人姓名
        holder.userNameTv.setText(been.get(position).getNickname());
        //回复人头像
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);
        //回复内容
        holder.contentTv.setText(been.get(position).getContent());
        //回复配图
        Glide.with(context).load(been.get(position).getImgurl().get(0)).into(holder.imageView);
        //回复点赞数量
        holder.zanTv.setText(been.get(position).getLike_sum() + "人点赞");
        //回复人数
        holder.huidaTv.setText(been.get(position).getDiscuss_sum() + "人回答");
        //点击直接回复详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // Like the reply row without image, this click opens the parent entry's detail through
            // qaListener.
            @Override
            public void onClick(View v) {
                if (qaListener != null) {
                    qaListener.click(position, been.get(position).getParent());
                }
            }
        });

        //删除
        holder.moreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id sent for deletion is the entry's own id even though the click passes the
                // parent id.
                final int id = been.get(position).getId();
                showDeleteDialog(id, position);
            }
        });
    }

    //基本信息
    private void setOneType(OneTypeViewHolder holder, final int position) {
        // Fills a post row without images and hides the type badge area of the layout.
        holder.typeRl.setVisibility(View.GONE);
        //头像
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);

        //姓名
        holder.name.setText(been.get(position).getNickname());
        //内容
        holder.content.setText(been.get(position).getContent());
        //时间
        holder.time.setText(been.get(position).getCreatetime());
        //评论数
        holder.commentNum.setText("" + been.get(position).getDiscuss_sum());
        //点赞数
        holder.dingNum.setText("" + been.get(position).getLike_sum());
        //分享数
        holder.shareNum.setText("" + been.get(position).getShare_sum());

        // A click opens the normal detail for this entry's own id, and only when normalListener is
        // set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (normalListener != null) {
                    normalListener.click(position, been.get(position).getId());
                }
            }
        });

        // Only likestatus 0 and 1 are mapped: 0 unchecks the checkbox and 1 checks it.
        if (been.get(position).getLikestatus() == 0) {
            holder.dingCb.setChecked(false);
        } else if (been.get(position).getLikestatus() == 1) {
            holder.dingCb.setChecked(true);
        }
        holder.moreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int id = been.get(position).getId();
                // Delete goes through the confirm dialog; the list changes only after the server
                // answers with status 1.
                showDeleteDialog(id, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so every change to it must be followed by a notify
        // call, as add, refresh and del do.
        return been.size();
    }

    /**
     * Holder for item_square_one_type, used for bean type 1; all child views are looked up once
     * here so binding does not search the view tree again.
     */
    public class OneTypeViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout typeRl;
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

            typeRl = itemView.findViewById(R.id.square_one_type);
            headImg = itemView.findViewById(R.id.square_one_type_head);
            name = itemView.findViewById(R.id.square_one_type_name);
            typeName = itemView.findViewById(R.id.square_one_type_typename);
            time = itemView.findViewById(R.id.square_one_type_time);
            content = itemView.findViewById(R.id.square_one_type_title);
            location = itemView.findViewById(R.id.square_one_type_location_tv);
            dingNum = itemView.findViewById(R.id.square_one_type_zhiding_num);
            commentNum = itemView.findViewById(R.id.square_one_type_pinglun_num);
            shareNum = itemView.findViewById(R.id.square_one_type_share_num);
            dingCb = itemView.findViewById(R.id.square_one_type_dianzan_img);
            shareImg = itemView.findViewById(R.id.square_one_type_share_img);
            moreRl = itemView.findViewById(R.id.square_one_type_more_rl);
        }
    }

    /**
     * Holder for item_qa_one_type, used for bean type 4; its imageView receives the first imgurl
     * entry.
     */
    public class TwoTypeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;
        TextView titleTv;
        TextView userNameTv;
        TextView contentTv;
        TextView zanTv;
        TextView huidaTv;
        ImageView imageView;
        RelativeLayout moreRl;

        public TwoTypeViewHolder(View itemView) {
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
     * Holder for item_square_three_type, used for bean type 2, with three fixed image slots filled
     * from imgurl.
     */
    public class ThreeTypeViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout typeRl;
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

        public ThreeTypeViewHolder(View itemView) {
            super(itemView);
            typeRl = itemView.findViewById(R.id.square_three_type);
            headImg = itemView.findViewById(R.id.square_three_type_head);
            name = itemView.findViewById(R.id.square_three_type_name);
            typeName = itemView.findViewById(R.id.square_three_type_typename);
            time = itemView.findViewById(R.id.square_three_type_time);
            content = itemView.findViewById(R.id.square_three_type_title);
            location = itemView.findViewById(R.id.square_three_type_location_tv);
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
     * Holder for item_qa_two_type, used for bean type 3; this layout has no image view.
     */
    public class FourTypeViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        RoundImageView headImg;
        TextView nameTv;
        TextView contentTv;
        TextView zanTv;
        TextView huidaTv;
        RelativeLayout moreRl;

        public FourTypeViewHolder(View itemView) {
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
     * Holder for item_square_five_type, used for bean type 5; its view ids come from that layout.
     */
    public class FiveTypeViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout typeRl;
        RoundImageView headImg;
        TextView name;
        TextView typeName;
        TextView time;
        TextView num;
        TextView content;
        RelativeLayout moreRl;

        public FiveTypeViewHolder(View itemView) {
            super(itemView);
            typeRl = itemView.findViewById(R.id.type_rl);
            headImg = itemView.findViewById(R.id.item_qa_type_head);
            name = itemView.findViewById(R.id.item_qa_type_name);
            content = itemView.findViewById(R.id.item_qa_type_title);
            num = itemView.findViewById(R.id.num);
            time = itemView.findViewById(R.id.item_qa_type_time);
            typeName = itemView.findViewById(R.id.item_qa_type_typename);
            moreRl = itemView.findViewById(R.id.square_five_type_more_rl);
        }
    }

    /**
     * Receives the adapter position and, for the reply layouts, the parent id; for the question
     * layout it receives the entry id.
     */
    public interface OnQaDetailsClickListener {
        void click(int pos, int id);
    }

    /**
     * Receives the adapter position and the entry id for the two post layouts.
     */
    public interface OnNormalDetailsClickListener {
        void click(int pos, int id);
    }

    /**
     * Appends a page after the current items and notifies only the new range. For example, with 10
     * items and 5 new ones, inserts start at index 10 and cover 10 to 14, so the existing rows are
     * not rebound. An empty list notifies a range of zero items.
     */
    public void add(List<MeReleaseListBean> list) {
        int size = been.size();
        been.addAll(size, list);
        Log.d("我的发布个人列表加载》》》", "adapter 加载addMessageList:" + list);
        notifyItemRangeInserted(size, list.size());
    }

    public void refresh(List<MeReleaseListBean> list) {
        // Clears the list in place instead of assigning a new one, so the instance the caller
        // passed in stays the one in use. A full notifyDataSetChanged follows because old and new
        // rows are not matched.
        been.removeAll(been);
        been.addAll(list);
        Log.d("我的发布个人列表刷新》》》", "adapter 刷新recommenBeen:" + been);
        notifyDataSetChanged();
    }

    /**
     * Builds a fresh dialog on each request and keeps it in the field so del's success path can
     * close it.
     */
    private void showDeleteDialog(final int id, final int position) {
        dialog = new RefundDialog(context, R.style.RefundDialog);
        dialog.setTitle("删除信息");
        dialog.setMessage("确定要删除此条信息吗？");
        // The yes button does not close the dialog itself; it stays open until del gets status 1.
        dialog.setYesOnclickListener("确定", new RefundDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                //确定
                del(id, position);
            }
        });
        // Cancel only closes the dialog and leaves the list untouched.
        dialog.setNoOnclickListener("取消", new RefundDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                //取消
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    //删除
    private void del(int id, final int position) {
        // Posts the stored uid and the entry id, then parses the reply body as JSON, where status
        // 1 means the delete succeeded. Any other status, including a missing field that optInt
        // reads as 0, leaves the list and the dialog as they are.
        OkGo.<String>post(URLConstance.DEL_LIST)
                .params("uid", userId)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if (status == 1) {
                                // Removes the entry at the index captured when the row was bound.
                                been.remove(position);
                                notifyItemRemoved(position);
                                // Rebinds the rows from the removed index onward so their click
                                // listeners capture their new, shifted positions. For example,
                                // deleting index 2 of 5 moves the old index 3 to 2, and this
                                // rebinds it with 2; without it that row would still report 3.
                                notifyItemRangeChanged(position, getItemCount());
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only logged, and the dialog stays
                            // open.
                            e.printStackTrace();
                        }

                    }
                });
    }
}
