/*
 * Lists the user's replies and lets each one be deleted. Each row shows the reply time, the reply
 * text and the content it answered. addData appends rows and refreshes the list, while clear
 * empties it silently so the next addData redraws. A delete tap sends the reply id and the stored
 * user id to UserDispatch, with the row's holder as the callback. On success the callback shows
 * the server message and asks the hosting MyFootCommentActivity to reload.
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
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.activity.MyFootCommentActivity;
import ixraro.com.smarttourism.module.entity.DelReportBean;
import ixraro.com.smarttourism.module.entity.UserFootReplyBean;
import ixraro.com.smarttourism.module.showInter.DelReportInter;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyFootCommentAdapter extends BaseAdapter {
    private Context mContext;
    private List<UserFootReplyBean> list;
    private LayoutInflater inflater;

    public MyFootCommentAdapter(Context contex) {
        inflater = LayoutInflater.from(contex);
        mContext = contex;
    }
    @Override
    public int getCount() {
        // Before the first addData the list is null, so the adapter reports no rows.
        return list == null ? 0 : list.size();
    }

    public void addData(List<UserFootReplyBean> beanList){
        if (list == null){
            list = new ArrayList<>();
        }
        if (beanList != null) {
            list.addAll(beanList);
        }
        notifyDataSetChanged();
    }
    /**
     * Empties the rows without notifying the view; the display catches up on the next addData,
     * which calls notifyDataSetChanged.
     */
    public void clear(){
        if (list != null) {
            list.clear();
        }
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        UserFootReplyBean replyBean = list.get(i);
        int id = 0;
        try{
            // The foot id is a string: "42" gives id 42, while null or non-numeric text such as
            // "abc" leaves the id at 0.
            id = Integer.valueOf(replyBean.getFootID());
        }catch (NumberFormatException e){
        }
        return id;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null){
            view = inflater.inflate(R.layout.item_my_foot_re, null);
            viewHolder = new ViewHolder();
            viewHolder.time = (TextView)view.findViewById(R.id.time);
            viewHolder.dle = (ImageView)view.findViewById(R.id.dle);
            // The holder itself is the delete listener, set once per inflated row; it finds its
            // item through posation, which getView rewrites on every bind.
            viewHolder.dle.setOnClickListener(viewHolder);
            viewHolder.my = (TextView)view.findViewById(R.id.my);
            viewHolder.title = (TextView)view.findViewById(R.id.title);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)view.getTag();
        }
        UserFootReplyBean ubean = list.get(i);
        String replyTime = ubean.getReplyTime();
        String replyContent = ubean.getReplyContent();
        String fdContent = ubean.getFdContent();
        // Every field gets a value, empty when the bean has none, because a recycled row would
        // otherwise keep the previous reply's text.
        if (!TextUtils.isEmpty(replyTime)){
            viewHolder.time.setText(replyTime);
        }else {
            viewHolder.time.setText("");
        }
        if (!TextUtils.isEmpty(fdContent)){
            viewHolder.title.setText(fdContent);
        }else {
            viewHolder.title.setText("");
        }
        if (!TextUtils.isEmpty(replyContent)){
            viewHolder.my.setText(replyContent);
        }else {
            viewHolder.my.setText("");
        }

        // Rows are reused for other positions, so the holder's position must be rewritten here or
        // a delete would act on the row's earlier item.
        viewHolder.posation=i;

        return view;
    }
    private class ViewHolder implements View.OnClickListener, DelReportInter {
        private TextView time;
        private ImageView dle;
        private TextView my;
        private TextView title;
        private int posation;

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.dle:
                    //del report
                    int id = list.get(posation).getReplyid();
                    // The user id comes from shared preferences and is 0 when none is stored.
                    int userid = SpUtils.getPrefInt(mContext, "myuserid", 0);
                    UserDispatch.getInstance().delReport(this,id,userid, 0);
                    break;
            }
        }

        @Override
        public void delReport(DelReportBean bean) {
            ToastUtil.toast(bean.getMsg());
            // The cast requires the adapter to have been built with a MyFootCommentActivity as its
            // context; any other context fails here with a ClassCastException.
            MyFootCommentActivity activity= (MyFootCommentActivity) mContext;
            activity.onRefresh();
        }

        @Override
        public void onFailed(int requestCode, int errorCode, String describe, String url) {
        }
    }
}
