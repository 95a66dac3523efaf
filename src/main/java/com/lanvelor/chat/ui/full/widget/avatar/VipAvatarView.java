/*
 * Draws an optional VIP frame behind an avatar image and can clip the avatar to a circle.
 * showVipBorder picks a frame drawable and pads the view so the image sits inside the frame.
 * setNoBorder removes both the frame and the padding. onDraw paints the frame over the whole view
 * before the image, and clips the padded area to a circle when the shape is round. The padding is
 * the only link between the frame and the image area, so the two are set together.
 */
package com.lanvelor.chat.ui.full.widget.avatar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.lib.util.DensityUtil;

/**
 * Avatar image with an optional VIP frame. The frame fills the view and the avatar is drawn inside it,
 * clipped to a circle when the shape is {@link #SHAPE_ROUND}.
 */
public class VipAvatarView extends ImageView {

    /**
     * Any other value of shape draws the image unclipped.
     */
    public static final int SHAPE_ROUND = 3;

    private static final int[] MONTH_BORDERS = {
            R.drawable.vip_month_0, R.drawable.vip_month_1, R.drawable.vip_month_2, R.drawable.vip_month_3,
            R.drawable.vip_month_4, R.drawable.vip_month_5, R.drawable.vip_month_6, R.drawable.vip_month_7,
            R.drawable.vip_month_8, R.drawable.vip_month_9
    };

    private static final int[] YEAR_BORDERS = {
            R.drawable.vip_year_0, R.drawable.vip_year_1, R.drawable.vip_year_2, R.drawable.vip_year_3,
            R.drawable.vip_year_4, R.drawable.vip_year_5, R.drawable.vip_year_6, R.drawable.vip_year_7,
            R.drawable.vip_year_8, R.drawable.vip_year_9
    };

    private final Path clipPath = new Path();
    private int shape = 0;
    // the avatar size (dp) the frame is drawn for; the frame takes a tenth of it on each side
    private int borderSize = 40;
    private Drawable border = null;

    public VipAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The new shape applies at the next draw, which invalidate requests.
     */
    public void setImageShape(int shape) {
        this.shape = shape;
        invalidate();
    }

    /**
     * Only the next showVipBorder call reads this value; a frame already shown keeps its current
     * padding.
     */
    public void setBorderSize(int size) {
        this.borderSize = size;
    }

    public void showVipBorder(int vipLevel, boolean special) {
        // Levels below 0 use the first frame and levels past the table use the last, e.g. level 12
        // picks index 9; both tables have ten entries.
        int index = Math.max(0, Math.min(vipLevel, MONTH_BORDERS.length - 1));
        border = getResources().getDrawable(special ? YEAR_BORDERS[index] : MONTH_BORDERS[index]);
        // The inset is a tenth of the size in pixels on each side, e.g. 40 dp at density 2 gives
        // 80 px and an inset of 8 px.
        int inset = DensityUtil.dp2px(getContext(), borderSize) / 10;
        setPadding(inset, inset, inset, inset);
        invalidate();
    }

    public void setNoBorder() {
        border = null;
        setPadding(0, 0, 0, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (border != null) {
            border.setBounds(0, 0, getWidth(), getHeight());
            border.draw(canvas);
        }
        if (shape == SHAPE_ROUND) {
            float w = getWidth() - getPaddingLeft() - getPaddingRight();
            float h = getHeight() - getPaddingTop() - getPaddingBottom();
            clipPath.reset();
            // The circle spans the shorter side of the padded area and is centred in it, so a
            // non-square view still gets a round avatar.
            clipPath.addCircle(getPaddingLeft() + w / 2, getPaddingTop() + h / 2, Math.min(w, h) / 2, Path.Direction.CW);
            // Save and restore keep the clip from affecting anything drawn later on this canvas.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
