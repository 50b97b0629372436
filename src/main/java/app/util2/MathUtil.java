/*
 * Performs double arithmetic through BigDecimal so results follow decimal rather than binary
 * rounding. Each method turns its double arguments into BigDecimal via Double.toString, applies
 * the operation and converts back with doubleValue; the class keeps no state. Division and
 * rounding both use HALF_UP, and divide3 delegates to divide2 with DEFAULT_DIV_SCALE.
 */
package app.util2;

import java.math.BigDecimal;

public class MathUtil {
    /**
     * Decimal places divide3 keeps, so divide3(2, 3) gives 0.6666666667.
     */
    public static final int DEFAULT_DIV_SCALE = 10;

    /**
     * @return The sum of value1 and value2
     */
    public static double add2(double value1, double value2) {
        // Double.toString gives the shortest decimal that round-trips, so add2(0.1, 0.2) returns
        // 0.3 rather than 0.30000000000000004; NaN or infinite input throws NumberFormatException
        // at this step.
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.add(b2).doubleValue();
    }

    public static double sum(double... values){
        double result = 0;
        // A null or empty array skips the loop and returns 0.0.
        if(values != null && values.length > 0){
            BigDecimal b = new BigDecimal(Double.toString(result));
            for (double value : values){
                b = b.add(new BigDecimal(Double.toString(value)));
            }

            result = b.doubleValue();
        }

        return result;

    }

    /**
     * 提供相对精确的除法运算，当发生除不尽的情况时，精确到 小数点以后10位 位，后面的位数四舍五入
     *
     * @param value1 被除数
     * @param value2 除数
     * @return 两个参数的商
     */
    public static double divide3(double value1, double value2) {
        return divide2(value1, value2, DEFAULT_DIV_SCALE);
    }

    /**
     * 提供相对精确的除法运算。当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
     *
     * @param value1 被除数
     * @param value2 除数
     * @param scale  表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divide2(double value1, double value2, int scale) {

        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }

        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));

        // Throws ArithmeticException when value2 is zero; with scale 2, divide2(1, 3, 2) returns
        // 0.33.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double multiply2(double value1, double value2) {
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供相对精确的四舍五入功能。
     *
     * @param value 需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double round(double value, int scale) {

        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }

        BigDecimal b = new BigDecimal(Double.toString(value));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one at the given scale is what rounds: round(2.345, 2) gives 2.35 and
        // round(-2.345, 2) gives -2.35, since HALF_UP rounds ties away from zero.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double subtract2(double value1, double value2) {
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.subtract(b2).doubleValue();
    }

}
