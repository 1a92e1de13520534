/*
 * Small working replacement for RichText, written for this project from the app's calls: renders
 * HTML with Html into a TextView; images load on a background thread and are drawn at the
 * size the fix callback leaves in their ImageHolder.
 */
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.LinkFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses the HTML with Html.fromHtml, reports each link to the link callback and makes each image
 * clickable; unlike RichText, nothing is cached and each image is fetched on its own new thread.
 */
public class RichText {
    private final String html;
    private LinkFixCallback linkFix;
    private OnImageClickListener imageClick;
    private ImageFixCallback fix;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    /** Nothing is cached, so there is nothing to release. */
    public static void recycle() {
    }

    /** Images are always drawn at the holder's size. */
    public RichText scaleType(ImageHolder.ScaleType scaleType) {
        return this;
    }

    public RichText singleLoad(boolean singleLoad) {
        return this;
    }

    public RichText linkFix(LinkFixCallback linkFix) {
        this.linkFix = linkFix;
        return this;
    }

    public RichText imageClick(OnImageClickListener imageClick) {
        this.imageClick = imageClick;
        return this;
    }

    public RichText fix(ImageFixCallback fix) {
        this.fix = fix;
        return this;
    }

    public void into(TextView textView) {
        List<String> images = new ArrayList<>();
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, source -> {
            images.add(source);
            return load(textView, source);
        }, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            linkFix.fix(new LinkHolder(span.getURL()));
        }
        ImageSpan[] imageSpans = text.getSpans(0, text.length(), ImageSpan.class);
        for (int i = 0; i < imageSpans.length; i++) {
            final int position = i;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    imageClick.imageClicked(images, position);
                }
            }, text.getSpanStart(imageSpans[i]), text.getSpanEnd(imageSpans[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(text);
    }

    private Drawable load(TextView textView, String source) {
        ImageHolder holder = new ImageHolder();
        LevelListDrawable drawable = new LevelListDrawable();
        // Only onInit, onImageReady and onFailure are called here; RichText also calls onLoading
        // and onSizeReady during a load.
        fix.onInit(holder);
        drawable.setBounds(0, 0, holder.getWidth(), holder.getHeight());
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try (InputStream in = new URL(source).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                error = e;
            }
            Bitmap image = bitmap;
            Exception failure = image == null && error == null ? new IOException("Cannot decode " + source) : error;
            main.post(() -> {
                if (image == null) {
                    fix.onFailure(holder, failure);
                } else {
                    holder.setWidth(image.getWidth());
                    holder.setHeight(image.getHeight());
                    fix.onImageReady(holder, image.getWidth(), image.getHeight());
                    drawable.addLevel(1, 1, new BitmapDrawable(textView.getResources(), image));
                    drawable.setLevel(1);
                }
                drawable.setBounds(0, 0, holder.getWidth(), holder.getHeight());
                textView.setText(textView.getText());
            });
        }).start();
        return drawable;
    }
}
