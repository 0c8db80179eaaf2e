/*
 * Feeds a ListView of answers to a question: addData loads pages into the shared list, and getView
 * binds each answer row through a reused ViewHolder. That holder also handles taps on the row's
 * pictures and like button. A tap on a picture opens a full-screen preview of that answer's
 * picture list. A tap on the like text checks the stored user id, then either asks the user to log
 * in or sends a like request with the holder as callback, and onLike later updates the matching
 * answer and redraws. The badges on the first two rows depend on whether the first answer is
 * flagged best.
 */
package ixraro.com.smarttourism.module.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.activity.LoginActivity;
import ixraro.com.smarttourism.module.activity.PreviewImagviewActivity;
import ixraro.com.smarttourism.module.entity.AnswerListBean;
import ixraro.com.smarttourism.module.entity.LikeBean;
import ixraro.com.smarttourism.module.showInter.LikeInter;
import ixraro.com.smarttourism.module.view.GlideCircleTransform;
import ixraro.com.smarttourism.util.LogUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.ToastUtil;
import ixraro.com.smarttourism.util.UserLoginUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：问答列表适配器
 */
public class AnswerAdapter extends BaseAdapter {
    /**
     * Built once from the constructor's context and reused for every row and picture view.
     */
    private LayoutInflater inflater;
    /**
     * Stays null until the first addData call; getCount treats null as empty, so the list view
     * reads no rows before then.
     */
    private List<AnswerListBean> list;
    /**
     * Used for Glide loads, resource lookups, preference reads, dialogs and starting activities,
     * so it must be a context that can show an AlertDialog.
     */
    private Context mContext;

