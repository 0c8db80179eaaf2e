/*
 * Shows a fixed list of replies to a footprint in a ListView, each row with the replier's circular
 * avatar, name, short time and text. The list is handed in through the constructor and read
 * directly in getView. Rows are display-only: isEnabled returns false, and getItem and getItemId
 * return no real data.
 */
package ixraro.com.smarttourism.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ixraro.com.smarttourism.MyApplication;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.entity.CityFootInfoBean;
import ixraro.com.smarttourism.module.view.GlideCircleTransform;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CityFootInfoAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's reference, so a null argument
     * leaves getCount at 0.
     */
    List<CityFootInfoBean.ReplyListBean> list = new ArrayList<>();

    public CityFootInfoAdapter(List<CityFootInfoBean.ReplyListBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position makes rows unclickable and unselectable in the
        // ListView.
        return false;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            // Inflates with the application context, while Glide below uses the row view's own
            // context.
            LayoutInflater inflater = (LayoutInflater) MyApplication.getInstance().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_cityfoot_reply, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        list.get(position).getId();//评论Id
        list.get(position).getReplyContent();
        list.get(position).getReplyUser();//评论者
        list.get(position).getReplyUserPic();
        String content = list.get(position).getReplyContent();
        vh.tvItemFootinfoReplyContext.setText(content);
        String time = list.get(position).getCreateTime();
        // Keeps characters 5 to 15 of the trimmed time, so "yyyy-MM-dd HH:mm:ss" shows as "MM-dd
        // HH:mm"; the value must be non-null and at least 16 characters long after trimming.
        time = time.trim().substring(5, 16);
        vh.tvItemFootinfoReplyTime.setText(time);
        vh.tvItemFootinfoReplyUsername.setText(list.get(position).getReplyUser());
        Glide.with(convertView.getContext())
                .load(list.get(position).getReplyUserPic())
                .placeholder(R.mipmap.person_icon)
                .transform(new GlideCircleTransform(convertView.getContext()))
                .into(vh.ivItemFootinfoReplyUserpic);
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_item_footinfo_reply_userpic)
        ImageView ivItemFootinfoReplyUserpic;
        @Bind(R.id.tv_item_footinfo_reply_username)
        TextView tvItemFootinfoReplyUsername;
        @Bind(R.id.tv_item_footinfo_reply_time)
        TextView tvItemFootinfoReplyTime;
        @Bind(R.id.tv_item_footinfo_reply_yes)
        TextView tvItemFootinfoReplyYes;
        @Bind(R.id.tv_item_footinfo_reply_reply)
        TextView tvItemFootinfoReplyReply;
        @Bind(R.id.tv_item_footinfo_reply_context)
        TextView tvItemFootinfoReplyContext;
        @Bind(R.id.ll_item_footinfo_reply_reply)
        LinearLayout llItemFootinfoReplyReply;

        /**
         * Fills the annotated fields from the row view through the matching binder, so each bound
         * id must exist in item_cityfoot_reply.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
