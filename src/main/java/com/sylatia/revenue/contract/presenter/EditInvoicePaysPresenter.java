/*
 * Edits an invoice linked to a pact: loading the invoice with its items, loading the pact, saving,
 * generating a number, deleting items or the whole invoice, and recognizing invoice content from a
 * PDF or a photo. Data operations go through execute, with getData calling InvoicePactManager or
 * PactManager and onSuccess updating the view. Both recognition paths turn the recognized fields
 * into a new InvoiceItemPact through InvoiceEditHelper and hand it to onInvoiceRecognized.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.InvoiceEditHelper;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSender;
import app.api2.RequestSenderImpl;

import app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import app.share.ViewCallback;

import app.util2.DocumentFileUtil;
import app.util2.Logger;

import app.contract.PactInvoiceContract;

import com.sylatia.revenue.dagger.scope.ActivityScope;

import revenue.service.InvoicePactManager;
import revenue.service.PactManager;

/**
 * @desc 编辑合同发票
 */
@ActivityScope
public class EditInvoicePaysPresenter extends BasePresenter<PactInvoiceContract.PactInvoiceView> implements PactInvoiceContract.PactInvoicePresenter {

	/**
	 * One request sender per presenter; only the photo recognition request uses it.
	 */
	public final RequestSender requestHelper = new RequestSenderImpl();

	@Inject
	public EditInvoicePaysPresenter() {
	}

	@Override
	public void loadInvoice(final String guid) {
		execute(new ViewCallback.ResultCallback() {
			@Override
			public Object getData() {
				return InvoicePactManager.getInstance(view.getActivity()).getPactWithItems(guid);
			}

			@Override
			public void onSuccess(Object result) {
				if (result != null) {
					InvoicePact invoice = (InvoicePact) result;
					view.showInvoicePact(invoice);
				} else {
					view.showToast("未加载到发票信息");
				}
			}

			@Override
			public void onFailure(String message) {

			}
		});
	}

	@Override
	public void loadPact(final String pactGuid) {
		execute(new ViewCallback.ResultCallback() {
			@Override
			public Object getData() {
				return PactManager.getInstance(view.getActivity()).getPactById(pactGuid);
			}

			@Override
			public void onSuccess(Object result) {
				if (result != null) {
					Pact pact = (Pact) result;
					view.onPactLoaded(pact);
				} else {
					view.showToast("");
				}
			}

			@Override
			public void onFailure(String message) {

			}
		});
	}

	@Override
	public void saveInvoice(final InvoicePact invoice) {
		execute(new ViewCallback.ResultCallback() {
			@Override
			public Object getData() {
				return InvoicePactManager.getInstance(view.getActivity()).savePact(invoice);
			}

			@Override
			public void onSuccess(Object result) {
				if (result != null) {
					if (StringUtils.toInt(result) == 1) {
						view.onSaveSuccess();
					}
				} else {
					view.showToast("");
				}
			}

			@Override
			public void onFailure(String message) {

			}
		});
	}

	@Override
	public void generateNumber() {
		execute(new ViewCallback.ResultCallback() {
			@Override
			public Object getData() {
				return InvoicePactManager.getInstance(view.getActivity()).generatePactNumber();
			}

			@Override
			public void onSuccess(Object result) {
				if (result != null) {
					String number = (String) result;
					view.showPactNumber(number);
				} else {
					view.showToast("");
				}
			}

			@Override
			public void onFailure(String message) {

			}
		});
	}

	@Override
	public void deleteInvoiceItems(final String items) {
		execute(new ViewCallback.ResultCallback() {
			@Override
			public Object getData() {
				return InvoicePactManager.getInstance(view.getActivity()).deletePactItems(items);
			}

			@Override
			public void onSuccess(Object result) {
				if (result != null) {
					if (StringUtils.toInt(result) == 1) {
						view.onItemsDeleted();
					} else {
						view.showToast("");
					}
				} else {
					view.showToast("");
				}
			}

			@Override
			public void onFailure(String message) {

			}
		});
	}


	@Override
	public void deleteInvoice(final String guid) {
		execute(new ViewCallback.ResultCallback() {
			@Override
			public Object getData() {
				return InvoicePactManager.getInstance(view.getActivity()).deletePact(guid);
			}

			@Override
			public void onSuccess(Object result) {
				if (result != null) {
					if (StringUtils.toInt(result) == 1) {
						view.onDeleteSuccess();
					} else {
						view.showToast("");
					}
				} else {
					view.showToast("");
				}
			}

			@Override
			public void onFailure(String message) {

			}
		});
	}

	@Override
	public void doOCRInvoicePdf(String invoiceInfo) {
		DocumentFileUtil.recognizeInvoicePdf(view.getActivity(), invoiceInfo,
				new DocumentFileUtil.OcrCallback() {
					@Override
					public void onSuccess(HaoResult result) {
						// 将扫描结果转为 InvoiceItemPact，然后显示在视图上
						InvoiceItemPact item = new InvoiceItemPact();
						InvoiceEditHelper.setOCRResultToInvoiceItem(item, DocumentFileUtil.extractInvoiceFields(result));
						view.onInvoiceRecognized(item);
					}

					@Override
					public void onFailure() {
						view.refreshView();
					}
				});
	}


	@Override
	public void doOCRInvoicePicture(String imagePath) {
		// The photo is converted to Base64 and logged. Math.min keeps the logged substring within
		// bounds when the string is shorter than 50 characters.
		String base64 = ImageUtil.ImageToBase64(imagePath);
		Logger.log("[EditInvoicePays] 发票照片转为 Base64: " + base64.substring(0, Math.min(50, base64.length())) + "...");
		Map<String, Object> map = new HashMap<>();
		map.put("ImageBase64", base64);

		// Sends the Base64 text as the ImageBase64 parameter of a get request to
		// invoices/ocr_invoice.
		requestHelper.get(view.getActivity(), "invoices/ocr_invoice", map, new ApiCallback() {
			@Override
			public void onComplete() {

			}

			@Override
			public void onFailure(ApiResponse response) {
				view.showToast("解析发票内容失败");
			}

			@Override
			public void onSuccess(HaoResult result) {
				// 将扫描结果转为 InvoiceItemPact，然后显示在视图上
				InvoiceItemPact item = new InvoiceItemPact();
				// Performs the same conversion as the PDF path, so the view receives both kinds of
				// recognition in the same form.
				InvoiceEditHelper.setOCRResultToInvoiceItem(item, DocumentFileUtil.extractInvoiceFields(result));
				view.onInvoiceRecognized(item);
			}
		});
	}
}
