/* Stand-in for the com.zhy.view.flowlayout library: a FlowLayout of tappable, selectable tags. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Shows one child per adapter item, in adapter order, so child i is tag i. A tap on a tag toggles
 * its selection (shown through View.setSelected on the tag's view), then tells the select listener
 * the selected positions and the tag-click listener the tap.
 * <p>
 * A new adapter keeps the selected positions it still has; the select listener hears of any it
 * drops.
 */
public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> selectedPositions = new HashSet<Integer>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public interface OnSelectListener {
        /** @param selectPosSet the 0-based positions now selected (a copy) */
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        int count = adapter.getCount();
        boolean dropped = false;
        for (Iterator<Integer> it = selectedPositions.iterator(); it.hasNext(); ) {
            if (it.next() >= count) {
                it.remove();
                dropped = true;
            }
        }
        for (int i = 0; i < count; i++) {
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            tagView.setSelected(selectedPositions.contains(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(tagView, position);
                }
            });
            addView(tagView);
        }
        if (dropped) {
            notifySelected();
        }
    }

    private void toggle(View tagView, int position) {
        if (!selectedPositions.remove(position)) {
            selectedPositions.add(position);
        }
        tagView.setSelected(selectedPositions.contains(position));
        notifySelected();
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tagView, position, this);
        }
    }

    private void notifySelected() {
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<Integer>(selectedPositions));
        }
    }
}
