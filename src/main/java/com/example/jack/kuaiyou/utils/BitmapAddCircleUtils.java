/*
 * Turns a source bitmap into a new ARGB_8888 bitmap of exactly outWidth by outHeight, cut to a
 * rounded rectangle or a circle, with an optional green stroke border. Both methods follow the
 * same steps. A Matrix stretches the source to fill the output. A BitmapShader with CLAMP edges
 * paints that stretched image into the shape. If borderWidth is positive, the same shape is
 * stroked on top. Each method returns null when the source is null.
 */
package com.example.jack.kuaiyou.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 文件描述：给Bitmap加圆角
 */

public class BitmapAddCircleUtils {
    /**
     * The returned bitmap is newly allocated on every call; the source bitmap is only read,
     * through the shader.
     */
    public static Bitmap getRoundBitmapByShader(Bitmap bitmap, int outWidth, int outHeight, int radius,int borderWidth) {
        if (bitmap == null) {
            return null;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // Width and height are scaled separately, so the aspect ratio is not kept: a 200x100
        // source drawn into 100x100 gets scales 0.5 and 1.0, and the image is squeezed
        // horizontally.
        float scaleWidth = ((float) outWidth) / bitmapWidth;
        float scaleHeight = ((float) outHeight) / bitmapHeight;
        matrix.setScale(scaleWidth, scaleHeight);

        Bitmap canvasBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);
        // The rect is inset by borderWidth on every side, and a stroke is centred on the edge.
        // With 100x100 and borderWidth 4, the rect spans 4..96 and the stroke covers 2..6, which
        // leaves a 2 px transparent margin outside the border.
        RectF rect = new RectF(borderWidth, borderWidth, outWidth - borderWidth, outHeight - borderWidth);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The border is drawn after the fill so it lies over the image edge; a plain paint with a
        // colour is used because the shader paint would fill the stroke with image pixels.
        if(borderWidth > 0){
            Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint1.setColor(Color.GREEN);
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(rect, radius, radius, paint1);
        }
        return canvasBitmap;
    }
    public static Bitmap getCircleBitmapByShader(Bitmap bitmap, int outWidth, int outHeight,int borderWidth) {
        if (bitmap == null) {
            return null;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        Matrix matrix = new Matrix();
        float scaleWidth = ((float) outWidth) / bitmapWidth;
        float scaleHeight = ((float) outHeight) / bitmapHeight;
        matrix.setScale(scaleWidth, scaleHeight);



        Bitmap canvasBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        // The radius is half the shorter side, so the circle always fits. With integer division,
        // 100x80 gives r = 40 and an odd side such as 101 gives 50.
        int  r;
        if(outHeight > outWidth)
        {
            r = outWidth / 2 ;
        }else{
            r = outHeight / 2;
        }

        Canvas canvas = new Canvas(canvasBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);
        // The centre is also found by integer division, and the radius is reduced by borderWidth
        // so the centred stroke stays inside the canvas. For example, 100x100 with borderWidth 4
        // gives a circle of radius 46 around (50, 50).
        canvas.drawCircle(outWidth / 2, outHeight / 2, r - borderWidth, paint);
        if(borderWidth > 0){
            Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint1.setColor(Color.GREEN);
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setStrokeWidth(borderWidth);
            canvas.drawCircle(outWidth / 2, outHeight / 2, r - borderWidth, paint1);
        }
        return canvasBitmap;
    }
}
