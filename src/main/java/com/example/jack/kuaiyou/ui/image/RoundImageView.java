/*
 * Draws the drawable as a circle instead of using ImageView's own drawing. onDraw turns the
 * drawable into a bitmap, crops it to the view's aspect ratio, and passes it to
 * BitmapAddCircleUtils.getCircleBitmapByShader with the view's size. It then draws the result at
 * the top-left corner. With no drawable, or before layout has given the view a size, the normal
 * ImageView drawing runs instead.
 */
package com.example.jack.kuaiyou.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.example.jack.kuaiyou.utils.BitmapAddCircleUtils;

/**
 * 圆形头像：把设置进来的图片（Glide 等加载的任意 Drawable）画成一个圆，圆的直径取宽高中较小的一边。
 */
public class RoundImageView extends ImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        // Width or height is 0 before layout; Bitmap.createBitmap rejects zero sizes, so the
        // default path is taken.
        if (drawable == null || width == 0 || height == 0) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = centerCrop(toBitmap(drawable, width, height), width, height);
        Bitmap circle = BitmapAddCircleUtils.getCircleBitmapByShader(bitmap, width, height, 0);
        canvas.drawBitmap(circle, 0, 0, null);
    }

    /**
     * 按控件的宽高比从图片中间裁一块，缩放画圆时图片就不会被拉变形
     */
    private Bitmap centerCrop(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Compares aspect ratios by cross-multiplying in long, which avoids both division and int
        // overflow. A 400x200 bitmap in a 100x100 view gives 40000 > 20000, so the bitmap is wider
        // than the view.
        if ((long) w * height > (long) h * width) {
            // Keeps the full height and takes the matching width, centred. Tracing the example:
            // 200*100/100 = 200 wide, starting at x = (400-200)/2 = 100. Math.max keeps the width
            // from reaching 0.
            int cropW = Math.max(1, h * width / height);
            return Bitmap.createBitmap(bitmap, (w - cropW) / 2, 0, cropW, h);
        } else if ((long) w * height < (long) h * width) {
            // Same as above for a bitmap taller than the view, trimming equal rows from the top
            // and bottom.
            int cropH = Math.max(1, w * height / width);
            return Bitmap.createBitmap(bitmap, 0, (h - cropH) / 2, w, cropH);
        }
        // The ratios are equal, so the bitmap is used uncropped.
        return bitmap;
    }

    /**
     * BitmapDrawable 直接取它的 Bitmap，其他 Drawable（占位色、过渡动画等）先画到一张控件大小的 Bitmap 上。
     */
    private Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as a plain colour that reports -1, are rendered
        // at the view's size.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds are saved and restored, so drawing into the temporary canvas does not move
        // where the drawable draws on screen.
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        drawable.setBounds(bounds);
        return bitmap;
    }
}
