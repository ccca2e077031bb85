package com.dorletec.iconpack.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ScrollView;

import renrelin.iconpack.material.dream.R;

import java.lang.reflect.Field;

/**
 * ScrollView that reports scroll direction to a listener. When built through the two-argument
 * constructor, it also replaces the overscroll edge and glow drawables by reflection.
 */
public class MSettingScrollView extends ScrollView {
    /**
     * Indicates the view is scrolling up.
     */
    public static final int SCROLL_UP = 1;

    /**
     * Indicates the view is scrolling down.
     */
    public static final int SCROLL_DOWN = 2;

    private OnScrollChangedListener mOnScrollChangedListener;

    public MSettingScrollView(Context context) {
        super(context);
    }

    public MSettingScrollView(Context context, AttributeSet attrs) {
        // Only this constructor swaps the overscroll drawables. The one- and three-argument
        // constructors keep the platform look.
        super(context, attrs, android.R.attr.scrollViewStyle);
        setNewTopEdgeEffect(context);
        setNewTopGlowEffect(context);
        setNewBottomEdgeEffect(context);
        setNewBottomGlowEffect(context);
    }

    public MSettingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * this method is use to set new top edge.
     * @param context
     */
    private void setNewTopEdgeEffect(Context context) {
        // Reads the private field mEdgeGlowTop and its mEdge drawable. If either field is missing,
        // the exception is printed and the default top edge stays.
        try {
            String nameClass = "android.widget.ScrollView";
            Field mEdgeTopfield = Class.forName(nameClass).getDeclaredField("mEdgeGlowTop");
            mEdgeTopfield.setAccessible(true);
            Object mEdgeTop = mEdgeTopfield.get(this);
            mEdgeTopfield = mEdgeTopfield.getType().getDeclaredField("mEdge");
            mEdgeTopfield.setAccessible(true);
            Drawable edge = (Drawable) mEdgeTopfield.get(mEdgeTop);
            Drawable newEdge =  context.getResources().getDrawable(R.drawable.m_setting_overscroll_edge);
            // A fully transparent colour with SRC_IN paints every visible pixel of the edge
            // transparent, hiding it.
            newEdge.setColorFilter(Color.parseColor("#00000000"), PorterDuff.Mode.SRC_IN); // This changes color overscroll
            // An alpha of 1 out of 255 is near invisible as well.
            newEdge.setAlpha(1);
            mEdgeTopfield.set(mEdgeTop, newEdge);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * this method is use to set new glow on top edge.
     * @param context
     */
    private void setNewTopGlowEffect(Context context) {
        // Same reflective path as the top edge, but it replaces the mGlow drawable. On failure the
        // default glow stays.
        try {
            String nameClass = "android.widget.ScrollView";
            Field mEdgeTopfield = Class.forName(nameClass).getDeclaredField("mEdgeGlowTop");
            mEdgeTopfield.setAccessible(true);

            Object mEdgeTop = mEdgeTopfield.get(this);
            mEdgeTopfield = mEdgeTopfield.getType().getDeclaredField("mGlow");
            mEdgeTopfield.setAccessible(true);
            Drawable glow = (Drawable) mEdgeTopfield.get(mEdgeTop);
            Drawable newGlow = context.getResources().getDrawable(R.drawable.m_setting_overscroll_glow);
            // SRC_IN keeps the glow's shape and fills it with the given opaque ARGB colour.
            newGlow.setColorFilter(Color.parseColor("#FF009688"), PorterDuff.Mode.SRC_IN); // This changes color overscroll
            mEdgeTopfield.set(mEdgeTop, newGlow);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * this method is use to set new  edge on bottom.
     * @param context
     */
    private void setNewBottomEdgeEffect(Context context) {
        // Mirrors the top-edge method for mEdgeGlowBottom, without the alpha step.
        try {
            String nameClass = "android.widget.ScrollView";
            Field mEdgeBottomField = Class.forName(nameClass).getDeclaredField("mEdgeGlowBottom");
            mEdgeBottomField.setAccessible(true);
            Object mEdgeBottom = mEdgeBottomField.get(this);
            mEdgeBottomField = mEdgeBottomField.getType().getDeclaredField("mEdge");
            mEdgeBottomField.setAccessible(true);
            Drawable edge = (Drawable) mEdgeBottomField.get(mEdgeBottom);
            Drawable newEdge =  context.getResources().getDrawable(R.drawable.m_setting_overscroll_edge);
            newEdge.setColorFilter(Color.parseColor("#00000000"), PorterDuff.Mode.SRC_IN); // This changes color overscroll
            mEdgeBottomField.set(mEdgeBottom, newEdge);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * this method is use to set new glow effect on bottom.
     * @param context
     */
    private void setNewBottomGlowEffect(Context context) {
        // Mirrors the top-glow method for mEdgeGlowBottom, using the same tint.
        try {
            String nameClass = "android.widget.ScrollView";
            Field mEdgeBottomField = Class.forName(nameClass).getDeclaredField("mEdgeGlowBottom");
            mEdgeBottomField.setAccessible(true);

            Object mEdgeBottom = mEdgeBottomField.get(this);
            mEdgeBottomField = mEdgeBottomField.getType().getDeclaredField("mGlow");
            mEdgeBottomField.setAccessible(true);
            Drawable glow = (Drawable) mEdgeBottomField.get(mEdgeBottom);
            Drawable newGlow = context.getResources().getDrawable(R.drawable.m_setting_overscroll_glow);
            newGlow.setColorFilter(Color.parseColor("#FF009688"), PorterDuff.Mode.SRC_IN); // This changes color overscroll
            mEdgeBottomField.set(mEdgeBottom, newGlow);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Override event onScrollChanged
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Direction is only worked out when a listener is registered.
        if (mOnScrollChangedListener != null) {
            // A growing offset, such as oldt 100 to t 120, is reported as SCROLL_UP. Anything
            // else, including equal values from a horizontal-only change, is reported as
            // SCROLL_DOWN.
            int scrollDirection = t > oldt ? SCROLL_UP : SCROLL_DOWN;
            mOnScrollChangedListener.onScrollChanged(this, scrollDirection, l, t, oldl, oldt);
        }
    }

    /**
     * Passing null stops further callbacks.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        mOnScrollChangedListener = onScrollChangedListener;
    }

    /**
     * Interface definition for a callback to be invoked when the scroll state of the view has changed.
     */
    public interface OnScrollChangedListener {

        /**
         * Called when the scroll state of the view has changed.
         *
         * @param view The view whose scroll state is being reported.
         * @param scrollDirection Scroll direction. Can be one of {@link #SCROLL_UP}, {@link #SCROLL_DOWN}.
         * @param l Current horizontal scroll origin.
         * @param t Current vertical scroll origin.
         * @param oldl Previous horizontal scroll origin.
         * @param oldt Previous vertical scroll origin.
         */
        void onScrollChanged(ScrollView view, int scrollDirection, int l, int t, int oldl, int oldt);
    }
}
