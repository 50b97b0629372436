/*
 * Supplies pie-chart slice colours: a fixed palette indexed by plan order, and random colours once
 * plans outnumber it.
 */
package app.util2;

import android.graphics.Color;

import java.util.Random;

/**
 * Slice colours of the plan pie chart, one per plan in order; plans past the palette get a
 * random colour.
 */
public class ChartColors {

    public static final int[] COLORS = {
            Color.parseColor("#2C84F2"), Color.parseColor("#19baa9"), Color.parseColor("#f89d44"),
            Color.parseColor("#f22c51"), Color.parseColor("#9b59b6"), Color.parseColor("#f1c40f"),
            Color.parseColor("#34495e"), Color.parseColor("#1abc9c")};

    public static final Random RANDOM = new Random();

    /**
     * Each channel is drawn from 0 to 255 by the shared RANDOM, so extra colours differ between
     * runs and may resemble palette ones.
     */
    public static int extraColor() {
        return Color.rgb(RANDOM.nextInt(256), RANDOM.nextInt(256), RANDOM.nextInt(256));
    }
}
