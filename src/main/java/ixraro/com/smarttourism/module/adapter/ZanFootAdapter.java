/*
 * Lists UserLikeFootBean items in a ListView, and each row shows the item's picture through Glide
 * and its text. Data only grows through addData until clear empties it. The list is created on the
 * first addData, so getCount reports 0 before any data arrives. Rows reuse their views through a
 * ViewHolder stored as the view's tag.
 */
package ixraro.com.smarttourism.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.entity.UserLikeFootBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 我赞过的足迹: one row per liked footprint, with its picture and text.
 */
public class ZanFootAdapter extends BaseAdapter {
    private Context mContext;
    private List<UserLikeFootBean> list;
    private LayoutInflater inflater;

    public ZanFootAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getCount() {
        // list is null until the first addData, so this guard lets the adapter sit in a ListView
        // before any data arrives.
        return list == null ? 0 : list.size();
    }

    /**
     * Appends and never replaces; a null batch only triggers a redraw. To start over, call clear
     * first.
     */
    public void addData(List<UserLikeFootBean> beanList) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (beanList != null) {
            list.addAll(beanList);
        }
        notifyDataSetChanged();
    }

    /**
     * This does not call notifyDataSetChanged, so the old rows stay on screen until the next
     * addData redraws them.
     */
    public void clear() {
        if (list != null) {
            list.clear();
        }
    }

    @Override
    public Object getItem(int i) {
        // The ListView asks only for positions below getCount; any other index throws.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The footprint id serves as the row id.
        return list.get(i).getFootID();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_zan_foot, null);
            viewHolder = new ViewHolder();
            viewHolder.pic = (ImageView) view.findViewById(R.id.zan_foot_pic);
            viewHolder.content = (TextView) view.findViewById(R.id.zan_foot_content);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        UserLikeFootBean bean = list.get(i);
        String content = bean.getContent();
        // Null or empty text shows as blank instead of leaving the reused row's old text.
        viewHolder.content.setText(TextUtils.isEmpty(content) ? "" : content);
        // A reused row shows the placeholder while the new picture loads, not the picture from its
        // earlier row.
        Glide.with(mContext)
                .load(bean.getPicUrl())
                .placeholder(R.mipmap.ixraro_default)
                .into(viewHolder.pic);
        return view;
    }

    private class ViewHolder {
        private ImageView pic;
        private TextView content;
    }
}
