/*
 * Serves a fixed list of ViewGroups as ViewPager pages. Each view is added to the pager when the
 * pager asks for its page and removed when the pager drops it. The view itself is returned as the
 * page key, which is why isViewFromObject compares by identity.
 */
package ixraro.com.smarttourism.module.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages through a fixed list of views, one view a page, in list order (GuideActivity's pages).
 */
public class PhotoSelectAdapter extends PagerAdapter {

    private List<ViewGroup> viewList;

    public PhotoSelectAdapter(List<ViewGroup> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup page = viewList.get(position);
        // addView throws if the view already has a parent, so this relies on destroyItem removing
        // a page before the pager asks for it again.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
