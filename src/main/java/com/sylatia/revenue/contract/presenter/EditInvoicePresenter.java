/*
 * Drives an invoice edit screen. Each data method wraps one InvoiceManager or ContractManager call
 * in a ViewCallback.ResultCallback that it hands to the inherited execute method. The callback's
 * onSuccess then turns the result into one view callback or a toast. The two OCR methods do not
 * use execute. The PDF path goes through DocumentFileUtil.recognizeInvoicePdf, and the photo path
 * encodes the image to Base64 and sends it with the shared requester. Both paths map the reply
 * through DocumentFileUtil.extractInvoiceFields and InvoiceEditHelper into a fresh InvoicesItems
 * for view.onInvoiceRecognized. Every method reads the inherited view field, so the factory or
 * members injector must have set it before any call.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.InvoiceEditHelper;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSender;
import app.api2.RequestSenderImpl;

import app.util.StringUtils;

import app.util2.DocumentFileUtil;
import app.util2.Logger;

import app.share.ViewCallback;

import app.contract.InvoiceContract;

import revenue.service.ContractManager;
import revenue.service.InvoiceManager;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import com.sylatia.revenue.dagger.scope.ActivityScope;

/**
 * EditInvoicePresenter：管理发票创建/编辑/OCR 识别。<br/>
 * 操作：添加发票（saveInvoices）、删除发票（deleteInvoices）、查询发票总额（getInvoicedTotal）、
 *       生成发票编号（generateInvoiceNumber）、OCR 识别发票照片（invoices/ocr_invoice）、
 *       OCR 识别 PDF 发票（DocumentFileUtil）、删除发票明细项。<br/>
 * OCR 调用链：{@link #doOCRInvoicePicture} → ImageUtil.ImageToBase64 → RequestSender.get
 *             → DocumentFileUtil.extractInvoiceFields。
 */
