package com.bralerix.plugin.cleaner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatButton;

import com.ikeyboard.emoji.emojione.R;

/**
 * Button that paints a shine bitmap over its normal drawing at horizontal offset shineOffset.
 * startShine runs a linear 0→1 ValueAnimator of 1450 ms, repeated repeatCount times (infinite by
 * default), and hands this button to its update and lifecycle listeners. The package-visible
 * fields shineOffset, travelDistance and running are within reach of those listeners.
 * travelDistance tracks the width plus two bitmap widths, and the animator is cancelled when the
 * view leaves its window.
 */
public class FlashButton extends AppCompatButton {

    float shineOffset;
    Bitmap shineBitmap;
    float travelDistance;
    private int repeatCount = ValueAnimator.INFINITE;
    private Paint paint;
    private ValueAnimator animator;

    public FlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        shineBitmap = toBitmap(context.getResources().getDrawable(R.drawable.mg));
        // Starting at minus the bitmap width puts the shine just left of the button, out of sight.
        shineOffset = -shineBitmap.getWidth();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super, so the shine lies over the text and background, against the top edge.
        canvas.drawBitmap(shineBitmap, shineOffset, 0, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            // Zero sizes keep the old value. For example, a 300 px button and a 60 px bitmap give
            // 300 + 120 = 420.
            travelDistance = w + shineBitmap.getWidth() * 2;
        }
    }

    /**
     * Read only in startShine, so it must be set before that call to take effect.
     */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    boolean running;

    public void startShine() {
        this.running = true;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ShineUpdateListener(this));
        animator.addListener(new ShineAnimationListener(this));
        animator.setRepeatCount(repeatCount);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(1450).setInterpolator(new LinearInterpolator());
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The window is gone: stop the shine, which would otherwise run on forever.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap;
        // Non-opaque drawables need ARGB_8888 to keep alpha; opaque ones use RGB_565 at half the
        // memory.
        if (drawable.getOpacity() != PixelFormat.OPAQUE) {
            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.RGB_565);
        }

        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the intrinsic size, so the drawable fills the new bitmap exactly.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

}
