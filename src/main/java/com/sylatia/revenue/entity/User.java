/*
 * Profile of the signed-in user: company, role, contact, login and auth fields on top of
 * BaseEntity. Two getters fill their value lazily: cash time from the company table repository,
 * and login way from a saved preference. Admin status is derived from ids rather than stored. The
 * nested Role enum maps numeric role codes to roles, using the same codes as TeamMember.TeamRole
 * plus NONE for 0.
 */
package com.sylatia.revenue.entity;

import com.sylatia.revenue.AppContext;

import app.util.StringUtils;

import app.util2.PrefsUtils;

import base.BaseEntity;

import app.dao.CompanyTableRepository;

public class User extends BaseEntity {

	public enum Role {
		BOSS("老板",1),
		FINCIAL("财务",11),
		MANAGER("经理",21),
		EMPLOYEE("员工",31),
		PURCHASING("采购",41),
		NONE("其它",0);

		/**
		 * Any code other than 1, 11, 21, 31 and 41, including 0 and negatives, returns NONE.
		 */
		public static Role getRole(int value){
			switch (value){
				case 1:
					return BOSS;
				case 11:
					return FINCIAL;
				case 21:
					return MANAGER;
				case 31:
					return EMPLOYEE;
				case 41:
					return PURCHASING;
				default:
					return NONE;
			}
		}

		private String name;
		private int value;

		Role(String name, int value) {
			this.name = name;
			this.value = value;
		}

		public String getName() {
			return name;
		}

		public int getValue() {
			return value;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setValue(int value) {
			this.value = value;
		}


	}
	
	public static int BANNED_STATUS = 0;
	public static int CLEAN_DATA_ALL = 1;
	public static int CLEAN_DATA_WITHOUT_CUSTOMER = 2;
	private int adminUserId;
	private String authCode;
	private String cashTime;
	private int companyId;
	private String companyName;
	private boolean demoData;
	private String email;
	private boolean isAdmin;
	private int isAuth;
	private String loginUserId;
	private String loginWay;
	private String myMode;
	private String password;
	private String phone;
	private int roleId;
	private String roleLocal;
	private String userName;
	
	public int getAdminUserId() {
		return adminUserId;
	}
	
	@Override
	public String getAuthCode() {
		return authCode;
	}
	
	/**
	 * A null or blank value triggers a repository query using the app context, and the result is
	 * cached in the field. If the query also returns blank, every later call queries again.
	 */
	public String getCashTime() {
		if (StringUtils.isBlank(cashTime)) {
			cashTime = new CompanyTableRepository(AppContext.getInstance()).getFirstCashTime();
		}
		return cashTime;
	}
	public int getCompanyId() {
		return companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getEmail() {
		return email;
	}

	public int getIsAuth() {
		return isAuth;
	}
	
	public String getLoginUserId() {
		return loginUserId;
	}
	
	/**
	 * Only null triggers the preference read, so an empty string set earlier is kept.
	 */
	public String getLoginWay() {
		if(loginWay == null){
			// 从本地偏好中读取上次的登录方式
			loginWay = PrefsUtils.getPref("LAST_LOGIN_WAY");
		}
		return loginWay;
	}

	public String getMyMode() {
		return myMode;
	}

	public String getPassword() {
		return password;
	}
    
	public String getPhone() {
		return phone;
	}

	public int getRoleId() {
		return roleId;
	}

	public String getRoleLocal() {
		return roleLocal;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Compares getId() with adminUserId; the flag passed to setAdmin plays no part. With
	 * adminUserId left at 0, only an entity whose id is 0 counts as admin.
	 */
	public boolean isAdmin() {
		if (this.getId() == adminUserId) {
			return true;
		}
		return false;
	}
	
	public boolean isDemoData() {
		return demoData;
	}
	
	public void setAdmin(boolean isAdmin) {
		this.isAdmin = isAdmin;
	}

	public void setAdminUserId(int adminUserId) {
		this.adminUserId = adminUserId;
	}

	/**
	 * Overrides BaseEntity's setter and stores the code in User's own field, which getAuthCode
	 * also reads.
	 */
	@Override
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
	
	public void setCashTime(String cashTime) {
		this.cashTime = cashTime;
	}
	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	
	public void setDemoData(boolean demoData) {
		this.demoData = demoData;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setIsAuth(int isAuth) {
		this.isAuth = isAuth;
	}

	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}

	public void setLoginWay(String loginWay) {
		this.loginWay = loginWay;
	}

	public void setMyMode(String myMode) {
		this.myMode = myMode;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	public void setRoleLocal(String roleLocal) {
		this.roleLocal = roleLocal;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
