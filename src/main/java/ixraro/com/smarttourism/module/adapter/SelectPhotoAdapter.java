package ixraro.com.smarttourism.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import ixraro.com.smarttourism.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked pictures (local file paths) followed by one add cell. The caller opens the
 * picker from the last cell and the browser from any other.
 */
public class SelectPhotoAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    private List<String> list = new ArrayList<>();

    public SelectPhotoAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Shows these paths in place of the earlier ones.
     */
    public void updateData(List<String> paths) {
        list = new ArrayList<>(paths);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size() + 1;
    }

    /**
     * The path at this cell, or null for the add cell.
     */
    @Override
    public Object getItem(int i) {
        return i < list.size() ? list.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_answer_photo_list, viewGroup, false);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.photo_item);
        if (i < list.size()) {
            Glide.with(mContext).load(new File(list.get(i))).centerCrop().into(imageView);
        } else {
            Glide.clear(imageView);
            imageView.setImageResource(R.drawable.qa_add);
        }
        return view;
    }
}
