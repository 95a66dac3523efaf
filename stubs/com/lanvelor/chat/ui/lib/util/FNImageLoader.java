/*
 * Stand-in for FNImageLoader of the UI helper library (com.lanvelor.chat.ui.lib), which cannot be had:
 * a small working replacement with only the members the plug-in calls. It hands its work to
 * Universal Image Loader.
 */
package com.lanvelor.chat.ui.lib.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class FNImageLoader {
    private final Context context;

    public FNImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Universal Image Loader's loader, set up with its default configuration on first use. */
    public ImageLoader getImageLoader() {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context));
        }
        return loader;
    }

    public void load(String url, ImageView imageView) {
        getImageLoader().displayImage(url, imageView);
    }
}
