/* Stand-in for android-flipview (se.emilsjolander.flipview, not served by any registry): shows one
 * page of its ListAdapter at a time, filling the view. A vertical swipe flips: up to the next page,
 * down to the previous one (OnFlipListener hears the new page). A swipe past the first or last page
 * is an over-flip: OnOverFlipListener hears the mode, which end, the distance pulled and the page
 * height, and the page stays. The page turn is immediate (no folding animation). */
package se.emilsjolander.flipview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

public class FlipView extends FrameLayout {

    public interface OnFlipListener {
        void onFlippedToPage(FlipView v, int position, long id);
    }

    public interface OnOverFlipListener {
        void onOverFlip(FlipView v, OverFlipMode mode, boolean overFlippingPrevious, float overFlipDistance,
                        float flipDistancePerPage);
    }

    private ListAdapter adapter;
    private int currentPage;
    private View pageView;
    private OnFlipListener onFlipListener;
    private OnOverFlipListener onOverFlipListener;
    /**
     * Fixed at GLOW in this stub, while android-flipview lets the over-flip mode be chosen with
     * setOverFlipMode or in layout XML.
     */
    private final OverFlipMode overFlipMode = OverFlipMode.GLOW;
    private float downY;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showPage(Math.min(currentPage, Math.max(0, adapter.getCount() - 1)));
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public FlipView(Context context) {
        super(context);
    }

    /**
     * The attributes only reach FrameLayout in this stub, whereas android-flipview reads its
     * orientation and over-flip mode from them, so this stub always flips vertically.
     */
    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        pageView = null;
        removeAllViews();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            showPage(0);
        }
    }

    public void setOnFlipListener(OnFlipListener listener) {
        onFlipListener = listener;
    }

    public void setOnOverFlipListener(OnOverFlipListener listener) {
        onOverFlipListener = listener;
    }

    private void showPage(int page) {
        currentPage = page;
        if (adapter == null || adapter.getCount() == 0) {
            removeAllViews();
            pageView = null;
            return;
        }
        View old = pageView;
        pageView = adapter.getView(page, old, this);
        if (pageView != old) {
            removeAllViews();
            addView(pageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    flipBy(dy < 0 ? 1 : -1, Math.abs(dy));
                }
                return true;
            default:
                return true;
        }
    }

    private void flipBy(int delta, float distance) {
        if (adapter == null || adapter.getCount() == 0) return;
        int target = currentPage + delta;
        if (target < 0 || target >= adapter.getCount()) {
            if (onOverFlipListener != null) {
                onOverFlipListener.onOverFlip(this, overFlipMode, target < 0, distance, getHeight());
            }
            return;
        }
        showPage(target);
        if (onFlipListener != null) onFlipListener.onFlippedToPage(this, target, adapter.getItemId(target));
    }
}
