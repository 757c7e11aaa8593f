/*
 * A RelativeLayout that inflates a layout holding a text view and an image, and lets the user drag
 * the image sideways by rewriting its left margin. A touch down cancels any running return
 * animation and records where the finger sits relative to the margin. Later moves place the margin
 * from the finger position, clamped inside the parent. Lifting or cancelling animates the margin
 * back to 0 over 500 ms.
 */
package galrivan.com.slidingbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SlidingButton extends RelativeLayout {
    private ImageView ivIConTarget;
    private int sliderCtrlWidth;
    private TextView tvText;

    /**
     * Finger raw x minus the control's left margin at touch down, e.g. finger at 300 with margin
     * 40 gives 260, so a move to 350 yields margin 90.
     */
    private int _xDelta;
    private int prevMotionEvent = MotionEvent.ACTION_CANCEL;
    /**
     * Set only on touch down and never on moves, so only moves within the first 125 ms after a
     * down are ignored.
     */
    private long prevActionMoveTime = 0;
    /**
     * Kept so the next touch down can stop a slide-back still in progress, which would otherwise
     * keep overwriting the margin during the new drag.
     */
    private ValueAnimator returnAnimator;

    public SlidingButton(Context context) {
        super(context);
        init();
    }
    public SlidingButton(Context context, AttributeSet attr) {
        super(context,attr);
        init();
    }
    public SlidingButton(Context context, AttributeSet attr, int defaultStyle) {
        super(context, attr, defaultStyle);
        init();
    }
    @Override protected void onSizeChanged(int w, int h, int wOld, int hOld) {
        super.onSizeChanged(w, h, wOld, hOld);
        // Cached for the right-hand clamp; it stays 0 until the first size change, so until then
        // the control can reach the parent's full width.
        sliderCtrlWidth = ivIConTarget.getMeasuredWidth();
    }
    //pickup the xml defined gui view and apply into current view group
    private void init() {
        //inflate the view
        inflate(getContext(), R.layout.sliding_button, this);
        tvText = findViewById(R.id.slider_text);
        ivIConTarget = findViewById(R.id.slider_control);
        //create event handling of target object
        ivIConTarget.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw screen coordinates do not shift as the control itself moves, which keeps the
                // stored offset valid for the whole drag.
                int x = (int) event.getRawX();

                final RelativeLayout.LayoutParams lParam = (RelativeLayout.LayoutParams) v.getLayoutParams();
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        prevMotionEvent = MotionEvent.ACTION_DOWN;
                        if (returnAnimator != null) returnAnimator.cancel();
                        prevActionMoveTime = System.currentTimeMillis();
                        _xDelta = x - lParam.leftMargin;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        //slide the control back to the start
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(lParam.leftMargin, 0);
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int animatedValue = (int)animation.getAnimatedValue();
                                lParam.leftMargin = animatedValue;
                                v.setLayoutParams(lParam);
                            }
                        });
                        valueAnimator.setDuration(500);
                        valueAnimator.start();
                        returnAnimator = valueAnimator;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis()-prevActionMoveTime > 125) {
                            prevMotionEvent = MotionEvent.ACTION_MOVE;
                            int margin = x - _xDelta;
                            ViewGroup vGp = (ViewGroup) v.getParent();
                            //keep the control inside the parent
                            if (margin < 0) {
                                margin = 0;
                            } else if (sliderCtrlWidth + margin >= vGp.getWidth()) {
                                margin = vGp.getWidth() - sliderCtrlWidth;
                            }
                            lParam.leftMargin = margin;
                            lParam.rightMargin = -sliderCtrlWidth;
                            v.setLayoutParams(lParam);
                        }
                        break;
                }
                invalidate();
                // Consuming the down event is what makes the later move and up events of the
                // gesture arrive here.
                return true;
            }
        });
    }
}
