/*
 * Robolectric tests of MainActivity's connect flow: each test launches the activity, clicks
 * Connect and sometimes Start or Download, then checks visibility, text, colors, enabled state,
 * the static MainActivity.status and chosen pixels of the schematic bitmap. Native graphics mode
 * lets getPixel read colors that were really drawn. Because status is static, its value is shared
 * by every activity instance in the test process.
 */
package com.example.dosingmachinev1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Expected pixel colors in the schematic bitmap.
     */
    static final int ORANGE = Color.rgb(255, 170, 0), GRAY = Color.rgb(70, 70, 70);
    /** The views that stay hidden until Connect. */
    static final int[] PANEL = {R.id.button2, R.id.button3, R.id.editTextNumberDecimal,
            R.id.textView, R.id.textView2, R.id.textView3, R.id.progressBar};

    /**
     * Builds a fresh activity through its lifecycle and clicks Connect (R.id.button), the step
     * every panel test needs first.
     */
    static MainActivity connected() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        a.findViewById(R.id.button).performClick();
        return a;
    }

    /**
     * The cast throws ClassCastException, failing the test, if the image view holds any drawable
     * other than a BitmapDrawable.
     */
    static Bitmap schematic(MainActivity a) {
        ImageView iv = a.findViewById(R.id.imageView);
        return ((BitmapDrawable) iv.getDrawable()).getBitmap();
    }

    @Test
    public void launchShowsOnlyConnect() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        Button connect = a.findViewById(R.id.button);
        assertEquals(View.VISIBLE, connect.getVisibility());
        assertEquals(Color.WHITE, connect.getCurrentTextColor());
        assertEquals(Color.rgb(0, 0, 190), ((ColorDrawable) connect.getBackground()).getColor());
        for (int id : PANEL) {
            assertEquals(View.INVISIBLE, a.findViewById(id).getVisibility());
        }
        // Default texts of the set-quantity and real-quantity fields before any input.
        assertEquals("250", a.vrednostSetQ.getText().toString());
        assertEquals(" 000.0", a.vrednostRealQ.getText().toString());
    }

    @Test
    public void connectShowsPanelInStandByEvenAfterStartInAnotherInstance() {
        // Start is clicked on a throwaway instance first; the later asserts then show that
        // connecting a new instance brings the shared status back to 0.
        connected().findViewById(R.id.button2).performClick();

        MainActivity a = connected();
        Button connect = a.findViewById(R.id.button);
        assertEquals("CONNECTED", connect.getText().toString());
        assertEquals(Color.rgb(0, 190, 0), ((ColorDrawable) connect.getBackground()).getColor());
        assertFalse(connect.isEnabled());
        for (int id : new int[] {R.id.button2, R.id.button3, R.id.editTextNumberDecimal}) {
            assertTrue(a.findViewById(id).isEnabled());
        }
        for (int id : PANEL) {
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        }
        assertEquals(0, MainActivity.status);
        Bitmap b = schematic(a);
        assertEquals(Color.WHITE, b.getPixel(250, 196));
        assertEquals(GRAY, b.getPixel(282, 205));
        assertEquals(GRAY, b.getPixel(312, 72));
        // A pixel value of 0 is fully transparent: nothing is drawn here in stand-by, while after
        // Start this pixel is ORANGE.
        assertEquals(0, b.getPixel(360, 230));
    }

    @Test
    public void startRedrawsDosing() {
        MainActivity a = connected();
        a.findViewById(R.id.button2).performClick();

        assertEquals(1, MainActivity.status);
        Bitmap b = schematic(a);
        assertEquals(ORANGE, b.getPixel(250, 196));
        assertEquals(ORANGE, b.getPixel(343, 92));
        assertEquals(ORANGE, b.getPixel(360, 230));
        assertEquals(Color.RED, b.getPixel(282, 205));
        assertEquals(Color.RED, b.getPixel(312, 72));
        // This part stays gray even while dosing.
        assertEquals(GRAY, b.getPixel(402, 42));
    }

    @Test
    public void pressingDownloadChangesNothing() {
        MainActivity a = connected();
        Bitmap before = schematic(a);
        // performClick returns true only when a click listener is set, so button3 has one even
        // though it changes nothing checked here.
        assertTrue(a.findViewById(R.id.button3).performClick());
        assertEquals(0, MainActivity.status);
        // sameAs compares size, config and every pixel.
        assertTrue(before.sameAs(schematic(a)));
    }
}
