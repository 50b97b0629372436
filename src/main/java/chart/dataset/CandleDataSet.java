/*
 * Declares the candlestick data set contract on top of line and scatter highlighting: colours and
 * paint styles for rising, falling and neutral candles, shadow settings, body spacing and bar
 * visibility.
 */
package chart.dataset;

import android.graphics.Paint;

import com.sylatia.haoxilib.ui.mpchart.data.CandleEntry;

public interface CandleDataSet extends LineScatterDataSet<CandleEntry> {

    boolean getShadowColorSameAsCandle();

    Paint.Style getDecreasingPaintStyle();

    int getDecreasingColor();

    Paint.Style getIncreasingPaintStyle();

    float getBodySpace();

    int getIncreasingColor();

    boolean getShowCandleBar();

    float getShadowWidth();

    int getNeutralColor();

    int getShadowColor();
}