    public AnswerAdapter(Context mContex) {
        inflater = LayoutInflater.from(mContex);
        mContext = mContex;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Page 1 clears the list and any other page appends. A null batch adds nothing.
     */
    public void addData(List<AnswerListBean> answers, int page) {
        // Created lazily so page 1 and later pages all fill the same list object.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (page == 1) {
            list.clear();
        }
        if (answers != null) {
            list.addAll(answers);
        }
        // Redraws even when the batch was null, so a page-1 call with null empties the list on
        // screen.
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    /**
     * Returns a label rather than an identifier. Row 0 gets 1 when its answer is flagged best and
     * 2 otherwise; row 1 gets 2 when row 0 is flagged best and 3 otherwise; every later row gets
     * 3. For example, with row 0 not best, rows 0, 1 and 2 give 2, 3 and 3. The same rule picks
     * the badges in getView.
     */
    @Override
    public long getItemId(int i) {
        long viewlabel = 3;
        AnswerListBean answerBean = list.get(i);
        int isBest = answerBean.getIsBest();
        if (i == 0) {
            LogUtil.e("最佳", "" + i);
            LogUtil.e("最佳", i + "最佳" + isBest);
            if (isBest == 1) {
                viewlabel = 1;
            } else {
                viewlabel = 2;
            }
        } else if (i == 1) {
            AnswerListBean firstAnswerBean = list.get(0);
            int firstIsBest = firstAnswerBean.getIsBest();
            if (firstIsBest != 1) {
                viewlabel = 3;
            } else {
                viewlabel = 2;
            }
        }
        return viewlabel;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A recycled row comes back with its ViewHolder in the tag, so the view lookups and the
        // listener on the like text are set up once per row view.
        if (view == null) {
            view = inflater.inflate(R.layout.item_anser, null);
            viewHolder = new ViewHolder();
            viewHolder.userIcon = (ImageView) view.findViewById(R.id.user_icon);
            viewHolder.userName = (TextView) view.findViewById(R.id.user_name);
            viewHolder.bestAnswer = (TextView) view.findViewById(R.id.best_answer);
            viewHolder.answerContent = (TextView) view.findViewById(R.id.answer_content);
            viewHolder.answerPhoto = (HorizontalScrollView) view.findViewById(R.id.answer_photo);
            viewHolder.answerTime = (TextView) view.findViewById(R.id.answer_time);
            viewHolder.praiseText = (TextView) view.findViewById(R.id.praise_text);
            //添加监听
            viewHolder.praiseText.setOnClickListener(viewHolder);
            viewHolder.answerPhotoContainer = (LinearLayout) view.findViewById(R.id.answer_photo_container);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        AnswerListBean answerBean = list.get(i);
        //用户头像
        String answerUserIcon = answerBean.getAnswerUserPic();
        // Loads the avatar as a bitmap cropped into a circle and shows the default person icon
        // while it loads or when the url yields nothing.
        Glide.with(mContext).load(answerUserIcon).asBitmap().centerCrop().transform(new GlideCircleTransform(mContext)).placeholder(R.mipmap.person_icon).into(viewHolder.userIcon);
        //用户昵称
        String userName = answerBean.getAnswerUserName();
        // Empty or null text is set explicitly, here and for content and time below, so a recycled
        // row never keeps the previous answer's values.
        if (TextUtils.isEmpty(userName)) {
            viewHolder.userName.setText("");
        } else {
            viewHolder.userName.setText(userName);
        }
        //回答内容
        String content = answerBean.getAnswerContent();
        if (TextUtils.isEmpty(content)) {
            viewHolder.answerContent.setText("");
        } else {
            viewHolder.answerContent.setText(content);
        }
        //回答时间
        String time = answerBean.getCreateTime();
        if (TextUtils.isEmpty(time)) {
            viewHolder.answerTime.setText("");
        } else {
            viewHolder.answerTime.setText(time);
        }
        // Zero and negative counts both display as 0.
        int likeNum = answerBean.getLikeCount();
        //点赞数量
        if (likeNum > 0) {
            viewHolder.praiseText.setText(likeNum + "");
        } else {
            viewHolder.praiseText.setText("0");
        }
        //点赞
        int like = answerBean.getIsLike();
        // setCompoundDrawables draws only with bounds already set, hence the fixed 36-pixel square
        // before each call; the filled or empty thumb shows whether the current user has liked
        // this answer.
        if (like == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.foot_iszan);
            drawable.setBounds(0, 0, 36, 36);
            viewHolder.praiseText.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.foot_nozan);
            drawable.setBounds(0, 0, 36, 36);
            viewHolder.praiseText.setCompoundDrawables(drawable, null, null, null);
        }
        // Every branch below sets the badge visibility, because a recycled row may still carry a
        // badge from another position.
        int isBest = answerBean.getIsBest();
        /**
         * 设置最热、最佳
         */
        if (i == 0) {
            if (isBest == 1) {
                viewHolder.bestAnswer.setText("最佳答案");
                viewHolder.bestAnswer.setTextColor(mContext.getResources().getColor(R.color.best_answer_color));
                viewHolder.bestAnswer.setBackgroundResource(R.drawable.shap_best_answer);
                viewHolder.bestAnswer.setVisibility(View.VISIBLE);
                Drawable bestDrawable = mContext.getResources().getDrawable(R.mipmap.best_answer);
                bestDrawable.setBounds(0, 0, 36, 36);
                viewHolder.bestAnswer.setCompoundDrawables(bestDrawable, null, null, null);
            } else {
                viewHolder.bestAnswer.setText("最热答案");
                viewHolder.bestAnswer.setTextColor(mContext.getResources().getColor(R.color.hot_answer_color));
                viewHolder.bestAnswer.setBackgroundResource(R.drawable.shap_hot_answer);
                Drawable hotDrawable = mContext.getResources().getDrawable(R.mipmap.hot_scenic_indent);
                hotDrawable.setBounds(0, 0, 36, 36);
                viewHolder.bestAnswer.setCompoundDrawables(hotDrawable, null, null, null);
                viewHolder.bestAnswer.setVisibility(View.VISIBLE);
            }
        } else if (i == 1) {
            // Row 1 shows the hot badge only when row 0 took the best badge, so the hot label
            // appears once in the top two rows either way.
            AnswerListBean firstAnswerBean = list.get(0);
            int firstIsBest = firstAnswerBean.getIsBest();
            if (firstIsBest == 1) {
                viewHolder.bestAnswer.setText("最热答案");
                viewHolder.bestAnswer.setTextColor(mContext.getResources().getColor(R.color.hot_answer_color));
                viewHolder.bestAnswer.setBackgroundResource(R.drawable.shap_hot_answer);
                Drawable hotDrawable = mContext.getResources().getDrawable(R.mipmap.hot_scenic_indent);
                hotDrawable.setBounds(0, 0, 36, 36);
                viewHolder.bestAnswer.setCompoundDrawables(hotDrawable, null, null, null);
                viewHolder.bestAnswer.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bestAnswer.setVisibility(View.GONE);
            }
        } else {
            viewHolder.bestAnswer.setVisibility(View.GONE);
        }
        //图片设置
        List<String> photoList = answerBean.getPictureList();
        // Cleared first because a recycled row still holds the picture views of the answer it
        // showed before.
        viewHolder.answerPhotoContainer.removeAllViews();
        if (photoList != null && photoList.size() > 0) {
            for (String photoUrl : photoList) {
                View photoView = inflater.inflate(R.layout.item_answer_photo_list, null);
                ImageView imageView = (ImageView) photoView.findViewById(R.id.photo_item);
                //添加点击事件
                imageView.setOnClickListener(viewHolder);
                imageView.setPadding(10, 10, 10, 10);
                Glide.with(mContext).load(photoUrl).into(imageView);
                viewHolder.answerPhotoContainer.addView(photoView);
            }
        }
        // Stored last so the holder's click handlers resolve to the answer this view now shows; it
        // must be refreshed on every bind because the holder moves between positions.
        viewHolder.posation = i;
        return view;
    }

