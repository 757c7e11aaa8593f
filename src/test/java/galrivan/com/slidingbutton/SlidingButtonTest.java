/*
 * Robolectric tests that lay out a SlidingButton 600 by 100 pixels in a plain activity and drive
 * its slider control with synthetic touch events, checking its left margin. Each touch idles the
 * main looper so posted work finishes before the asserts.
 */
package galrivan.com.slidingbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlidingButtonTest {
    private SlidingButton button;
    private View control;

    @Before
    public void layOut() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        button = new SlidingButton(activity);
        activity.setContentView(button, new ViewGroup.LayoutParams(600, 100));
        // Runs work queued on the main looper, such as layout, so sizes are set before the tests
        // read them.
        shadowOf(Looper.getMainLooper()).idle();
        control = button.findViewById(R.id.slider_control);
    }

    private int leftMargin() {
        return ((RelativeLayout.LayoutParams) control.getLayoutParams()).leftMargin;
    }

    private void touch(int action, float x) {
        // Both time arguments are 0; y of 10 stays inside the 100-pixel height.
        control.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheWordAndTheControlAtTheLeftEdge() {
        TextView text = button.findViewById(R.id.slider_text);
        assertEquals("Slide", text.getText().toString());
        assertEquals(600, button.getWidth());
        assertTrue(control.getWidth() > 0 && control.getHeight() > 0);
        assertEquals(0, control.getLeft());
    }

    @Test
    public void dragMovesTheControlWithTheFingerInsideTheButton() throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, 30);
        touch(MotionEvent.ACTION_MOVE, 200);
        // A move straight after the down leaves the control in place; only after the 200 ms pause
        // does a move shift it.
        assertEquals(0, leftMargin());
        Thread.sleep(200);
        touch(MotionEvent.ACTION_MOVE, 200);
        // 170 is finger x 200 minus the down x 30, so the control keeps its grab offset.
        assertEquals(170, leftMargin());
        touch(MotionEvent.ACTION_MOVE, 5000);
        // Clamped to button width minus control width, 600 - 48 = 552.
        assertEquals(600 - 48, leftMargin());
        assertEquals(600, control.getRight());
        assertEquals(48, control.getWidth());
        touch(MotionEvent.ACTION_MOVE, -100);
        assertEquals(0, leftMargin());
    }

    @Test
    public void releaseSlidesTheControlBackToTheStart() throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, 30);
        Thread.sleep(200);
        touch(MotionEvent.ACTION_MOVE, 330);
        // Sent without idling, so the margin is read before the slide back runs.
        control.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 330, 10, 0));
        assertEquals(300, leftMargin());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, leftMargin());
    }
}
