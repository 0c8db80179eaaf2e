/*
 * Lists scenic spots, each with a picture, name, description, star rating and straight-line
 * distance from the user's stored position. addData with page 1 replaces the list, and other pages
 * append to it. The three-argument form does the same, then hides the distance on all rows until a
 * later two-argument call shows it again. getView parses the star value and coordinates from
 * strings, falling back to zero, and computes the distance with AMapUtils.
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

import ixraro.com.smarttourism.MyApplication;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.entity.CityScenicBean;
import ixraro.com.smarttourism.util.SpUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class ScenicAdapter extends BaseAdapter {

    private Context mContext;
    private List<CityScenicBean> list;
    private LayoutInflater inflater;
    /**
     * Read on every bind, so a change affects all rows at the next redraw.
     */
    private boolean hideDistance;
    private int flag1;

    public ScenicAdapter(Context contex) {
        inflater = LayoutInflater.from(contex);
        mContext = contex;
    }
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Same as the two-argument version, but hides distances. hideDistance is set after the call
     * because that version resets it to false.
     */
    public void addData(List<CityScenicBean> cityScenicBeens , int page ,int flag1){
        addData(cityScenicBeens,page);
        hideDistance=true;
    }
    public void addData(List<CityScenicBean> cityScenicBeens , int page){
        hideDistance= false;
        if (list == null){
            list = new ArrayList<>();
        }
        // Page 1 starts a fresh list. For example, page 1 with 10 items leaves 10 rows, and then
        // page 2 with 10 more gives 20.
        if (page == 1) {
            list.clear();
        }
        if (cityScenicBeens != null) {
            list.addAll(cityScenicBeens);
        }
        notifyDataSetChanged();
    }
    /**
     * Empties without notifying; the next addData refreshes the view.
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
        CityScenicBean scenicBean = list.get(i);
        int id = 0;
        try{
            // The id string is parsed: "15" gives 15, while non-numeric text gives 0.
            id = Integer.valueOf(scenicBean.getId());
        }catch (NumberFormatException e){
        }
        return id;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null){
            view = inflater.inflate(R.layout.item_scenic, null);
            viewHolder = new ViewHolder();
            viewHolder.scenicIcon = (ImageView) view.findViewById(R.id.scenic_icon);
            viewHolder.scenicName = (TextView) view.findViewById(R.id.scenic_name);
            viewHolder.ratingbar = (SimpleRatingBar)view.findViewById(R.id.ratingbar);
            viewHolder.scenicType = (TextView) view.findViewById(R.id.scenic_type);
            viewHolder.distance = (TextView) view.findViewById(R.id.distance);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)view.getTag();
        }
        CityScenicBean cityScenicBean = list.get(i);
        String name = cityScenicBean.getName();
        int star = 0;
        try{
            // A missing or non-numeric star value leaves the rating at 0, and any value not above
            // 0 shows an empty bar.
            star = Integer.parseInt( cityScenicBean.getStar() );
        }catch (Exception e){

        }
        String info = cityScenicBean.getInfo();
        String pic_name = cityScenicBean.getPic_name();
        // skipMemoryCache keeps these images out of Glide's memory cache, so each bind loads them
        // from the disk cache or the network.
        Glide.with(mContext)
                .load(pic_name)
                .skipMemoryCache( true )
                .placeholder(R.mipmap.ixraro_default)
                .into(viewHolder.scenicIcon);
        if (!TextUtils.isEmpty(name)){
            viewHolder.scenicName.setText(name);
        }else {
            viewHolder.scenicName.setText("");
        }
        if (!TextUtils.isEmpty(info)){
            viewHolder.scenicType.setText(info);
        }else {
            viewHolder.scenicType.setText("");
        }
        if(star > 0) {
            viewHolder.ratingbar.setRating(star);
        } else{
            viewHolder.ratingbar.setRating(0.0f);
        }

        // A missing or non-numeric coordinate stays 0, which shows as unknown below.
        float scenicLat = 0;
        float scenicLon = 0;
        try{
            scenicLat = Float.parseFloat(cityScenicBean.getLat());
            scenicLon = Float.parseFloat(cityScenicBean.getLon());
        }catch (Exception e){

        }
        // The user's position is read from preferences through the application context and is 0
        // when none is stored.
        float latMy = SpUtils.getPrefFloat(MyApplication.getInstance().getApplicationContext(), "myLat", 0);
        float lonMy = SpUtils.getPrefFloat(MyApplication.getInstance().getApplicationContext(), "myLon", 0);
        LatLng start = new LatLng(scenicLat,scenicLon);
        LatLng end = new LatLng(latMy,lonMy);
        // Zero in any of the four coordinates means unknown, so no distance is computed.
        if (scenicLat == 0 || scenicLon == 0 || latMy == 0 || lonMy == 0){
            viewHolder.distance.setText("0Km");
        }else {
            // calculateLineDistance returns meters. For example, 12345.6 m becomes 12.3456 km,
            // Math.round(1234.56) gives 1235, and dividing by 100 shows "12.35Km".
            float distance = AMapUtils.calculateLineDistance(start, end);
            distance = distance / 1000;
            float roundedDistance = (float) (Math.round(distance*100))/100;
            viewHolder.distance.setText(roundedDistance + "Km");
        }

        if(hideDistance){
            viewHolder.distance.setVisibility(View.GONE);
        }
        else{
            viewHolder.distance.setVisibility(View.VISIBLE);
        }

        return view;
    }
    private class ViewHolder implements View.OnClickListener{
        private ImageView scenicIcon;
        private TextView scenicName;
        private SimpleRatingBar ratingbar;
        private TextView scenicType;
        private TextView distance;

        @Override
        public void onClick(View view) {

        }
    }
}
