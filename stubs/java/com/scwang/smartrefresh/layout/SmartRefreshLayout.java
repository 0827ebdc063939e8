// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh, 1.0.x API), not served by
// any registry: a layout around one content view (its child from XML). Pulling the content down
// while it cannot scroll up shows the header and, past the header's height, refreshes; pulling it
// up while it cannot scroll down shows the footer and, past the footer's height, loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private View content;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private final int touchSlop;
    private float downY;
    /** 1 while the user pulls down, -1 while pulling up, 0 otherwise. */
    private int pulling;
    /** How far the content is moved: positive shows the header, negative the footer. */
    private float offset;
    private boolean refreshing;
    private boolean loading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    public RefreshLayout setRefreshHeader(ClassicsHeader header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return this;
    }

    public RefreshLayout setRefreshFooter(ClassicsFooter footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshing) {
                    refreshing = false;
                    if (header != null) {
                        header.setText(ClassicsHeader.REFRESH_HEADER_PULLDOWN);
                    }
                    moveTo(0);
                }
            }
        }, delayed);
        return this;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    /**
     * The success flag is ignored and the header goes straight back to its pull-down text, whereas
     * the real layout shows a finished or failed state on the header before it closes.
     */
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0);
    }

    public RefreshLayout finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    loading = false;
                    if (footer != null) {
                        footer.setText(ClassicsFooter.REFRESH_FOOTER_PULLUP);
                    }
                    moveTo(0);
                }
            }
        }, delayed);
        return this;
    }

    public RefreshLayout finishLoadmore() {
        return finishLoadmore(0);
    }

    public RefreshLayout finishLoadmore(boolean success) {
        return finishLoadmore(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveTo(offset);
    }

    /** Moves the content by offset and slides the header or footer in beside it. */
    private void moveTo(float offset) {
        this.offset = offset;
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.setTranslationY(offset - header.getHeight());
        }
        if (footer != null) {
            footer.setTranslationY(offset + footer.getHeight());
        }
    }

    /** The pull distance that triggers: the header's or footer's height, 60dp without one. */
    private float threshold(View indicator) {
        if (indicator != null && indicator.getHeight() > 0) {
            return indicator.getHeight();
        }
        return 60 * getResources().getDisplayMetrics().density;
    }

    private boolean canScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    /** Decides from a drag of dy whether a pull down or up starts. */
    private void startPull(float dy) {
        if (dy > touchSlop && refreshListener != null && !canScroll(-1)) {
            pulling = 1;
        } else if (dy < -touchSlop && loadmoreListener != null && !canScroll(1)) {
            pulling = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loading) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulling == 0) {
            startPull(ev.getY() - downY);
        }
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pulling == 0) {
                    startPull(dy);
                }
                if (pulling == 1) {
                    moveTo(Math.max(0, dy / 2));
                    if (header != null) {
                        header.setText(offset >= threshold(header)
                                ? ClassicsHeader.REFRESH_HEADER_RELEASE : ClassicsHeader.REFRESH_HEADER_PULLDOWN);
                    }
                } else if (pulling == -1) {
                    moveTo(Math.min(0, dy / 2));
                    if (footer != null) {
                        footer.setText(-offset >= threshold(footer)
                                ? ClassicsFooter.REFRESH_FOOTER_RELEASE : ClassicsFooter.REFRESH_FOOTER_PULLUP);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (up && pulling == 1 && offset >= threshold(header)) {
                    refreshing = true;
                    moveTo(threshold(header));
                    if (header != null) {
                        header.setText(ClassicsHeader.REFRESH_HEADER_REFRESHING);
                    }
                    refreshListener.onRefresh(this);
                } else if (up && pulling == -1 && -offset >= threshold(footer)) {
                    loading = true;
                    moveTo(-threshold(footer));
                    if (footer != null) {
                        footer.setText(ClassicsFooter.REFRESH_FOOTER_LOADING);
                    }
                    loadmoreListener.onLoadmore(this);
                } else {
                    moveTo(0);
                }
                pulling = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
