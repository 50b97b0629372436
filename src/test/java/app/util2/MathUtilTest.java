/*
 * Pins MathUtil's decimal arithmetic with exact comparisons (delta 0). It covers sums free of
 * binary rounding noise, half-up rounding at a given scale, and the exceptions for a bad scale or
 * divisor.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** The money arithmetic the editors and reports rest on. */
public class MathUtilTest {

    @Test
    public void addsSubtractsAndMultipliesWithoutBinaryNoise() {
        // Plain double addition gives 0.30000000000000004 here; the delta of 0 demands exactly
        // 0.3.
        assertEquals(0.3, MathUtil.add2(0.1, 0.2), 0);
        assertEquals(0.1, MathUtil.subtract2(1.0, 0.9), 0);
        assertEquals(3.3, MathUtil.multiply2(1.1, 3), 0);
        assertEquals(0.6, MathUtil.sum(0.1, 0.2, 0.3), 0);
        assertEquals(0, MathUtil.sum(), 0);
    }

    @Test
    public void dividesAndRoundsHalfUpAtTheScale() {
        // At scale 2, 2/3 rounds half up to 0.67. divide3 works to ten places.
        assertEquals(0.33, MathUtil.divide2(1, 3, 2), 0);
        assertEquals(0.67, MathUtil.divide2(2, 3, 2), 0);
        assertEquals(0.3333333333, MathUtil.divide3(1, 3), 0);
        assertEquals(2.35, MathUtil.round(2.345, 2), 0);
    }

    @Test
    public void rejectsANegativeScaleAndAZeroDivisor() {
        assertThrows(IllegalArgumentException.class, () -> MathUtil.divide2(1, 3, -1));
        assertThrows(IllegalArgumentException.class, () -> MathUtil.round(1, -1));
        assertThrows(ArithmeticException.class, () -> MathUtil.divide3(1, 0));
    }
}
