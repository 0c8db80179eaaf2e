package ixraro.com.smarttourism.module.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager for zoomable photos. A pinch zoom in a page can hand the pager a pointer index it
 * no longer has; the IllegalArgumentException that raises is caught and the event left unhandled.
 */
public class PhotoViewPage extends ViewPager {

    public PhotoViewPage(Context context) {
        super(context);
    }

    public PhotoViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
