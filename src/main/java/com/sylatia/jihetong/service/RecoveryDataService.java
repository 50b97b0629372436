/*
 * IntentService subclass that takes its worker thread name through the constructor and hands each
 * queued intent to onHandleIntent.
 */
package com.sylatia.jihetong.service;

import android.app.IntentService;
import android.content.Intent;

public class RecoveryDataService extends IntentService {

	public RecoveryDataService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {

	}

}
