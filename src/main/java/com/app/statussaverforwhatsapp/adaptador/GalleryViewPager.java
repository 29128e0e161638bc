/*
 * A ViewPager with no added behaviour; both constructors only forward, the attribute one serving
 * XML inflation.
 */
package com.app.statussaverforwhatsapp.adaptador;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The picture viewer's pager, declared in galeria_imagenes.
 */
public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
