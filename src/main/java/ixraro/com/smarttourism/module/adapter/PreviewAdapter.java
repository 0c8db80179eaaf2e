/*
 * Serves a fixed list of PhotoView instances as ViewPager pages, one picture per page. Each view
 * is added to the pager when its page is created and removed when the pager drops it. The view
 * itself is the page key, so isViewFromObject compares by identity.
 */
package ixraro.com.smarttourism.module.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Pages of the preview: one PhotoView per picture, each added to the pager while its page is
 * kept.
 */
public class PreviewAdapter extends PagerAdapter {

    private List<PhotoView> imageList;

    public PreviewAdapter(List<PhotoView> imageList) {
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView view = imageList.get(position);
        // addView throws if the view already has a parent, so each PhotoView must be removed
        // through destroyItem before its page is created again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
