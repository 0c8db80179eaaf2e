/*
 * Lists nearby people, each with an avatar, name, sex icon, signature, and follow and unfollow
 * buttons that track the follow state. addData appends rows and refreshes; clear empties them
 * without refreshing. A nonzero flag hides both buttons on every row. Each bind attaches fresh
 * click listeners bound to that row's bean. Those listeners re-read the stored user id and ask the
 * user to log in when UserLoginUtils rejects it. Otherwise they call UserDispatch.followUser with
 * the hosting NearPersonActivity as receiver and swap the buttons at once.
 */
package ixraro.com.smarttourism.module.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.activity.LoginActivity;
import ixraro.com.smarttourism.module.activity.NearPersonActivity;
import ixraro.com.smarttourism.module.entity.IntelligentBean;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;
import ixraro.com.smarttourism.util.UserLoginUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * near person adapter
 */

public class NearAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty rather than null, so getCount is 0 before any data arrives.
     */
    private List<IntelligentBean> personList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Scratch field overwritten on each bind; it carries nothing from one row to the next.
     */
    private Drawable sexIcon;
    /**
     * Set once in the constructor; any nonzero value hides the follow and unfollow buttons in
     * every row.
     */
    private int flag;
    private int myUserId;
    private int userid;



    /**
     * Takes a NearPersonActivity rather than a plain Context because the follow calls cast the
     * context back to it to receive results.
     */
    public NearAdapter(NearPersonActivity mContext, int flag) {
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.flag = flag;
    }
    public void addData(List<IntelligentBean> list){
        if (personList == null){
            personList = new ArrayList<>();
        }
        if (list != null) {
            personList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return personList == null ? 0 : personList.size();
    }

    @Override
    public Object getItem(int i) {
        return personList.get(i);
    }

    @Override
    public long getItemId(int i) {
        IntelligentBean intelligentBean = personList.get(i);
        long id = intelligentBean.getId();
        return id;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null){
            view = inflater.inflate(R.layout.item_near_person, null);
            viewHolder = new ViewHolder();
            viewHolder.personIcon = (ImageView) view.findViewById(R.id.person_icon);
            viewHolder.personName = (TextView) view.findViewById(R.id.person_name);
            viewHolder.person_cancle = (TextView)view.findViewById(R.id.person_cancle);
            // These holder listeners are replaced by the per-row listeners attached later in
            // getView.
            viewHolder.person_cancle.setOnClickListener(viewHolder);
            viewHolder.person_care = (TextView)view.findViewById(R.id.person_care);
            viewHolder.person_care.setOnClickListener(viewHolder);
            viewHolder.personSign = (TextView) view.findViewById(R.id.person_sign);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final IntelligentBean intelligentBean = personList.get(i);
        String url = intelligentBean.getPic_url();
        // The placeholder shows while the avatar loads.
        Glide.with(mContext)
                .load(url)
                .placeholder(R.mipmap.person_no_f)
                .into(viewHolder.personIcon);

        String name = intelligentBean.getName();
        if (!TextUtils.isEmpty(name)){
            // A trailing space separates the name from the sex icon drawn at the right end of the
            // text.
            viewHolder.personName.setText(name + " ");
        }else {
            viewHolder.personName.setText("");
        }
        String info = intelligentBean.getInfo();
        if (!TextUtils.isEmpty(info)){
            viewHolder.personSign.setText(info);
        }else {
            viewHolder.personSign.setText("");
        }

        int sex = intelligentBean.getSex();

        sexIcon=null;
        // Only sex 1 gets the male icon; 0 and any other value get the female icon.
        if (sex == 1) {
            sexIcon = mContext.getResources().getDrawable(R.mipmap.man);
        } else {
            sexIcon = mContext.getResources().getDrawable(R.mipmap.women);
        }

        if (sexIcon != null) {
            // setCompoundDrawables draws a drawable at its own bounds, so the icon needs explicit
            // bounds, here 36 by 36 pixels, to appear at all.
            sexIcon.setBounds(0, 0, 36, 36);
        }
        viewHolder.personName.setCompoundDrawables(null,null,sexIcon,null);



        int care = intelligentBean.getIs_follow();
        int id=intelligentBean.getId();
        // is_follow 0 shows the follow button and 1 shows the unfollow button.
        if (care == 0){
            myUserId = SpUtils.getPrefInt(mContext, "myuserid", 0);
            if (id==myUserId){
                viewHolder.person_care.setVisibility(View.VISIBLE);
                viewHolder.person_cancle.setVisibility(View.GONE);
            }else {
                viewHolder.person_care.setVisibility(View.VISIBLE);
                viewHolder.person_cancle.setVisibility(View.GONE);
            }
        }else if (care == 1){
            viewHolder.person_care.setVisibility(View.GONE);
            viewHolder.person_cancle.setVisibility(View.VISIBLE);
        }
        // This check comes after the follow-state check so that a nonzero flag overrides it.
        if ( flag != 0)
        {
            viewHolder.person_care.setVisibility(View.GONE);
            viewHolder.person_cancle.setVisibility(View.GONE);
        }

        // A final copy lets the anonymous listeners reach this row's views. The listeners also
        // capture this row's bean, so no position has to be stored.
        final ViewHolder holder = viewHolder;
        viewHolder.person_care.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is re-read on every tap, so a login made after the list was drawn is
                // picked up.
                myUserId = SpUtils.getPrefInt(mContext, "myuserid", 0);
                if (!UserLoginUtils.islogint(myUserId)) {
                    // When not logged in, a dialog that cannot be dismissed by back or outside
                    // taps offers to open LoginActivity ("是"); the other button ("否") just closes
                    // it.
                    new AlertDialog.Builder(mContext).setTitle("登录之后才可使用")
                            .setMessage("跳转到登录界面")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    Intent i = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(i);
                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setCancelable(false).show();
                    return;
                } else {
                    // Following oneself is refused with a toast. Otherwise the request is sent and
                    // the buttons swap before any reply arrives.
                    if (myUserId != intelligentBean.getId()) {
                        UserDispatch.getInstance().followUser((NearPersonActivity) mContext,myUserId,intelligentBean.getId(),0);
                        holder.person_care.setVisibility(View.GONE);
                        holder.person_cancle.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.toast("本人无须关注");
                    }
                }
            }
        });
        viewHolder.person_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myUserId = SpUtils.getPrefInt(mContext, "myuserid", 0);
                if (!UserLoginUtils.islogint(myUserId)) {
                    new AlertDialog.Builder(mContext).setTitle("登录之后才可使用")
                            .setMessage("跳转到登录界面")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    Intent i = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(i);
                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setCancelable(false).show();
                    return;
                } else {
                    // Unfollow sends the same followUser call with the same arguments as follow,
                    // then shows the follow button again without waiting for the result.
                    UserDispatch.getInstance().followUser((NearPersonActivity) mContext,myUserId,intelligentBean.getId(),0);
                    holder.person_care.setVisibility(View.VISIBLE);
                    holder.person_cancle.setVisibility(View.GONE);

                }
            }
        });




        return view;
    }

    private class ViewHolder implements View.OnClickListener{
        private ImageView personIcon;
        private TextView personName;
        private TextView person_cancle;
        private TextView person_care;

        private TextView personSign;

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Empties the rows without notifying; the view redraws on the next addData.
     */
    public void clear(){
        if (personList != null) {
            personList.clear();
        }
    }
}