@ActivityScope
public class EditInvoicePresenter extends BasePresenter<InvoiceContract.InvoiceView>
        implements InvoiceContract.InvoicePresenter {

    /**
     * One RequestSenderImpl per presenter, created with the instance; doOCRInvoicePicture is the
     * only method here that sends through it.
     */
    public final RequestSender requester = new RequestSenderImpl();

    /**
     * Takes no arguments; the view is set afterwards by BasePresenter_MembersInjector.injectView,
     * so methods that read view need that injection to have happened first.
     */
    @Inject
    public EditInvoicePresenter() {}

    /**
     * Deletes a single invoice line by guid. The result is read as an int status where only 1
     * counts as deleted; any other status, or a null result, shows an empty toast.
     */
    @Override
    public void deleteInvoiceItem(final String guid) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                return InvoiceManager.getInstance(view.getActivity()).deleteInvoiceItem(guid);
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    int status = StringUtils.toInt(data);
                    if (status == 1) {
                        view.onInvoiceItemDeleted();
                    } else {
                        view.showToast("");
                    }
                } else {
                    view.showToast("");
                }
            }

            @Override
            public void onFailure(String error) {
                // A failure is only logged, so the view gets no callback and keeps its current
                // state.
                Logger.error("[EditInvoice] \u5220\u9664\u53d1\u7968\u9879\u5931\u8d25: " + error);
            }
        });
    }

    @Override
    public void doOCRInvoicePdf(String filePath) {
        // PDF recognition runs through DocumentFileUtil with its own callback instead of through
        // execute.
        DocumentFileUtil.recognizeInvoicePdf(view.getActivity(), filePath, new DocumentFileUtil.OcrCallback() {
            @Override
            public void onSuccess(HaoResult body) {
                // PDF 识别结果逐字段填入 InvoicesItems
                InvoicesItems invoicesItem = new InvoicesItems();
                // A new InvoicesItems is filled on each success, so the item handed to the view is
                // never one the screen already holds.
                InvoiceEditHelper.setOCRResultToInvoiceItem(invoicesItem, DocumentFileUtil.extractInvoiceFields(body));
                view.onInvoiceRecognized(invoicesItem);
            }

            @Override
            public void onFailure() {
                // A failed PDF recognition shows no message; the view is only refreshed.
                view.refreshView();
            }
        });
    }

    @Override
    public void doOCRInvoicePicture(String fileUri) {
        // 照片转 Base64 并调接口识别发票
        String image = ImageUtil.ImageToBase64(fileUri);
        // Logs at most the first 50 characters; Math.min keeps substring in range for shorter
        // text, e.g. a 30-character string logs all 30. The length call needs ImageToBase64 to
        // return a non-null string.
        Logger.debug("[EditInvoice] \u53d1\u7968\u7167\u7247\u8f6c\u4e3a Base64: " + image.substring(0, Math.min(50, image.length())) + "...");
        Map<String, Object> params = new HashMap<>();
        // The whole encoded image travels as the ImageBase64 parameter of the GET request.
        params.put("ImageBase64", image);
        // 调用后端 ocr_invoice 接口进行发票 OCR
        requester.get(view.getActivity(), "invoices/ocr_invoice", params, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult body) {
                InvoicesItems invoicesItem = new InvoicesItems();
                // Same mapping as the PDF path, so photo and PDF recognition give the view items
                // of one shape.
                InvoiceEditHelper.setOCRResultToInvoiceItem(invoicesItem, DocumentFileUtil.extractInvoiceFields(body));
                view.onInvoiceRecognized(invoicesItem);
            }

            @Override
            public void onFailure(ApiResponse error) {
                // Unlike the PDF path, a failed photo request shows a toast; onComplete below does
                // nothing.
                view.showToast("\u89e3\u6790\u53d1\u7968\u5185\u5bb9\u5931\u8d25");
            }

            @Override
            public void onComplete() {}
        });
    }

    @Override
    public void addInvoice(final Invoices invoices) {
        // 保存发票
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                return InvoiceManager.getInstance(view.getActivity()).saveInvoices(invoices);
            }

            // Any non-null result from saveInvoices goes to onInvoiceSaved unchanged, whatever its
            // type; only null counts as failure and shows an empty toast.
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    view.onInvoiceSaved(data);
                } else {
                    view.showToast("");
                }
            }

            @Override
            public void onFailure(String error) {
                // The failure is only logged; the view is not told.
                Logger.error("[EditInvoice] \u6dfb\u52a0\u53d1\u7968\u5931\u8d25: " + error);
            }
        });
    }

    @Override
    public void queryInvoice(final String guid) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                return InvoiceManager.getInstance(view.getActivity()).getInvoiceWithItems(guid);
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // The result must be an Invoices; any other non-null type would throw
                    // ClassCastException here.
                    Invoices invoices = (Invoices) data;
                    view.onInvoiceLoaded(invoices);
                } else {
                    view.showToast("\u672a\u52a0\u8f7d\u5230\u53d1\u7968\u4fe1\u606f");
                }
            }

            @Override
            public void onFailure(String error) {
                Logger.error("[EditInvoice] \u67e5\u8be2\u53d1\u7968\u5931\u8d25: " + error);
            }
        });
    }

    @Override
    public void loadContract(final String contractId) {
        // 根据合同 ID 查询合同信息
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                // ContractManager is obtained without a context, unlike every InvoiceManager call
                // in this presenter.
                return ContractManager.getInstance().getContractOrPlaceholder(contractId);
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // A non-null result must be a Contract, or the cast throws.
                    Contract contract = (Contract) data;
                    view.onContractLoaded(contract);
                } else {
                    view.showToast("");
                }
            }

            @Override
            public void onFailure(String error) {
                Logger.error("[EditInvoice] \u52a0\u8f7d\u5408\u540c\u5931\u8d25: " + error);
            }
        });
    }

    @Override
    public void deleteInvoice(final String guid) {
        // 删除当前发票记录
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                // Deletes the whole invoice record, not one line as deleteInvoiceItem does.
                return InvoiceManager.getInstance(view.getActivity()).deleteInvoices(guid);
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    int status = StringUtils.toInt(data);
                    // Only status 1 reaches onDeleteSuccess; any other value shows an empty toast.
                    if (status == 1) {
                        view.onDeleteSuccess();
                    } else {
                        view.showToast("");
                    }
                } else {
                    view.showToast("");
                }
            }

            // A failure is neither logged nor shown, unlike most other calls in this presenter.
            @Override
            public void onFailure(String error) {
                // 删除失败无特殊处理
            }
        });
    }

    @Override
    public void queryInvoiceTotal(final String pactId) {
        // 查询该合同的发票总金额
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                // The total is looked up by pactId, not by an invoice guid.
                return InvoiceManager.getInstance(view.getActivity()).getInvoicedTotal(pactId);
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    double invoiceTotal = StringUtils.toDouble(data);
                    view.setInvoicedFee(invoiceTotal);
                } else {
                    view.showToast("");
                }
            }

            @Override
            public void onFailure(String error) {
                Logger.error("[EditInvoice] \u67e5\u8be2\u53d1\u7968\u603b\u989d\u5931\u8d25: " + error);
            }
        });
    }

    @Override
    public void loadInvoiceNumber() {
        // 生成发票编号
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                return InvoiceManager.getInstance(view.getActivity()).generateInvoiceNumber();
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // A non-null result must be a String, or the cast throws before
                    // showInvoiceNumber.
                    String invoiceNum = (String) data;
                    view.showInvoiceNumber(invoiceNum);
                } else {
                    view.showToast("");
                }
            }

            @Override
            public void onFailure(String error) {
                // 生成编号失败无特殊处理
            }
        });
    }
}
