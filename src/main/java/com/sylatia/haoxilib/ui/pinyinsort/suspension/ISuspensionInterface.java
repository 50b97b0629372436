/*
 * Declares a string tag and a flag telling whether its suspension is shown.
 */
package com.sylatia.haoxilib.ui.pinyinsort.suspension;

public interface ISuspensionInterface {
    String getSuspensionTag();
    boolean isShowSuspension();
}
