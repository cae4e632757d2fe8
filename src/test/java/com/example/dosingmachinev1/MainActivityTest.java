package com.example.dosingmachinev1;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsOnlyConnect() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        Button connect = a.findViewById(R.id.button);
        assertEquals(View.VISIBLE, connect.getVisibility());
        assertEquals(Color.WHITE, connect.getCurrentTextColor());
        assertEquals(Color.rgb(0, 0, 190), ((ColorDrawable) connect.getBackground()).getColor());
        for (int id : new int[] {R.id.button2, R.id.button3, R.id.editTextNumberDecimal,
                R.id.textView, R.id.textView2, R.id.textView3, R.id.progressBar}) {
            assertEquals(View.INVISIBLE, a.findViewById(id).getVisibility());
        }
        assertEquals("250", a.vrednostSetQ.getText().toString());
        assertEquals(" 000.0", a.vrednostRealQ.getText().toString());
    }
}
