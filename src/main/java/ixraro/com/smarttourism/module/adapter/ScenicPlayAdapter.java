/*
 * Supplies rows for a list of scenic spots, each showing a play or pause icon, the spot name and
 * its straight-line distance from the user. addData appends spots and records the area's
 * coordinates, getView draws one row from them, and clearStatus resets every play flag. The user's
 * position is read from preferences under myLat and myLon. A zero coordinate, for the user or a
 * spot, counts as unknown, and the area's coordinates stand in when a spot has none.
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
import ixraro.com.smarttourism.module.entity.ScenicInfoBean;
import ixraro.com.smarttourism.util.SpUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class ScenicPlayAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Null until the first addData call; getCount reports 0 until then.
     */
    private List<ScenicInfoBean.DataBean> list;
    /**
     * Area coordinates set by addData, where 0 means they were missing or could not be parsed.
     */
    private float scenicLat;
    private float scenicLon;

    public ScenicPlayAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Sets isPlay false on every item and redraws, so each row shows the play icon; the list must
     * already exist through addData.
     */
    public void clearStatus() {
        for (ScenicInfoBean.DataBean mListBean : list) {
            mListBean.setPlay(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    /**
     * 添加数据
     */
    public void addData(List<ScenicInfoBean.DataBean> mList, String maplat, String maplon) {
        // Any parse failure, including null strings, resets both area coordinates to 0, which
        // getView reads as no area position; they are overwritten on each call, even when mList is
        // null.
        try {
            scenicLat = Float.parseFloat(maplat);
            scenicLon = Float.parseFloat(maplon);
        } catch (Exception e) {
            scenicLat = 0;
            scenicLon = 0;
        }
        if (list == null)
            list = new ArrayList<>();
        // Appends rather than replaces, so repeated calls accumulate items; nothing is redrawn
        // when mList is null.
        if (mList != null) {
            list.addAll(mList);
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int i) {
        ScenicInfoBean.DataBean mListBean = list.get(i);
        long id = 0;
        // A null or non-numeric sub_id falls back to 0, so such items share id 0, while "42" gives
        // 42.
        try {
            id = Long.parseLong(mListBean.getSub_id());
        } catch (Exception e) {
        }
        return id;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder;
        // Reuses a recycled row's ViewHolder so the findViewById lookups run only when a row is
        // first inflated.
        if (view == null) {
            mViewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_scenic_play, null);
            mViewHolder.itemPlay = (ImageView) view.findViewById(R.id.item_play);
            mViewHolder.itemTitle = (TextView) view.findViewById(R.id.item_title);
            mViewHolder.distance = (TextView) view.findViewById(R.id.distance);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        ScenicInfoBean.DataBean mListBean = list.get(i);
        if (mListBean.isPlay()) {
            mViewHolder.itemPlay.setImageResource(R.mipmap.pause_r);
        } else {
            mViewHolder.itemPlay.setImageResource(R.mipmap.play_r);
        }
        String name = mListBean.getSub_name();
        if (TextUtils.isEmpty(name)) {
            mViewHolder.itemTitle.setText("暂无景点名");
        } else {
            mViewHolder.itemTitle.setText(name);
        }
        String lat = list.get(i).getSub_lat();
        String lon = list.get(i).getSub_lon();
        float sublat = 0;
        float sublon = 0;
        // The first row hides its distance, though the text below is still set for it.
        if (i == 0) {
            mViewHolder.distance.setVisibility(View.GONE);
        } else {
            mViewHolder.distance.setVisibility(View.VISIBLE);
        }
        // If either parse fails, sublat ends as 0, which sends the row to the area fallback below.
        try {
            sublat = Float.parseFloat(lat);
            sublon = Float.parseFloat(lon);
        } catch (Exception e) {
            sublat = 0;
        }
        float mylat = SpUtils.getPrefFloat(MyApplication.getInstance().getApplicationContext(), "myLat", 0);
        float mylon = SpUtils.getPrefFloat(MyApplication.getInstance().getApplicationContext(), "myLon", 0);
        LatLng sub_latLon = new LatLng(sublat, sublon);
        LatLng my_latLon = new LatLng(mylat, mylon);
        // Either stored user coordinate at 0 means the user's position is unknown, so the row
        // shows 0Km.
        if (mylat != 0 && mylon != 0) {
            if (sublat != 0 && sublon != 0) {
                // The distance comes back in meters; dividing by 1000 gives km and
                // round(dis*100)/100 keeps two decimals, e.g. 3456.7 m gives 3.4567, then 346,
                // then 3.46Km.
                float dis = AMapUtils.calculateLineDistance(sub_latLon, my_latLon) / 1000.0f;
                float distance = (float) (Math.round(dis * 100)) / 100;
                mViewHolder.distance.setText(distance + "Km");
            } else if (scenicLat != 0 && scenicLon != 0) {
                // 无景点坐标时使用景区坐标计算距离
                float bigDis = AMapUtils.calculateLineDistance(new LatLng(scenicLat, scenicLon), my_latLon) / 1000.0f;
                float distance = (float) (Math.round(bigDis * 100)) / 100;
                mViewHolder.distance.setText(distance + "Km");
            } else {
                // Neither the spot nor the area has coordinates: the distance is unknown.
                mViewHolder.distance.setText("0Km");
            }
        } else {
            // No usable user position, so no distance is computed.
            mViewHolder.distance.setText("0Km");
        }
        // Keeps the spot's voice URL on the holder next to the row's views.
        mViewHolder.url = mListBean.getSub_voice();
        return view;
    }


    /**
     * Caches one row's views in the row's tag so recycled rows skip the lookups.
     */
    private class ViewHolder {
        private String url;
        private TextView itemTitle, distance;
        private ImageView itemPlay;
        private boolean isPlay;
    }
}
