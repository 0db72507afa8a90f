/*
 * text() shows a null or tag-free string as it is and parses anything else with Html.fromHtml. For
 * each img, the image getter at once returns an empty drawable and starts a Glide load for its
 * source. When the bitmap arrives, it goes into that same drawable at level 1, with bounds scaled
 * to the content width. The text is then set again so the line is measured with the picture.
 */
package com.fentazo.wsd.kangaibang.utils.customview.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows a topic body: HTML with its pictures (img tags, loaded with Glide and shrunk to the
 * view's width), or plain text as it is.
 */
public class XRichText extends TextView {

    public XRichText(Context context) {
        super(context);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("deprecation")
    public void text(String text) {
        // Any '<' sends the string through HTML parsing, so plain text such as "a<b" is treated as
        // markup too.
        if (text == null || text.indexOf('<') < 0) {
            setText(text);
            return;
        }
        setText(Html.fromHtml(text, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Zero bounds make the placeholder take no room until the picture loads. The
                // parsed text keeps this same object, so filling it in later changes what is
                // drawn.
                final LevelListDrawable holder = new LevelListDrawable();
                holder.setBounds(0, 0, 0, 0);
                // Glide is given this view, so the load is tied to the view's lifecycle.
                Glide.with(XRichText.this).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Before the view is laid out its width is 0, so the screen width is used
                        // instead.
                        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                        if (maxWidth <= 0) {
                            maxWidth = getResources().getDisplayMetrics().widthPixels;
                        }
                        // Only wider pictures are scaled, keeping their aspect: 1200×800 into 600
                        // gives 600×400. Narrower pictures keep their pixel size.
                        if (width > maxWidth) {
                            height = height * maxWidth / width;
                            width = maxWidth;
                        }
                        holder.addLevel(1, 1, new BitmapDrawable(getResources(), bitmap));
                        holder.setBounds(0, 0, width, height);
                        holder.setLevel(1);
                        // Lay the text out again so that the line gets the picture's height.
                        setText(getText());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
                return holder;
            }
        }, null));
    }
}
