package ixraro.com.smarttourism.module.view.stretchablelistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ixraro.com.smarttourism.R;

/**
 * A ListView with pull-down refresh and load-more at the bottom.
 * <p>
 * It adds no header row: a drag down while the list is at its top widens its top padding, pushing
 * the rows down, and a hint is drawn in that gap; released past {@link #REFRESH_HEIGHT_DP} it
 * calls onRefresh and keeps the gap until {@link #stopRefresh()}. Its one footer row, added
 * before any footer of the caller, shows "load more"; a scroll towards the end that brings that
 * row into view, or a tap on it, calls more() once until {@link #stopLoadMore()}. Item positions therefore count only the caller's own headers.
 */
public class StretchableListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Callbacks of the list. toUp and toDown report the direction of the finger while it drags
     * the list (up: towards the later rows), once each time the direction changes.
     */
    public interface IXListViewListener {
        void onRefresh(View v);

        void more(View v);

        void toUp(View v);

        void toDown(View v);
    }

    /** The drag is divided by this, so the list stretches slower than the finger moves. */
    private static final float OFFSET_RADIO = 1.8f;
    /** Stretch past which a release refreshes; the gap keeps this height while refreshing. */
    private static final int REFRESH_HEIGHT_DP = 60;

    private static final int DIRECTION_NONE = 0;
    private static final int DIRECTION_UP = 1;
    private static final int DIRECTION_DOWN = 2;

    private IXListViewListener mListener;
    private OnScrollListener mScrollListener;
    private int mScrollState = SCROLL_STATE_IDLE;

    private boolean mEnablePullRefresh;
    private boolean mEnablePullLoad;
    private boolean mHideLoadMore;
    private boolean mRefreshing;
    private boolean mLoading;

    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mPulling;
    private int mPullHeight;
    private int mDirection = DIRECTION_NONE;
    private final int mRefreshHeight;
    /** The top padding of the list itself; the gap is added to it. */
    private final int mBasePaddingTop;

    private final View mFooterView;
    private final View mFooterContent;
    private final ProgressBar mFooterProgress;
    private final TextView mFooterHint;
    private final Paint mHintPaint;

    public StretchableListView(Context context) {
        this(context, null);
    }

    public StretchableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public StretchableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBasePaddingTop = getPaddingTop();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeight = (int) (REFRESH_HEIGHT_DP * getResources().getDisplayMetrics().density);
        mHintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHintPaint.setTextAlign(Paint.Align.CENTER);
        mHintPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mHintPaint.setColor(getResources().getColor(R.color.person_name_color));

        mFooterView = LayoutInflater.from(context).inflate(R.layout.view_xlistview_footer, this, false);
        mFooterContent = mFooterView.findViewById(R.id.view_xlistview_footer_content);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.view_xlistview_footer_progress);
        mFooterHint = (TextView) mFooterView.findViewById(R.id.view_xlistview_footer_hint);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Not selectable, so a tap on it never reaches the caller's OnItemClickListener.
        addFooterView(mFooterView, null, false);
        updateFooter();
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        updateFooter();
    }

    /**
     * Hides or shows the load-more row; hidden, it still brings more() when scrolled to.
     */
    public void setHideLoadMoreView(boolean hide) {
        mHideLoadMore = hide;
        updateFooter();
    }

    /** Ends a refresh: the gap closes and a pull can refresh again. */
    public void stopRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            setPullHeight(0);
        }
    }

    /** Ends a load: the footer shows "load more" again and can load again. */
    public void stopLoadMore() {
        if (mLoading) {
            mLoading = false;
            updateFooter();
        }
    }

    /**
     * The caller's listener is kept and called after the list's own handling.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mScrollState = scrollState;
        if (scrollState != SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a scroll the user started loads more, not the layout of a short list.
        if (mScrollState != SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Touches are seen here, before the rows, so a drag that starts on a clickable row still
     * pulls. Once a drag down at the top passes the touch slop, the list takes the gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                mLastY = mDownY;
                mPulling = false;
                mDirection = DIRECTION_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                reportDirection(deltaY);
                if (!mPulling && mEnablePullRefresh && !mRefreshing && deltaY > 0
                        && ev.getRawY() - mDownY > mTouchSlop && isAtTop()) {
                    mPulling = true;
                    // The rows and the list saw the press but not the drag: cancel it, so
                    // nothing takes a click or scrolls.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mPulling) {
                    setPullHeight(Math.max(0, mPullHeight + (int) (deltaY / OFFSET_RADIO)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && mPullHeight >= mRefreshHeight) {
                        mRefreshing = true;
                        setPullHeight(mRefreshHeight);
                        if (mListener != null) {
                            mListener.onRefresh(this);
                        }
                    } else {
                        setPullHeight(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mPullHeight <= 0) {
            return;
        }
        int hint;
        if (mRefreshing) {
            hint = R.string.view_xlistview_header_hint_loading;
        } else if (mPullHeight >= mRefreshHeight) {
            hint = R.string.view_xlistview_header_hint_ready;
        } else {
            hint = R.string.view_xlistview_header_hint_normal;
        }
        float y = mBasePaddingTop + mPullHeight / 2f - (mHintPaint.ascent() + mHintPaint.descent()) / 2f;
        canvas.drawText(getResources().getString(hint), getWidth() / 2f, y, mHintPaint);
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    /**
     * Opens a gap of height pixels above the rows: the top padding grows by it and the rows move
     * down with it, so later layouts keep them there.
     */
    private void setPullHeight(int height) {
        mPullHeight = height;
        int top = mBasePaddingTop + height;
        int delta = top - getPaddingTop();
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(delta);
        }
        invalidate();
    }

    private void reportDirection(float deltaY) {
        if (deltaY < 0 && mDirection != DIRECTION_UP) {
            mDirection = DIRECTION_UP;
            if (mListener != null) {
                mListener.toUp(this);
            }
        } else if (deltaY > 0 && mDirection != DIRECTION_DOWN) {
            mDirection = DIRECTION_DOWN;
            if (mListener != null) {
                mListener.toDown(this);
            }
        }
    }

    /**
     * Loads more when the finger last moved towards the end and the load-more row, the first
     * footer, is in view.
     */
    private void checkLoadMore() {
        if (mDirection == DIRECTION_UP && getLastVisiblePosition() >= getCount() - getFooterViewsCount()) {
            startLoadMore();
        }
    }

    private void startLoadMore() {
        if (!mEnablePullLoad || mLoading) {
            return;
        }
        mLoading = true;
        updateFooter();
        if (mListener != null) {
            mListener.more(this);
        }
    }

    private void updateFooter() {
        mFooterContent.setVisibility(mEnablePullLoad && !mHideLoadMore ? VISIBLE : GONE);
        mFooterProgress.setVisibility(mLoading ? VISIBLE : GONE);
        mFooterHint.setText(mLoading ? R.string.view_xlistview_footer_hint_loading
                : R.string.view_xlistview_footer_hint_normal);
    }
}
