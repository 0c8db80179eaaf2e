/* Stand-in for the com.zhy.view.flowlayout library: the adapter that gives a TagFlowLayout its tags. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> tagDatas;

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas;
    }

    public int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    /**
     * Makes the view of one tag; the layout adds it itself, so it must not be attached to parent.
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
