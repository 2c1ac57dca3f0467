/*
 * Replacement for xUtils 2's BitmapUtils, which no registry serves here. Written from its callers:
 * display loads the image at an http(s) URL or an "assets/..." path off the UI thread and shows it
 * on the view.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class BitmapUtils {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void display(final View view, final String uri) {
        if (view == null || uri == null || uri.length() == 0) {
            return;
        }
        // Unlike xUtils' BitmapUtils, which caches images, this stub keeps no memory or disk
        // cache: each call starts a new thread and fetches and decodes the whole image again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uri);
                if (bitmap == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view instanceof ImageView) {
                            ((ImageView) view).setImageBitmap(bitmap);
                        } else {
                            view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                        }
                    }
                });
            }
        }).start();
    }

    private Bitmap load(String uri) {
        try {
            InputStream in = uri.startsWith("assets/")
                    ? context.getAssets().open(uri.substring("assets/".length()))
                    : new URL(uri).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
