/*
 * Backs a RecyclerView of scenic-spot pictures. addList fills the list, clearing it first on page
 * 1, and each bound cell loads its picture URL through Glide. Taps and long presses go to the
 * single OnItemClickLitener set on the adapter. Each cell checks for the listener at event time,
 * so it may be set at any point, and events before that are dropped.
 */
package ixraro.com.smarttourism.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.entity.ScenicPicBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a scenic spot, one cell each, for the photo album grid. Taps and long presses
 * report the cell's position.
 */
public class ScenicPicAdapter extends RecyclerView.Adapter<ScenicPicAdapter.ViewHolder> {

    /**
     * Receives each cell's tap and long press together with the cell's current adapter position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount is 0 before any addList.
     */
    private List<ScenicPicBean> list = new ArrayList<>();
    private OnItemClickLitener onItemClickLitener;

    public ScenicPicAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    /**
     * Page 1 replaces the pictures; any other page appends.
     */
    public void addList(List<ScenicPicBean> beanList, int page) {
        // For example, after two pages, addList(x, 1) leaves only x, and a following addList(y, 2)
        // shows x then y.
        if (page == 1) {
            list.clear();
        }
        // beanList must not be null, because ArrayList.addAll throws on null.
        list.addAll(beanList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_scenic_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Glide.with(mContext)
                .load(list.get(position).getPicUrl())
                .placeholder(R.mipmap.ixraro_default)
                .into(holder.pic);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLitener != null) {
                    // The position is read at tap time, not taken from the bind, so it stays
                    // correct after items move; it is NO_POSITION (-1) while a change is pending.
                    onItemClickLitener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickLitener != null) {
                    onItemClickLitener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so no tap follows it, even when no
                // listener is set.
                return true;
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;

        ViewHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.iv_scenic_pic);
        }
    }
}
