// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): an option that names itself.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
