package ixraro.com.smarttourism.module.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that tells its OnBottomListener when a downward scroll reaches the end of its
 * content, whatever its layout manager.
 */
public class BottomRecyclerView extends RecyclerView {

    public interface OnBottomListener {
        void OnBottom();
    }

    private OnBottomListener onBottomListener;

    public BottomRecyclerView(Context context) {
        super(context);
    }

    public BottomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnBottomListener(OnBottomListener onBottomListener) {
        this.onBottomListener = onBottomListener;
    }

    /**
     * Called for each scroll step; only the step that moves down onto the end reports, so one
     * scroll to the bottom reports once.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && !canScrollVertically(1) && onBottomListener != null) {
            onBottomListener.OnBottom();
        }
    }
}
