/*
 * Draws its image clipped to a rounded rectangle with a corner radius of 20 pixels, stretched to
 * fill the whole view. On each onDraw, getBitmapFromDrawable first renders the drawable into a
 * bitmap at the drawable's own size. getRoundBitmapByShader then scales that bitmap into a new
 * view-sized bitmap, painting only inside the rounded shape, and the result is copied onto the
 * canvas. Both static helpers keep no state.
 */
package com.welvarix.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundRectImageView extends ImageView {

    /**
     * 画笔
     */
    private Paint paint = new Paint();

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }

        // A zero or negative view size, as before layout, cannot size the output bitmap, so the
        // plain ImageView draw runs instead.
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.onDraw(canvas);
            return;
        }

        Bitmap rawBitmap = getBitmapFromDrawable(drawable);

        //resize bitmap to same size with ImageView
        rawBitmap = getRoundBitmapByShader(rawBitmap, getWidth(),
                getHeight(), 20, 0);

        // Source and destination are both the view's size, so the copy is 1:1.
        Rect rect = new Rect(0, 0, rawBitmap.getWidth(),
                rawBitmap.getHeight());

        Rect rect2 = new Rect(0, 0, getWidth(),
                getHeight());
        //reset paint
        paint.reset();
        canvas.drawBitmap(rawBitmap, rect, rect2, paint);
    }

    /**
     * 将bitmap改变大小同时把四个角设置圆形
     */
    public static Bitmap getRoundBitmapByShader(Bitmap bitmap, int outWidth, int outHeight, int radius, int border) {
        if (bitmap == null) {
            return null;
        }

        if (outWidth <= 0 && outHeight <= 0) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Each axis scales on its own, so the aspect ratio is not kept: a 100x50 bitmap drawn into
        // 200x200 gets widthScale 2 and heightScale 4.
        float widthScale = outWidth * 1f / width;
        float heightScale = outHeight * 1f / height;

        Matrix matrix = new Matrix();
        matrix.setScale(widthScale, heightScale);

        Bitmap targetBmp = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBmp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);

        // The inset keeps a stroke of width border inside the bitmap; with border 0, as onDraw
        // passes, the shape covers the whole output.
        RectF rect = new RectF(border, border, outWidth - border, outHeight - border);
        canvas.drawRoundRect(rect, radius, radius, paint);

        if (border > 0) {
            //draw Stoke
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.GREEN);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(border);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        return targetBmp;
    }

    /**
     * 将Drawable转换成Bitmap
     */
    public static Bitmap getBitmapFromDrawable(Drawable drawable) {
        // Uses the drawable's intrinsic size; a drawable without one (-1, for example a color)
        // uses its current bounds instead, at least 1 px. The drawable draws with its current bounds,
        // which are assumed to match that size. Opaque drawables use RGB_565 to halve memory.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, drawable.getBounds().width());
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, drawable.getBounds().height());
        Bitmap bmp = Bitmap.createBitmap(w,
                h,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        drawable.draw(canvas);
        return bmp;
    }
}
