package com.symetor.pay.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.symetor.pay.config.PaymentPrompts;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Views;

@RunWith(RobolectricTestRunner.class)
public class SecureKeyboardTest {

    private Activity activity;
    private LinearLayout layout;
    private EditText field;
    private SecureKeyboard keyboard;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new LinearLayout(activity);
        field = new EditText(activity);
        layout.addView(field);
        layout.addView(new EditText(activity));
        activity.setContentView(layout);
        keyboard = new SecureKeyboard();
        keyboard.setup(activity, field, true, 4);
        field.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The pad's keys in their shown order; each key's tag is its value (10 '.', 11 delete). */
    private static List<Button> keys(View view, List<Button> found) {
        if (view instanceof Button && view.getTag() instanceof Integer) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                keys(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private void press(int value) {
        for (Button key : keys(popup().getContentView(), new ArrayList<Button>())) {
            if ((Integer) key.getTag() == value) {
                key.performClick();
                return;
            }
        }
        throw new AssertionError("no key " + value);
    }

    @Test
    public void focusShowsAShuffledPadThatTypesIntoTheField() {
        assertTrue(popup().isShowing());
        List<Button> pad = keys(popup().getContentView(), new ArrayList<Button>());
        assertEquals(12, pad.size());
        assertEquals(11, pad.get(11).getTag());
        for (Button key : pad) {
            int value = (Integer) key.getTag();
            assertEquals(value < 10 ? String.valueOf(value) : value == 10 ? "." : "", key.getText().toString());
        }

        press(1);
        press(10);
        press(11);
        press(2);
        press(3);
        press(4);
        press(5);
        assertEquals("1234", field.getText().toString());
        field.setSelection(2);
        press(11);
        assertEquals("134", field.getText().toString());
        press(0);
        assertEquals("1034", field.getText().toString());

        // the order differs between pads (all three alike would be a 1 in 10^14 chance)
        List<Object> orders = new ArrayList<Object>();
        for (int i = 0; i < 3; i++) {
            EditText other = new EditText(activity);
            layout.addView(other);
            new SecureKeyboard().setup(activity, other, false, 4);
            other.requestFocus();
            orders.add(tags(keys(popup().getContentView(), new ArrayList<Button>())));
        }
        assertFalse(orders.get(0).equals(orders.get(1)) && orders.get(1).equals(orders.get(2)));
    }

    private static List<Object> tags(List<Button> pad) {
        List<Object> tags = new ArrayList<Object>();
        for (Button key : pad) {
            tags.add(key.getTag());
        }
        return tags;
    }

    @Test
    public void clearEmptiesTheFieldAndClosesThePad() {
        press(7);
        Views.find(popup().getContentView(), Button.class, PaymentPrompts.cancelLabel).performClick();
        assertEquals("", field.getText().toString());
        assertFalse(popup().isShowing());
    }

    @Test
    public void okClosesThePadAndATapOpensItAgain() {
        Views.find(popup().getContentView(), Button.class, PaymentPrompts.okLabel).performClick();
        assertFalse(popup().isShowing());
        field.performClick();
        assertTrue(popup().isShowing());
    }

    @Test
    public void backAndClearCloseAShowingPad() {
        assertTrue(field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(popup().isShowing());
        assertFalse(field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        field.performClick();
        assertTrue(popup().isShowing());
        keyboard.clear();
        assertFalse(popup().isShowing());
    }

    /** The field's bottom edge on the screen, less the top of the pad's area. */
    private int bottomOverPad(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        return location[1] + view.getHeight() - (screenHeight - screenHeight / 2);
    }

    @Test
    public void aLowFieldIsLiftedAboveThePadWhileItShows() {
        ScrollView scroll = new ScrollView(activity);
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText top = new EditText(activity);
        form.addView(top);
        form.addView(new View(activity), new LinearLayout.LayoutParams(-1, 2000));
        EditText low = new EditText(activity);
        form.addView(low);
        form.addView(new View(activity), new LinearLayout.LayoutParams(-1, 2000));
        scroll.addView(form);
        activity.setContentView(scroll);
        shadowOf(Looper.getMainLooper()).idle();
        scroll.scrollTo(0, 2000 - activity.getResources().getDisplayMetrics().heightPixels + 60);
        View content = activity.findViewById(android.R.id.content);
        int contentTop = content.getTop();
        assertTrue(bottomOverPad(low) > 0);

        new SecureKeyboard().setup(activity, low, false, 4);
        low.requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // focus leaves and comes back, then the form scrolls the field down while the view is
        // lifted: each delayed pass keeps the field's bottom at the pad's top
        top.requestFocus();
        low.requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(KeyboardPopup.delay - 100));
        assertEquals(0, bottomOverPad(low));
        scroll.scrollBy(0, -40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, bottomOverPad(low));

        Views.find(popup().getContentView(), Button.class, PaymentPrompts.okLabel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(contentTop, content.getTop());
    }
}
