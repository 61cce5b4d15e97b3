package com.zenvotia.business.view.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Fills one banner page: the banner hands over each entry of its image list with the entry's
 * position, and an ImageView that is already the page.
 */
public abstract class ImageLoader {

    /**
     * path is the setImages entry exactly as given, of any type. The loader must handle whatever
     * types the caller puts in the list.
     */
    public abstract void displayImage(Context context, int position, Object path, ImageView imageView);
}
