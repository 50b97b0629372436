/*
 * Subtracts through MathUtil.subtract2, rounds to two decimals, then tests for a positive result.
 */
package app.util2;

/**
 * Comparing money amounts to the cent: a difference below half a cent counts as equal.
 */
public class MoneyCompare {

    public static boolean isGreater(double amount, double than) {
        return MathUtil.round(MathUtil.subtract2(amount, than), 2) > 0;
    }
}
