package com.fentazo.wsd.kangaibang.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of images. As a banner (the default) the pages repeat without end, page i showing
 * views[i % size]; with setNormal(true), or a single image, there are exactly size pages.
 */
public class ImageVpAdapter extends PagerAdapter {

    private List<ImageView> views;
    private boolean normal;

    public ImageVpAdapter(List<ImageView> views) {
        this.views = views;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }

    @Override
    public int getCount() {
        if (normal || views.size() <= 1) {
            return views.size();
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView view = views.get(position % views.size());
        // A repeated page may still sit in the pager under another position.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // A repeating banner shares its views between positions; instantiateItem moves them.
        if (getCount() == views.size()) {
            container.removeView((View) object);
        }
    }
}
