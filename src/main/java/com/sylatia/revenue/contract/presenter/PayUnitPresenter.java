/*
 * Loads pay units and totals for a unit through the RecordManager singleton; each request runs a
 * ResultCallback through the inherited execute. The two total queries chain into a unit list load.
 * queryRate shows a total and then calls loadUnitsByKey with the same guid, and queryPrice does
 * the same with loadUnitsByName. Every failure handler here is empty.
 */
package com.sylatia.revenue.contract.presenter;

import app.contract.PayUnitContract;
import app.share.ViewCallback;

import java.util.List;

import javax.inject.Inject;

import revenue.service.RecordManager;

import com.sylatia.revenue.dagger.scope.ActivityScope;

@ActivityScope
public class PayUnitPresenter extends BasePresenter<PayUnitContract.PayUnitView> implements PayUnitContract.PayUnitPresenter2 {
	@Inject
	public PayUnitPresenter() {
	}

	@Override
	public void showMessages(String... msg) {

	}

	@Override
	public void loadUnitsByKey(final String key) {
		execute(new ViewCallback.ResultCallback() {

			@Override
			public void onFailure(String msg) {

			}

			@Override
			public Object getData() {
				RecordManager mModel = RecordManager.getInstance(view.getActivity());
				// The key goes to getPayUnitsByReceive, and the raw list it returns is passed to
				// showReceiveUnits.
				return mModel.getPayUnitsByReceive(key);
			}

			@Override
			public void onSuccess(Object result) {
				List list = (List) result;
				view.showReceiveUnits(list);
			}
		});
	}

	@Override
	public void loadUnitsByName(final String key) {
		execute(new ViewCallback.ResultCallback() {

			@Override
			public void onFailure(String msg) {

			}

			@Override
			public Object getData() {
				RecordManager mModel = RecordManager.getInstance(view.getActivity());
				return mModel.getPayUnitsByPay(key);
			}

			@Override
			public void onSuccess(Object result) {
				List list = (List) result;
				view.showPayUnits(list);
			}
		});
	}

	@Override
	public void queryRate(final String unitGuid) {
		execute(new ViewCallback.ResultCallback() {

			@Override
			public void onFailure(String msg) {

			}

			@Override
			public Object getData() {
				RecordManager mModel = RecordManager.getInstance(view.getActivity());
				// The value from getMonthTotal is handed to showYearTotal as is.
				return mModel.getMonthTotal(unitGuid);
			}

			@Override
			public void onSuccess(Object result) {
				// The cast unboxes a Double: a null result throws NullPointerException and any
				// other type throws ClassCastException.
				double rate = (double) result;
				view.showYearTotal(rate);
				// The unit list is requested only after the total is shown, with the unit guid
				// passed as the search key.
				loadUnitsByKey(unitGuid);
 			}
		});
	}

	@Override
	public void queryPrice(final String unitGuid) {
		execute(new ViewCallback.ResultCallback() {

			@Override
			public void onFailure(String msg) {

			}

			@Override
			public Object getData() {
				RecordManager mModel = RecordManager.getInstance(view.getActivity());
 				return mModel.getYearMonthTotal(unitGuid);
			}

			@Override
			public void onSuccess(Object result) {
				double price = (double) result;
				view.showMonthTotal(price);
				// Same chaining as queryRate, but into loadUnitsByName, so the pay units are
				// requested after the month total is shown.
				loadUnitsByName(unitGuid);
			}
		});
	}
}
