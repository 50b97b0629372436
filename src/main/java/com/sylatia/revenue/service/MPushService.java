/*
 * Subclasses the push SDK's PushService unchanged; all behaviour is inherited.
 */
package com.sylatia.revenue.service;

import com.igexin.sdk.PushService;

public class MPushService extends PushService {
}
