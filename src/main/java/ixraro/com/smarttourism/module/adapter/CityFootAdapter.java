/*
 * Feeds a RecyclerView of footprint posts, each row showing a rounded picture, a circular avatar,
 * the user name and the creation time without its year. addList loads pages by replacing or
 * appending, addData and removeData change single rows with item animations, and clear empties the
 * list. Clicks and long clicks go to an optional listener. That listener must be set before rows
 * are bound, because onBindViewHolder attaches handlers only when it is non-null.
 */
package ixraro.com.smarttourism.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.entity.CityFootBean;
import ixraro.com.smarttourism.module.view.GlideCircleTransform;
import ixraro.com.smarttourism.module.view.GlideRoundTransform;

import com.bumptech.glide.Glide;

import java.util.List;

public class CityFootAdapter extends RecyclerView.Adapter<CityFootAdapter.MyViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list object itself, so later changes by the caller show in the adapter;
     * null until the first addList.
     */
    private List<CityFootBean> mDatas;

    /**
     * Does nothing before the first addList, since there is no list yet.
     */
    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public CityFootAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The first call and any page-1 call adopt the given list; other pages append to the current
     * one and need non-null input. For example, page 1 with 10 items and then page 2 with 10 gives
     * 20 rows, all held in the page-1 list object.
     */
    public void addList(List<CityFootBean> datas, int page) {
        if (mDatas == null) {
            mDatas = datas;
        } else if (page != 1) {
            mDatas.addAll(datas);
        } else {
            this.mDatas = datas;
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(
                R.layout.item_rv_foot, parent, false));
        return holder;
    }

    @Override
    public long getItemId(int position) {
        // Uses the footprint id; RecyclerView uses these ids only when stable ids are enabled.
        return mDatas.get(position).getFootID();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.tv_username.setText(mDatas.get(position).getUserName());
        // Both loads bypass Glide's memory cache, and each shows its own placeholder until the
        // image arrives.
        Glide.with(holder.context)
                .load(mDatas.get(position).getPicUrl())
                .placeholder(R.mipmap.ixraro_default)//先占位置
                .skipMemoryCache(true)
                .transform(new GlideRoundTransform(holder.context, 4))
                .into(holder.iv_item_foot);
        Glide.with(holder.context)
                .load(mDatas.get(position).getPath())
                .skipMemoryCache(true)
                .transform(new GlideCircleTransform(holder.context))
                .placeholder(R.mipmap.person_icon)//先占位置
                .into(holder.iv_item_user);
        System.currentTimeMillis();
        mDatas.get(position).getCreateTime();
        String date = mDatas.get(position).getCreateTime();
        // Shows createTime without its year: "yyyy-MM-dd HH:mm:ss" becomes "MM-dd HH:mm:ss". The
        // value must be non-null and at least five characters long, or substring throws.
        holder.tv_time.setText(date.substring(5));
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time instead of capturing the bound position, so
                    // rows shifted by addData or removeData report where they are now.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so no click follows on release.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Needs a list from addList first; position may range from 0 to the current size, and
     * notifyItemInserted animates only the new row.
     */
    public void addData(int position, CityFootBean bean) {
        mDatas.add(position, bean);
        notifyItemInserted(position);
    }

    /**
     * position must be an existing index; later rows move up by one.
     */
    public void removeData(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Taken from the row view so onBindViewHolder can give Glide a context without the adapter
         * storing one.
         */
        Context context;
        ImageView iv_item_foot, iv_item_user;
        TextView tv_username, tv_time;


        public MyViewHolder(View view) {
            super(view);
            context = view.getContext();
            tv_username = (TextView) view.findViewById(R.id.tv_username);
            iv_item_foot = (ImageView) view.findViewById(R.id.iv_item_foot);
            iv_item_user = (ImageView) view.findViewById(R.id.iv_item_user);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }


}
