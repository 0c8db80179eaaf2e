package ixraro.com.smarttourism.module.view;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A PhotoView that keeps its photo-tap listener when a pager detaches it and attaches it again:
 * PhotoView drops its attacher on detach and makes a new one, without the listener, on attach.
 */
public class MyPhotoView extends PhotoView {

    private PhotoViewAttacher.OnPhotoTapListener photoTapListener;

    public MyPhotoView(Context context) {
        super(context);
    }

    public MyPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        photoTapListener = listener;
        super.setOnPhotoTapListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (photoTapListener != null) {
            super.setOnPhotoTapListener(photoTapListener);
        }
    }
}
