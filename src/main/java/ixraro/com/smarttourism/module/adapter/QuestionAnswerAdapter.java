/*
 * Shows question-and-answer items, each bound in full on every getView so recycled rows never
 * carry another item's content. A row shows the question title and time and the answer's text and
 * first picture. It also shows the answer author's avatar and name, the like, answer and view
 * counts, and the first city's name. addData appends rows and refreshes only when it is given
 * data; clear empties them silently.
 */
package ixraro.com.smarttourism.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.db.CityDbIdDao;
import ixraro.com.smarttourism.module.entity.QuestionAnswerItemBean;
import ixraro.com.smarttourism.module.view.GlideCircleTransform;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部问答
 */

public class QuestionAnswerAdapter extends BaseAdapter {
    private Context mContext;
    private List<QuestionAnswerItemBean> list;
    private LayoutInflater inflater;

    public QuestionAnswerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public void addData(List<QuestionAnswerItemBean> datas){
        if (list == null){
            list = new ArrayList<>();
        }
        // A null page leaves the list untouched and skips the refresh.
        if (datas != null) {
            list.addAll(datas);
            notifyDataSetChanged();
        }
    }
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
        // The id string is parsed: "7" gives 7, while null or non-numeric text gives 0.
        String idString = list.get(i).getId();
        int id = 0;
        try{
            id = Integer.valueOf(idString);
        }catch (NumberFormatException e){
        }
        return id;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null){
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_question_answer, null);
            viewHolder.questionTitle = (TextView) view.findViewById(R.id.question_title);
            viewHolder.questionUserIcon = (ImageView) view.findViewById(R.id.question_user_icon);
            viewHolder.questionUserName = (TextView) view.findViewById(R.id.question_user_name);
            viewHolder.questionTime = (TextView) view.findViewById(R.id.question_time);
            viewHolder.answerImage = (ImageView) view.findViewById(R.id.answer_image);
            viewHolder.answerContent = (TextView) view.findViewById(R.id.answer_content);
            viewHolder.answerPraise = (TextView) view.findViewById(R.id.praise);
            viewHolder.answerPraise1 = (TextView) view.findViewById(R.id.praise_1);
            viewHolder.answerCount = (TextView) view.findViewById(R.id.answer);
            viewHolder.browseCount = (TextView) view.findViewById(R.id.browse);
            viewHolder.location = (TextView) view.findViewById(R.id.location);
            viewHolder.needgone1=(RelativeLayout)view.findViewById(R.id.need_gone1);
            viewHolder.needgone2=(LinearLayout)view.findViewById(R.id.need_gone2);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        QuestionAnswerItemBean questionAnswerItemBean = list.get(i);
        String title = questionAnswerItemBean.getTitle();
        if (TextUtils.isEmpty(title)){
            viewHolder.questionTitle.setText("");
        }else {
            viewHolder.questionTitle.setText(title);
        }
        String createTime = questionAnswerItemBean.getCreateTime();
        if (TextUtils.isEmpty(createTime)){
            viewHolder.questionTime.setText("");
        }else {
            viewHolder.questionTime.setText(createTime);
        }
        String answerContent = questionAnswerItemBean.getAnswerContent();
        if (TextUtils.isEmpty(answerContent)){
            viewHolder.answerContent.setText("");
        }else {
            viewHolder.answerContent.setText(answerContent);
        }
        String answerCount = questionAnswerItemBean.getAnswerCount();
        // Missing counts show as "0" rather than blank.
        if (TextUtils.isEmpty(answerCount)){
            viewHolder.answerCount.setText("0");
        }else {
            viewHolder.answerCount.setText(answerCount);
        }
        String viewCount = questionAnswerItemBean.getViewCount();
        if (TextUtils.isEmpty(viewCount)){
            viewHolder.browseCount.setText("0");
        }else {
            viewHolder.browseCount.setText(viewCount);
        }
        String likeCount = questionAnswerItemBean.getLikeCount();
        if (TextUtils.isEmpty(likeCount)){
            // Both like views carry the same count; only one is visible at a time, chosen by
            // isLike below.
            viewHolder.answerPraise.setText("0");
            viewHolder.answerPraise1.setText("0");
        }else {
            viewHolder.answerPraise.setText(likeCount);
            viewHolder.answerPraise1.setText(likeCount);
        }
        String isLike = questionAnswerItemBean.getIsLike();
        // isLike "1" shows answerPraise1; any other value shows answerPraise.
        if(isLike.equals("1")){
            viewHolder.answerPraise.setVisibility(View.GONE);
            viewHolder.answerPraise1.setVisibility(View.VISIBLE);
        }else{
            viewHolder.answerPraise.setVisibility(View.VISIBLE);
            viewHolder.answerPraise1.setVisibility(View.GONE);
        }

        List<String> pictureList = questionAnswerItemBean.getAnswerPictureList();
        // Only the first answer picture is shown; with no pictures the image view is hidden.
        if (pictureList != null && pictureList.size() > 0){
            String url = pictureList.get(0);
            Glide.with(mContext)
                    .load(url)
                    .into(viewHolder.answerImage);
            viewHolder.answerImage.setVisibility(View.VISIBLE);
        }else {
            viewHolder.answerImage.setVisibility(View.GONE);
        }
        // An answer id of 0 hides both answer containers; any other value shows them.
        if (questionAnswerItemBean.getAnswerId()==0) {
            viewHolder.needgone1.setVisibility(View.GONE);
            viewHolder.needgone2.setVisibility(View.GONE);
        }else{
            viewHolder.needgone1.setVisibility(View.VISIBLE);
            viewHolder.needgone2.setVisibility(View.VISIBLE);
        }

        String answerUserImage = questionAnswerItemBean.getAnswerUserPic();
        String answerUserName = questionAnswerItemBean.getAnswerUserName();
        // The avatar is cropped to a circle by GlideCircleTransform, with a default person icon
        // while it loads. It and the name come from the answer's author, not the question's.
        Glide.with( mContext ).load( answerUserImage ).placeholder( R.mipmap.person_icon ).transform( new GlideCircleTransform( mContext ) ).into( viewHolder.questionUserIcon );
        viewHolder.questionUserName .setText( answerUserName );
        // The location uses only the first city id, which CityDbIdDao turns into a name. An empty
        // city list shows "未知" (unknown).
        if(questionAnswerItemBean.getCityList().size() == 0){
            viewHolder.location.setText("未知");
        }else{
            String cityName = CityDbIdDao.findCityName( questionAnswerItemBean.getCityList().get( 0 ) );
            viewHolder.location .setText( cityName );
        }

        return view;
    }

    /**
     * Holds the row's views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder{
        private TextView questionTitle;
        private ImageView questionUserIcon;
        private TextView questionUserName;
        private TextView questionTime;
        private TextView answerPraise;
        private TextView answerPraise1;
        private TextView answerCount;
        private TextView browseCount;
        private TextView location;

        private TextView answerContent;
        private ImageView answerImage;

        private RelativeLayout needgone1;
        private LinearLayout needgone2;




    }
}
