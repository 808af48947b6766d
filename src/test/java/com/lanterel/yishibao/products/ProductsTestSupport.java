package com.lanterel.yishibao.products;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanterel.yishibao.AppTestSupport;

/** My products, picking and adding stones, search: the screens and what their tests share. */
abstract class ProductsTestSupport extends AppTestSupport {

    /** Builds the activity that the given one started last, checking its class. */
    <T extends Activity> T follow(Activity from, Class<T> type) {
        return open(assertStarted(from, type), type);
    }

    static Intent assertStarted(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The text view under a parent that shows the given text, or null. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
