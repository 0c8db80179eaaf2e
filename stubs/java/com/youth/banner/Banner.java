/* Stand-in for the com.youth.banner library: a looping strip of images on a ViewPager. */
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of n images that loops. The pager holds n + 2 pages: page 0 is a copy of image n, pages 1
 * to n are the images in order and page n + 1 is a copy of image 1. When the pager comes to rest on
 * a copy it jumps, without animation, to the page it copies, so the strip can be swiped round in
 * both directions.
 * <p>
 * Page-change events carry the pager positions (0 to n + 1) as they are. A tap reports the image,
 * 1-based (a tap on either copy reports the image it copies). start() shows page 1.
 */
public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<Object>();
    private OnBannerClickListener bannerClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
                // A jump made without scrolling (setCurrentItem(i, false)) never passes through
                // the idle state change below, so a copy reached that way is left here.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    leaveCopyLater();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    leaveCopyLater();
                }
            }
        });
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> imageUrls) {
        // A copy, so that later changes to the caller's list do not reach the shown pages.
        this.images = new ArrayList<Object>(imageUrls);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Builds the pages from the images set so far and shows page 1; the page-change listener
     * hears onPageSelected(1). Called again, it rebuilds the strip from the current images.
     */
    public void start() {
        viewPager.setAdapter(new BannerAdapter(images));
        if (!images.isEmpty()) {
            viewPager.setCurrentItem(1, false);
        }
    }

    /**
     * Moves from a copy to the page it copies. Posted, because ViewPager must finish the change in
     * progress before it is given another.
     */
    private void leaveCopyLater() {
        post(new Runnable() {
            @Override
            public void run() {
                PagerAdapter adapter = viewPager.getAdapter();
                if (adapter == null || scrollState != ViewPager.SCROLL_STATE_IDLE) {
                    return;
                }
                int last = adapter.getCount() - 1;
                int current = viewPager.getCurrentItem();
                if (last > 1 && (current == 0 || current == last)) {
                    viewPager.setCurrentItem(current == 0 ? last - 1 : 1, false);
                }
            }
        });
    }

    private class BannerAdapter extends PagerAdapter {
        private final List<?> shown;

        BannerAdapter(List<?> shown) {
            this.shown = shown;
        }

        @Override
        public int getCount() {
            return shown.isEmpty() ? 0 : shown.size() + 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The image this page shows, 1-based.
            final int imagePosition = (position - 1 + shown.size()) % shown.size() + 1;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), shown.get(imagePosition - 1), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerClickListener != null) {
                        bannerClickListener.OnBannerClick(imagePosition);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
