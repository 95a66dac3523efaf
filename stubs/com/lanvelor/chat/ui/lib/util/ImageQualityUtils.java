/*
 * Stand-in for ImageQualityUtils of the UI helper library (com.lanvelor.chat.ui.lib), which cannot be had:
 * a small working replacement with only the members the plug-in calls.
 */
package com.lanvelor.chat.ui.lib.util;

public class ImageQualityUtils {

    /** The image server of this stand-in keeps no thumbnails: every quality is the image itself. */
    public static String getThumbNailImage(String url, String quality) {
        return url;
    }
}
