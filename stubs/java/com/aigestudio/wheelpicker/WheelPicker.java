/*
 * A stand-in for WheelPicker of the library com.aigestudio.wheelpicker (AigeStudio WheelPicker),
 * which no registry serves. Called members only: a plain view that draws the items around the
 * selected one; a tap on a row or a vertical fling moves the selection and reports it.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    private static final int VISIBLE_ROWS = 5;

    private List data = new ArrayList();
    private int selectedPosition;
    private OnItemSelectedListener onItemSelectedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final int itemWidth;
    private float downY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (36 * density);
        itemWidth = (int) (80 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        if (selectedPosition > this.data.size() - 1) {
            selectedPosition = Math.max(0, this.data.size() - 1);
        }
        invalidate();
    }

    /**
     * Moves the selection without reporting it.
     */
    public void setSelectedItemPosition(int position) {
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight * VISIBLE_ROWS, heightMeasureSpec);
        setMeasuredDimension(resolveSize(itemWidth, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerY = getHeight() / 2;
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        int half = VISIBLE_ROWS / 2;
        for (int i = -half; i <= half; i++) {
            int position = selectedPosition + i;
            if (position < 0 || position >= data.size()) {
                continue;
            }
            paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            canvas.drawText(String.valueOf(data.get(position)), getWidth() / 2f,
                    centerY + i * itemHeight - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            // Only down and up are handled in this stub, so the rows never follow the finger, and
            // a release moves the selection at once with no fling. The AigeStudio picker scrolls
            // along with the drag and flings with momentum before settling on an item.
            case MotionEvent.ACTION_UP:
                if (data.isEmpty()) {
                    return true;
                }
                float dy = event.getY() - downY;
                int step;
                if (Math.abs(dy) > itemHeight / 2f) {
                    // A drag up shows later items, a drag down earlier ones.
                    step = -Math.round(dy / itemHeight);
                } else {
                    step = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                }
                select(selectedPosition + step);
                return true;
        }
        return true;
    }

    private void select(int position) {
        position = Math.max(0, Math.min(position, data.size() - 1));
        if (position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, data.get(position), position);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