    /**
     * One per row view. Besides holding the child views, it receives clicks and the like request's
     * result, and reads the outer list through posation.
     */
    private class ViewHolder implements View.OnClickListener, LikeInter {
        private TextView answerContent;
        private TextView userName, bestAnswer, answerTime, praiseText;
        private HorizontalScrollView answerPhoto;
        private ImageView userIcon;
        private LinearLayout answerPhotoContainer;
        private int posation;

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.photo_item://查看大图
                    Bundle bundle = new Bundle();
                    bundle.putInt("item", 0);
                    // The cast needs getPictureList to return an ArrayList; the preview receives
                    // the full list under "photoList" with 0 under "item".
                    bundle.putStringArrayList("photoList", (ArrayList<String>) list.get(posation).getPictureList());
                    Intent intent = new Intent(mContext, PreviewImagviewActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);

                    break;
                case R.id.praise_text://点赞
                    // Both reads use key "myuserid" with 0 as default; the second value decides
                    // the login check and the first goes into the like request.
                    int userId = SpUtils.getPrefInt(mContext, "myuserid", 0);
                    int id = list.get(posation).getId();
                    int yanzhengid2 = SpUtils.getPrefInt(mContext, "myuserid", 0);
                    if (!UserLoginUtils.islogint(yanzhengid2)) {
                        // The dialog cannot be cancelled, so the user must pick a button; the
                        // login button only starts LoginActivity, and the like is not sent
                        // afterwards.
                        new AlertDialog.Builder(mContext)
                                .setTitle("登录提示")
                                .setMessage("您需要登录之后才能进行,是否要登录?")
                                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i = new Intent(mContext, LoginActivity.class);
                                        mContext.startActivity(i);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setCancelable(false).show();
                    } else {
                        // Passes this holder as the LikeInter callback, together with the answer
                        // id and the user id.
                        UserDispatch.getInstance().like(this, id, userId, 0);
                    }
                    break;
            }
        }

        /**
         * Searches by answer id instead of posation, because the holder may have been rebound to
         * another row before the result returns. Only a status of 0 changes anything: action 1
         * takes one like off and clears isLike, and any other action adds one and sets it. For
         * example, a count of 5 with action 1 becomes 4 and the thumb turns empty. The search
         * stops at the first matching id.
         */
        @Override
        public void onLike(LikeBean likeBean, int id) {
            if (likeBean != null) {
                int status = likeBean.getStatus();
                int action = likeBean.getAction();
                if (status == 0) {
                    for (AnswerListBean answerBean : list) {
                        if (answerBean.getId() == id) {
                            int count = answerBean.getLikeCount();
                            if (action == 1) {
                                count--;
                            } else {
                                count++;
                            }
                            answerBean.setIsLike(action == 1 ? 0 : 1);
                            answerBean.setLikeCount(count);
                            notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        }

        /**
         * Only shows a toast; counts and icons stay unchanged.
         */
        @Override
        public void onFailed(int requestCode, int errorCode, String message, String url) {
            ToastUtil.toast("点赞失败");
        }
    }
}
