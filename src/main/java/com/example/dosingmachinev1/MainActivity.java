/*
 * Builds the dosing screen and draws its machine schematic as a bitmap. onCreate styles the views
 * and hides everything except the connect button. A connect click sets status to 0, reveals the
 * other controls and draws the STAND BY picture. A start click sets status to 1 and redraws in the
 * DOSING state. nacrtaj reads the static status each time it runs and always builds a new bitmap.
 * The image view with id imageView must be in activity_main, because every draw ends by setting
 * its picture.
 */
package com.example.dosingmachinev1;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MainActivity extends AppCompatActivity  {

    Button tasterConnect, tasterStart, tasterDownload;
    TextView enterSetQ, realQ, vrednostRealQ;
    EditText vrednostSetQ;
    Resources resources;

    private ProgressBar progressBar;

    /**
     * Static, so every instance of this activity shares them; each nacrtaj call replaces both with
     * fresh objects.
     */
    static Bitmap bitmap;
    static Canvas canvas;

    static String  odgovor= "";

    static boolean konekcija = false, primljenOdgovor = false, nemaOdgovoraESP = false;
    /**
     * status picks the drawing variant in nacrtaj: 0 draws STAND BY, 1 draws DOSING. izbor picks
     * the pLine colour, but nacrtaj resets it to 2 first.
     */
    static int izbor = 1, status = 0, ax = 200, ay = 200, radius = 5;


    static  float xx = 0, yy = 0;
    int BitmapSize = 30;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        resources = getResources();

        tasterConnect = findViewById(R.id.button);
        tasterConnect.setTextColor(Color.rgb(255, 255, 255));
        tasterConnect.setBackgroundColor(Color.rgb(0, 0, 190));

        tasterStart = findViewById(R.id.button2);
        tasterStart.setTextColor(Color.rgb(255, 255, 255));
        tasterStart.setBackgroundColor(Color.rgb(0, 100, 0));

        tasterDownload = findViewById(R.id.button3);
        tasterDownload.setTextColor(Color.rgb(0, 0, 190));
        tasterDownload.setBackgroundColor(Color.rgb(255, 255, 0));

        // Start and Download stay disabled and hidden until the connect click turns them on.
        tasterStart.setEnabled(false);
        tasterStart.setVisibility(View.INVISIBLE);


        tasterDownload.setEnabled(false);
        tasterDownload.setVisibility(View.INVISIBLE);

        enterSetQ = findViewById(R.id.textView);
        enterSetQ.setTextColor(Color.rgb(170, 0, 0));

        realQ = findViewById(R.id.textView2);
        realQ.setTextColor(Color.rgb(0, 100, 0));

        vrednostRealQ = findViewById(R.id.textView3);
        vrednostRealQ.setTextColor(Color.rgb(255, 255, 255));
        vrednostRealQ.setBackgroundColor(Color.rgb(0,70,0));
        vrednostRealQ.setText(" 000.0");

        vrednostSetQ = findViewById(R.id.editTextNumberDecimal);
        vrednostSetQ.setTextColor(Color.rgb(140, 0, 0));
        vrednostSetQ.setText("250");

        // The colour string has alpha 00, so the fill is fully transparent and only the 4 px blue
        // rounded border shows around the setpoint field.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#00ffffff")); // Changes this drawbale to use a single color instead of a gradient

        gd.setStroke(4, Color.BLUE);
        gd.setCornerRadius(10);

        vrednostSetQ.setBackground(gd);

        progressBar = findViewById(R.id.progressBar);
        // Stretches the bar ten times in height without changing its layout width.
        progressBar.setScaleY(10f);

        // The setpoint field, the readout, both labels and the progress bar stay hidden until a
        // connection click.
        vrednostSetQ.setEnabled(false);
        vrednostSetQ.setVisibility(View.INVISIBLE);

        vrednostRealQ.setVisibility(View.INVISIBLE);
        enterSetQ.setVisibility(View.INVISIBLE);
        realQ.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);


       // Listeners are attached only after every view field above has been looked up, because the
       // connect handler touches them.
       listenerTasteraStart();// dole metoda
       listenerTasteraConnect();
        listenerTasteraDownload();
       // Set after setContentView, so the window goes fullscreen once the layout is already in
       // place.
       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
               WindowManager.LayoutParams.FLAG_FULLSCREEN);


    }


    public void listenerTasteraStart()
    {
        tasterStart = findViewById(R.id.button2);

        tasterStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy. HH:mm:ss");
                df.format(c.getTime());

                // Switches every status branch in nacrtaj to its DOSING variant before the redraw.
                status = 1;

                nacrtaj();
            }
        });

    }

    public void listenerTasteraConnect()
    {
        tasterConnect = findViewById(R.id.button);

        tasterConnect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                konekcija = true;
                status = 0;
                // konekcija was set true on the line above, so this block runs on every click that
                // reaches the listener.
                if(konekcija) {
                    // Once disabled, the connect button gets no more clicks, so the reveal runs at
                    // most once per activity instance.
                    tasterConnect.setEnabled(false);
                    tasterConnect.setText("CONNECTED");
                    tasterConnect.setBackgroundColor(Color.rgb(0,190,0));
                    tasterStart.setEnabled(true);
                    tasterStart.setVisibility(View.VISIBLE);
                    tasterDownload.setEnabled(true);
                    tasterDownload.setVisibility(View.VISIBLE);
                    vrednostSetQ.setEnabled(true);
                    vrednostSetQ.setVisibility(View.VISIBLE);

                    vrednostRealQ.setVisibility(View.VISIBLE);
                    enterSetQ.setVisibility(View.VISIBLE);
                    realQ.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    // First drawing, made with status 0, so it shows STAND BY.
                    nacrtaj();
                }
            }
        });

    }


    public void listenerTasteraDownload()
    {
        tasterDownload = findViewById(R.id.button3);

        tasterDownload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy. HH:mm:ss");
                df.format(c.getTime());



            }
        });

    }



    // Draws the machine schematic for the current status and shows it in the image view
    public Bitmap nacrtaj() {
        // 430×300 pixels; all coordinates below assume this size, for example the border runs
        // along x 1 and 429 and y 1 and 299.
        bitmap = Bitmap.createBitmap(430, 300, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        Paint pLine = new Paint(), paint = new Paint(), prazno = new Paint(), okvir = new Paint(), stanje = new Paint(),
                poz = new Paint(), ventil = new Paint(), sivo = new Paint(), dizna = new Paint();


        // Fixed at 2, so only the blue branch below applies and pLine text is blue.
        izbor = 2;

        if(izbor == 1) // RT
            pLine.setColor(Color.RED);

        if(izbor == 2) // RT
            pLine.setColor(Color.BLUE);

        if(izbor == 3) // RT
            pLine.setColor(Color.YELLOW);

        if(izbor == 4) // RT
            pLine.setColor(Color.GREEN);

        if(izbor == 5) // RT
            pLine.setColor(Color.BLACK);
        if(izbor == 6) // RT
            pLine.setColor(Color.WHITE);

        pLine.setStrokeWidth(7);

        sivo.setStrokeWidth(7);
        sivo.setColor(Color.rgb(120, 120, 120));

        okvir.setStrokeWidth(1);
        stanje.setStrokeWidth(1);
        ventil.setStrokeWidth(2);
        ventil.setColor(Color.rgb(70, 70, 70));

        stanje.setColor(Color.RED);
        stanje.setTextSize(20);
        stanje.setFakeBoldText(true);
        pLine.setAntiAlias(true);
        paint.setColor(Color.rgb(255, 170, 0));
        prazno.setColor(Color.rgb(255, 255, 255));

        dizna.setColor(Color.rgb(255, 170, 0));
        paint.setTextSize(22);
        paint.setStrokeWidth(7);

        prazno.setStrokeWidth(7);
        dizna.setStrokeWidth(2);

        paint.setFakeBoldText(true);
        okvir.setColor(Color.BLUE);

        pLine.setTextSize(18);
        pLine.setFakeBoldText(true);

        poz.setColor(Color.rgb(0, 70, 0));

        canvas.drawLine(1, 299, 429, 299, okvir);
        canvas.drawLine(1, 299, 1, 1, okvir); // vertikalno
        canvas.drawLine(429, 299, 429, 1, okvir);
        canvas.drawLine(1, 1, 429, 1, okvir);


        // Grey square outline from (10,50) to (210,250); the orange rectangle drawn next fills its
        // lower part from y 100 to 246, inset 4 px from the grey lines.
        canvas.drawLine(10, 250, 210, 250, sivo);
        canvas.drawLine(10, 250, 10, 50, sivo);
        canvas.drawLine(210, 250, 210, 50, sivo);
        canvas.drawLine(10, 50, 210, 50, sivo);
        canvas.drawRect(14, 100, 206, 246, paint);



        // Second grey outline; its top line starts at x 350, not 340, which leaves a gap at the
        // upper left corner.
        canvas.drawLine(340, 270, 380, 270, sivo);
        canvas.drawLine(340, 270, 340, 86, sivo);
        canvas.drawLine(380, 270, 380, 90, sivo);
        canvas.drawLine(350, 90, 380, 90, sivo);

        // The inner fill from y 190 to 266 appears only in DOSING.
        if (status == 1) {
            canvas.drawRect(344, 190, 378, 266, paint);
        }

        // Uses pLine: blue, 18 px, bold.
        canvas.drawText("T = 19.9 ℃      Vbat = 23.7 V", 90, 290, pLine);
        canvas.drawText("Status:", 110, 30, pLine);
        // Red 20 px text; only statuses 0 and 1 have a label here.
        if (status == 0) {
            canvas.drawText("STAND BY", 190, 30, stanje);
        }
        if (status == 1) {
            canvas.drawText("DOSING", 190, 30, stanje);
        }

        // Dark green rounded box drawn over the orange fill, with fixed orange text on top.
        canvas.drawRoundRect(53, 200, 170, 234, 10, 10, poz);
        canvas.drawText("9.955 Kg", 75, 225, paint);

        canvas.drawLine(366, 25, 366, 15, ventil);
        canvas.drawLine(373, 25, 373, 15, ventil);
        canvas.drawLine(366, 90, 366, 55, ventil);
        canvas.drawLine(373, 90, 373, 55, ventil);
        canvas.drawLine(357, 285, 357, 270, ventil);
        canvas.drawLine(364, 285, 364, 270, ventil);

        // Orange path from the square's right side to x 250, then up to y 40 and across to x 345.
        // The span from y 190 to 220 is skipped here and drawn below depending on status.
        canvas.drawLine(205, 240, 250, 240, paint);
        canvas.drawLine(250, 244, 250, 220, paint);
        canvas.drawLine(250, 190, 250, 40, paint);
        canvas.drawLine(250, 40, 345, 40, paint);

        canvas.drawLine(343, 40, 343, 56, paint);
        // The skipped span is orange in DOSING and white in STAND BY; the first valve lines are
        // drawn over it afterwards.
        if (status == 1) {
            canvas.drawLine(250, 190, 250, 220, paint);
        }
        if (status == 0) {
            canvas.drawLine(250, 190, 250, 220, prazno);
        }
        // In DOSING the vertical line is carried on down from y 56 to 95, past the second valve.
        if (status == 1) {
            canvas.drawLine(343, 56, 343, 95, paint);
        }
        if (status == 0) {
            canvas.drawLine(343, 56, 343, 56, prazno);
        }


        //dizna
        canvas.drawLine(225, 230, 250, 230, dizna);
        canvas.drawLine(225, 230, 225, 175, dizna);
        canvas.drawLine(225, 175, 250, 175, dizna);

        // ventili
        // prvi v1 (kranji)
        canvas.drawLine(240, 190, 260, 220, ventil);
        canvas.drawLine(260, 190, 240, 220, ventil);
        canvas.drawLine(240, 190, 260, 190, ventil);
        canvas.drawLine(240, 220, 260, 220, ventil);
        canvas.drawLine(250, 205, 270, 205, ventil);
        // The stanje paint fills, so the box turns solid red in DOSING and is grey otherwise.
        if (status == 0) {
            canvas.drawRoundRect(270, 193, 295, 217, 3, 3, ventil);
        }
        if (status == 1) {
            canvas.drawRoundRect(270, 193, 295, 217, 3, 3, stanje);
        }

        // Second valve, the same shape at x 334 to 354; its stem runs left to x 324 and its box
        // sits at x 300 to 325.
        canvas.drawLine(334, 57, 354, 87, ventil);
        canvas.drawLine(354, 57, 334, 87, ventil);
        canvas.drawLine(334, 57, 354, 57, ventil);
        canvas.drawLine(334, 87, 354, 87, ventil);
        canvas.drawLine(324, 72, 344, 72, ventil);
        if (status == 0) {
            canvas.drawRoundRect(300, 60, 325, 84, 3, 3, ventil);
        }
        if (status == 1) {
            canvas.drawRoundRect(300, 60, 325, 84, 3, 3, stanje);
        }


        canvas.drawLine(360, 27, 380, 57, ventil);
        canvas.drawLine(380, 27, 360, 57, ventil);
        canvas.drawLine(360, 27, 380, 27, ventil);
        canvas.drawLine(360, 57, 380, 57, ventil);
        canvas.drawLine(370, 42, 390, 42, ventil);
        // The third valve's box is grey for statuses 0 and 1; it turns red only when status is 2,
        // a value no shown listener sets.
        if (status == 0) {
            canvas.drawRoundRect(390, 30, 415, 54, 3, 3, ventil);
        }
        if (status == 1) {
            canvas.drawRoundRect(390, 30, 415, 54, 3, 3, ventil);
        }
        if (status == 2) {
            canvas.drawRoundRect(390, 30, 415, 54, 3, 3, stanje);
        }


        View v = new View(this.getApplicationContext());
        v.draw(canvas);


        // The new bitmap replaces the image shown before and is also returned to the caller.
        ImageView iv = findViewById(R.id.imageView);
        iv.setImageBitmap(bitmap);
        return bitmap;
    }



}
