package galrivan.com.slidingbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
        shadowOf(Looper.getMainLooper()).idle();
        control = button.findViewById(R.id.slider_control);
    }

    @Test
    public void showsTheWordAndTheControlAtTheLeftEdge() {
        TextView text = button.findViewById(R.id.slider_text);
        assertEquals("Slide", text.getText().toString());
        assertEquals(600, button.getWidth());
        assertTrue(control.getWidth() > 0 && control.getHeight() > 0);
        assertEquals(0, control.getLeft());
    }

}
