/*
 * Drops the shared instance of each service and store listed so that later accessors build new
 * ones with new DAOs.
 */
package revenue.service;

import app.customer.CustomerStore;

import app.api.FileService;

public final class ManagerResetter {

    /**
     * 清空所有单例实例
     */
    public static void resetAll() {
        // This statistics ContractManager is a different class from the ContractManager of this
        // package cleared further down.
        app.revenue.statistics.ContractManager.clearInstance();
        app.revenue.statistics.ContractStatisticsManager.clearInstance();
        app.revenue.statistics.ProfitStatisticsManager.clearInstance();
        ExpendLocalStore.resetInstance();
        BackupManager.resetInstance();
        CashFlowService.resetInstance();

        ContractManager.clearInstance();
        PactManager.clearInstance();
        CustomerManager.resetInstance();
        ExpendPlanManager.resetInstance();
        InvoiceManager.resetInstance();
        InvoicePactManager.resetInstance();
        ReportCalculator.resetInstance();
        PayableCategoryManager.resetInstance();
        RecordManager.resetInstance();
        ProjectService.resetInstance();
        ProjectStatsService.resetInstance();
        ReceiverService.resetInstance();
        ExpendService.resetInstance();
        ReceiverPlanService.reset();
        ExpendPlanService.reset();
        ReceivableService.reset();
        FileService.resetInstance();
        CustomerStore.reset();
    }
}
