/*
 * Assembles a project from its linked contracts, pacts and expenditures and derives its money
 * totals. Links live in a relation table keyed by project uuid and relation type: 1 for contracts,
 * 11 for pacts and 13 for expenditures. load fetches each list and then sums fees, receipts,
 * invoices and tax across them. list reloads every search hit through load, and closeProject
 * refuses to close while any contract or pact is still active. addMissingRelations inserts
 * relation rows only for bridge records that are not already linked.
 */
package revenue.service;

import android.content.Context;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ProjectRelationTable;
import com.sylatia.revenue.entity.BridgeData;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.dao.ContractRepository;
import app.dao.ExpendDao;
import app.dao.PactDao;
import app.dao.ProjectDbHelper;
import app.dao.ProjectRelationDbHelper;
import app.util.StringUtils;
import app.util2.DateUtils;

public class ProjectService implements CrudService<Project> {

	public ProjectDbHelper projectDao;
	public ProjectRelationDbHelper relationDao;
	public ContractRepository contractDao;
	public PactDao pactDao;
	public ExpendDao expendDao;
	/**
	 * Created lazily and shared. resetInstance clears it so the next getInstance rebuilds the DAOs
	 * from the context given then.
	 */
	public static ProjectService instance;
	
	public ProjectService(Context context) {
		this.projectDao = new ProjectDbHelper(context);
		this.relationDao = new ProjectRelationDbHelper(context);
		this.contractDao = new ContractRepository(context);
		this.pactDao = new PactDao(context);
		this.expendDao = new ExpendDao(context);
	}
	
	public static synchronized ProjectService getInstance(Context context) {
		if (instance == null) {
			instance = new ProjectService(context);
		}
		return instance;
	}
	
	public static void resetInstance() {
		instance = null;
	}
	
	public void updateRelation(String fromUUID, String toUUID) {
		relationDao.invalidateRelation(fromUUID,toUUID);
	}
	
	/**
	 * Only the project row is deleted; relation rows are not touched here.
	 */
	public int deleteProject(String guid) {
		projectDao.deleteByUuid(guid);
		return 1;
	}

	/**
	 * Relation type 1 yields contract uuids. A uuid whose contract does not load is dropped rather
	 * than kept as null.
	 */
	public final void loadContracts(Project project) {
        //查找合同列表
		List<String> contractUUIDs = relationDao.getForeignUuids(project.getGuid(), 1);
		List<Contract> contracts = new ArrayList<>();
		for (String UUID : contractUUIDs) {
			Contract contract = contractDao.findByUuid(UUID);
			if (contract != null) {
				contracts.add(contract);
			}
		}
		project.setContracts(contracts);
	}

	/**
	 * The project must exist, since its guid is read while loading contracts. The three load steps
	 * must run first because the sums below read the lists they set.
	 */
	public Project load(String guid) {
		Project project = projectDao.findProjectByUuid(guid);
		loadContracts(project);
		loadPacts(project);
		loadExpends(project);
		double contractfee = 0;
		double receiveFee = 0;
		double invoicefee = 0;
		double taxFee = 0;
		for (Contract contract : project.getContracts()) {
			if (contract == null) {
				continue;
			}
			contractfee += contract.getFee();
			receiveFee += contract.getReceivedFee();
			invoicefee += contract.getInvoiceTotal(true);
			List<Invoices> invoices = contract.getInvoices();
			for (Invoices invoice : invoices) {
				double rate = invoice.getInvoiceRate();
				List<InvoicesItems> itemsList = invoice.getInvoicesItemsList();
				for (InvoicesItems item : itemsList) {
					// The rate is a percentage, so an item of 1000 at rate 6 adds 60 of tax.
					taxFee += item.getInvoiceFee() * rate / 100.0;
				}
			}
		}

		double pactFee = 0;
		double pactInvoiceTotal = 0;
		double paidFee = 0;
		double pactTax = 0;
		for (Pact pact : project.getPacts()) {
			if (pact == null)
				continue;
			pactFee += pact.getFee();
			paidFee += pact.getReceivedFee();
			pactInvoiceTotal += pact.getInvoiceTotal();
			List<InvoicePact> invoices = pact.getInvoices();
			for (InvoicePact invoice : invoices) {
				double rate = invoice.getInvoiceRate();
				List<InvoiceItemPact> pactItems = invoice.getInvoicesItemsList();
				for (InvoiceItemPact item : pactItems) {
					pactTax += item.getInvoiceFee() * rate / 100.0;
				}
			}
		}

		// Each expenditure counts toward both the pact fee and the paid fee, raising spend and
		// cash out by the same amount.
		for (Expend expend : project.getExpends()) {
			pactFee += expend.getFee();
			paidFee += expend.getFee();
		}
		project.setContractFee(contractfee);
		project.setReceivedFee(receiveFee);
		project.setPactFee(pactFee);
		project.setPaidFee(paidFee);
		// Example: received 8000 and paid 5000 give a cash flow of 3000. A contract fee of 10000
		// and a pact fee of 7500 give a profit of 25 percent.
		project.setCashFlow(receiveFee - paidFee);
		// With a contract fee of 0 the double division yields NaN or infinity, which the check
		// below replaces with 0.
		project.setProfitPercent((contractfee - pactFee) / contractfee * 100.0);
		if (contractfee == 0) {
			project.setProfitPercent(0);
		}
		project.setInvoiceFee(invoicefee);
		project.setTaxFee(taxFee);
		project.setPactInvoice(pactInvoiceTotal);
		project.setPactTax(pactTax);
		return project;
	}

