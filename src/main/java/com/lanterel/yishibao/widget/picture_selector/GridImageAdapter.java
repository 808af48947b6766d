/*
 * Adapter for chosen images followed by an add cell. The list holds only pictures; the add cell is
 * a virtual last position that exists while there are fewer than selectMax pictures, so positions
 * 0 to size-1 are pictures and position size is the add cell. Picture cells load through Glide and
 * carry a delete icon; the add cell calls the listener given to the constructor. setList copies
 * its argument, while getData returns the live list, so deletions made through the icon show up in
 * getData.
 */
package com.lanterel.yishibao.widget.picture_selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanterel.yishibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的网格列表：末尾为添加按钮（未达上限时显示），每张图片可删除
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    private int addImg = R.drawable.ic_picture_add;
    int layoutRes = R.layout.item_grid_image;
    /**
     * Picture limit; at this count the add cell disappears.
     */
    int selectMax = 9;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = listener;
    }

    /**
     * 设置添加按钮的图片
     */
    public void setAddImg(int addImg) {
        this.addImg = addImg;
    }

    public void setList(List<LocalMedia> list) {
        // Nothing is notified here, so the RecyclerView redraws only when the caller notifies it.
        this.list = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public List<LocalMedia> getData() {
        return list;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9: 4 pictures give 5 items (the add cell included), 9 pictures give 9
        // items with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full no position equals list.size(), so TYPE_ADD is never returned.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types use the same layout; onBindViewHolder sets the image and delete icon for
        // each type.
        return new ViewHolder(mInflater.inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivImg.setImageResource(addImg);
            holder.ivDel.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
        } else {
            Glide.with(holder.itemView)
                    .load(getShowPath(list.get(position)))
                    .centerCrop()
                    .placeholder(R.drawable.picture_image_placeholder)
                    .into(holder.ivImg);
            holder.ivDel.setVisibility(View.VISIBLE);
            // The position is read at click time rather than captured at bind time, because
            // earlier deletions shift positions without rebinding this holder.
            holder.ivDel.setOnClickListener(v -> delete(holder.getBindingAdapterPosition()));
        }
    }

    private void delete(int index) {
        // NO_POSITION is returned for a holder that is no longer bound, and an index at or past
        // the end is not a picture.
        if (index == RecyclerView.NO_POSITION || index >= list.size()) {
            return;
        }
        //删除前已达上限，删除后末尾重新出现添加按钮
        boolean addReappears = list.size() == selectMax;
        list.remove(index);
        notifyItemRemoved(index);
        // Example: with 9 pictures, deleting index 2 leaves 8, removes item 2, and inserts the add
        // cell at position 8.
        if (addReappears) {
            notifyItemInserted(list.size());
        }
    }

    /**
     * 优先显示压缩图，其次裁剪图，最后原图
     */
    private String getShowPath(LocalMedia media) {
        // Checked in order: a compressed copy first, then a cropped one, then the original path.
        if (media.isCompressed()) {
            return media.getCompressPath();
        }
        if (media.isCut()) {
            return media.getCutPath();
        }
        return media.getPath();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        ImageView ivDel;

        ViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            ivDel = itemView.findViewById(R.id.iv_del);
        }
    }
}
