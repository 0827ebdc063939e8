/*
 * Shows the selected pictures in a grid and ends it with an "add" cell while fewer than selectMax
 * are chosen. onBindViewHolder fills each cell and wires its clicks: a tap on the add cell or on a
 * picture goes to the page's listeners. A tap on the delete icon removes that picture from both
 * held lists, shifts the later cells, and reports the remaining files through DelClickListener.
 * The page must call setList and setFiles before the grid binds, because every count and removal
 * reads those lists.
 */
package com.example.jack.kuaiyou.release.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布页的选图网格：已选的图片在前，没选满 selectMax 张时最后多一格“添加”。
 * setList / setFiles 传进来的集合直接被持有，删除一张时从这两个集合里按同一下标删掉，
 * 所以页面里的 selectList 和 files 也跟着变；删除后通过 DelClickListener 把 files 交回页面。
 */
public class ReleaseAdapter extends RecyclerView.Adapter<ReleaseAdapter.ViewHolder> {
    /**
     * The add cell is told apart from a picture cell only by its position; both cells inflate the
     * same layout.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Until setList is called, this empty list makes the grid show just the add cell.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Kept index-aligned with list, so position i in files is the file of picture i.
     */
    private List<File> files = new ArrayList<>();
    /**
     * The add cell disappears once list holds this many pictures.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private DelClickListener delClickListener;

    public ReleaseAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setDelClickListener(DelClickListener delClickListener) {
        this.delClickListener = delClickListener;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: three pictures give 4 cells with the add cell at position 3;
        // nine pictures give 9 cells and no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a full list no position reaches list.size(), so every cell is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_release_pic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            //添加图片的格子（先取消这个格子上可能还在加载的图片）
            Glide.with(context).clear(holder.picImg);
            holder.picImg.setImageResource(android.R.drawable.ic_input_add);
            holder.delImg.setVisibility(View.GONE);
            holder.picImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        holder.delImg.setVisibility(View.VISIBLE);
        // getPath picks the cropped, compressed or original file, so the grid shows the file that
        // will be sent.
        Glide.with(context).load(getPath(list.get(position))).into(holder.picImg);
        holder.picImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, because earlier
                // deletions shift the cells without rebinding them.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && mItemClickListener != null) {
                    mItemClickListener.onItemClick(index, v);
                }
            }
        });
        //删除这一张，图片和文件按同一下标删
        holder.delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // The size check ignores a tap on a cell whose picture is already gone.
                if (index == RecyclerView.NO_POSITION || index >= list.size()) {
                    return;
                }
                list.remove(index);
                // files may hold fewer entries than list, so the file is removed only when one
                // exists at that index.
                if (index < files.size()) {
                    files.remove(index);
                }
                notifyItemRemoved(index);
                // Rebinds every cell from the removed index to the end, so their click handlers
                // and the add cell use the new positions. Example: 3 pictures plus add, delete
                // index 1, now 3 cells, range (1, 2).
                notifyItemRangeChanged(index, getItemCount() - index);
                if (delClickListener != null) {
                    delClickListener.delItemClick(index, files);
                }
            }
        });
    }

    /**
     * 裁剪未压缩用裁剪图，压缩过用压缩图，否则用原图（和页面上传时取路径的规则一致）
     */
    private String getPath(LocalMedia media) {
        if (media.isCut() && !media.isCompressed()) {
            return media.getCutPath();
        } else if (media.isCompressed()) {
            return media.getCompressPath();
        }
        return media.getPath();
    }

    /**
     * The add cell hides delImg, so only picture cells can be deleted.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picImg;
        ImageView delImg;

        public ViewHolder(View itemView) {
            super(itemView);
            picImg = (ImageView) itemView.findViewById(R.id.item_release_pic_img);
            delImg = (ImageView) itemView.findViewById(R.id.item_release_pic_del);
        }
    }

    /**
     * 点击“添加”格子
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * 点击已选的图片
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * 删除一张后，交回删剩的文件集合
     */
    public interface DelClickListener {
        void delItemClick(int position, List<File> fileList);
    }
}