	public final void loadExpends(Project project) {
		List<String> pactUUIDs = relationDao.getForeignUuids(project.getGuid(), 13);
		List<Expend> expends = new ArrayList<>();
		for (String UUID : pactUUIDs) {
			Expend expend = expendDao.findByUuid(UUID);
			if (expend != null) {
				expends.add(expend);
			}
		}
		project.setExpends(expends);
	}

	public List<Project> list(int status, Project project) {
		// Each hit is reloaded in full through load, so every project costs its own relation and
		// row queries.
		List<Project> list = projectDao.searchProjects(status, 10000, project);
		List<Project> result = new ArrayList<Project>();
		if (list.size() > 0) {
			for (Project _project : list) {
				result.add(load(_project.getGuid()));
			}
		}
		return result;
	}

	public final void loadPacts(Project project) {
		List<String> pactUUIDs = relationDao.getForeignUuids(project.getGuid(), 11);
		List<Pact> pacts = new ArrayList<>();
		for (String UUID : pactUUIDs) {
			Pact pact = pactDao.getFirstByUuid(UUID);
			if (pact != null) {
				pacts.add(pact);
			}
		}
		project.setPacts(pacts);
	}

	/**
	 * Contracts are checked first: the method returns -1 as soon as any contract is signed or
	 * checked in, and -2 if a pact is. Only when neither is active is the status set to 99 and
	 * saved, returning 1.
	 */
	public int closeProject(Project project) {
		List<Contract> mcontracts = project.getContracts();
		for (Contract contract : mcontracts) {
			ContractStatus status = ContractStatus.getContractStatus(contract.getStatus());
			switch (status) {
				case SIGNEDNOW:
				case HASCHECKEDIN:
					return -1;
				default:
					break;
			}
		}
		List<Pact> pacts = project.getPacts();
		for (Pact pact : pacts) {
			PactStatus status = PactStatus.getPactStatus(pact.getStatus());
			switch (status) {
				case HASCHECKEDIN:
				case SIGNEDNOW:
					return -2;
				default:
					break;
			}
		}
		project.setStatus(99);
		projectDao.updateProject(project);
		return 1;
	}

	/**
	 * Builds a valid relation row owned and operated by the current user, who must be signed in.
	 * It gets a fresh random uuid and subversion 0, and its type comes from the bridge record.
	 */
	public void addBridgeRelation(String projectUUID, BridgeData data) {

		ProjectRelationTable pr = new ProjectRelationTable();
		long mId = AppContext.getInstance().getCurrentUser().getId();
		pr.setUserID(mId);
		pr.setOpUserID(mId);
		pr.setCreateTime(DateUtils.getNowTime());
		pr.setLastModifyTime(DateUtils.getNowTime());
		pr.setForeignUUID(data.getGuid());
		pr.setRelationType(data.getDataType());
		pr.setProjectUUID(projectUUID);
		pr.setAuthCode(AppContext.getInstance().getAuthCode());
		pr.setSubversion(0);
		pr.setUuid(UUID.randomUUID().toString());
		pr.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
		relationDao.insertRelation(pr);
	}

	/**
	 * Builds the same row as addBridgeRelation, with the foreign uuid and type passed in directly.
	 */
	public void addRelation(String projectUUID, String foreignUUID, int type) {
		ProjectRelationTable pr = new ProjectRelationTable();
		long mId = AppContext.getInstance().getCurrentUser().getId();
		pr.setUserID(mId);
		pr.setOpUserID(mId);
		pr.setCreateTime(DateUtils.getNowTime());
		pr.setLastModifyTime(DateUtils.getNowTime());
		pr.setForeignUUID(foreignUUID);
		pr.setRelationType(type);
		pr.setProjectUUID(projectUUID);
		pr.setAuthCode(AppContext.getInstance().getAuthCode());
		pr.setSubversion(0);
		pr.setUuid(UUID.randomUUID().toString());
		pr.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
		relationDao.insertRelation(pr);
	}

	/**
	 * Matching uses BridgeData.equals against each linked object of the same type, and a match
	 * jumps through the labelled continue to the next bridge record. Types other than 1, 11 and 13
	 * are always inserted. The returned project was loaded before any insert, so new links are not
	 * in it.
	 */
	public Project addMissingRelations(String projectUUID, List<BridgeData> relations) {
		Project project = load(projectUUID);
		Loop:
		for(BridgeData data : relations){
			switch (data.getDataType()){
				case 1:
					List<Contract> contracts = project.getContracts();
					for(Contract contract : contracts){
						if(data.equals(contract)){
							continue Loop;
						}
					}
					addBridgeRelation(projectUUID, data);
					break;
				case 11:
					List<Pact> pacts = project.getPacts();
					for(Pact pact : pacts){
						if(data.equals(pact)){
							continue Loop;
						}
					}
					addBridgeRelation(projectUUID, data);
					break;
				case 13:
					List<Expend> expends = project.getExpends();
					for(Expend expend : expends){
						if(data.equals(expend)){
							continue Loop;
						}
					}
					addBridgeRelation(projectUUID, data);
					break;
				default:
					addBridgeRelation(projectUUID, data);
					break;
			}
		}
		return project;
	}

	/**
	 * A blank guid inserts and any other guid updates. The result is always 1.
	 */
	public int save(Project project) {
		if (StringUtils.isBlank(project.getGuid())) {
			projectDao.insertProject(project);
		} else {
			projectDao.updateProject(project);
		}
		return 1;
	}
	
}
