// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.data;

/**
 * One slice: its value, its label, a remark, the value as shown, and a kind.
 */
public class PieEntry extends Entry {
    private String label;
    private String remark;
    /**
     * Kept as given. Nothing ties it to the float value, so the two may differ.
     */
    private String number;
    private int type;

    public PieEntry(float value, String label, String remark, String number) {
        // The value is stored as y with x fixed at 0, so getValue and getY return the same number.
        // With this constructor, type stays 0.
        super(0f, value);
        this.label = label;
        this.remark = remark;
        this.number = number;
    }

    public PieEntry(float value, String label, String remark, String number, int type) {
        // Runs the four-argument constructor and then sets the kind. For example, value 25 and
        // type 2 give getValue 25 and getType 2.
        this(value, label, remark, number);
        this.type = type;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }

    public String getRemark() {
        return remark;
    }

    public String getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }
}
