/*
 * Callback contract that receives an event code together with string key-value details.
 */
package com.sylatia.revenue.ui.user;

import java.util.Map;

public interface EventCallback {
    public void onEvent(String code, Map<String, String> event);
}
