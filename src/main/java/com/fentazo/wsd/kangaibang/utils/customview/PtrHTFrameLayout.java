package com.fentazo.wsd.kangaibang.utils.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh layout that comes with the classic header until the owner sets its own, and
 * that can leave sideways drags to a pager inside it (setViewPager).
 */
public class PtrHTFrameLayout extends PtrFrameLayout {

    private PtrClassicDefaultHeader defaultHeader;

    public PtrHTFrameLayout(Context context) {
        this(context, null);
    }

    public PtrHTFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrHTFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        setHeaderView(header);
        addPtrUIHandler(header);
        defaultHeader = header;
    }

    @Override
    public void setHeaderView(View header) {
        if (defaultHeader != null && header != defaultHeader) {
            removePtrUIHandler(defaultHeader);
            defaultHeader = null;
        }
        super.setHeaderView(header);
    }

    /**
     * true when the content holds a horizontally swiped pager or banner: a drag that starts
     * sideways then goes to the content instead of pulling the header down.
     */
    public void setViewPager(boolean hasViewPager) {
        disableWhenHorizontalMove(hasViewPager);
    }
}
