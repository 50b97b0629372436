/*
 * Team member records parsed from server results, carrying name, phone, status, role and a
 * two-character short name. Status drives a group label through setStatus, and that label is what
 * the suspension interface reports as the tag. parseJson reads fields nested under userIDLocal,
 * while parseJsonChecked reads the same fields from a flat result. A nested TeamRole enum lists
 * the role codes.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;

import app.util.StringUtils;

import com.sylatia.haoxilib.ui.pinyinsort.suspension.ISuspensionInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import base.BaseEntity;

public class TeamMember extends BaseEntity implements ISuspensionInterface, Serializable {

	/**
	 * Each element must be a HaoResult; a null list or any other element type throws and aborts
	 * the whole parse. Keys containing '>' reach into the userIDLocal object, while status, id and
	 * lastModifyTime come from the top level.
	 */
	public static List<TeamMember> parseJson(ArrayList json){
		List<TeamMember> temp=new ArrayList<>();
		for(Object objY:json) {

			HaoResult r = (HaoResult) objY;

			TeamMember temp1 = new TeamMember(r.findAsString("userIDLocal>username"), r.findAsString("userIDLocal>telephone"), r.findAsInt("status"));
			temp1.setUserRole(r.findAsInt("userIDLocal>userRole"));
			temp1.setUserRoleLocal(r.findAsString("userIDLocal>userRoleLocal"));
			temp1.setId(r.findAsInt("id"));
			temp1.setModifyTime(r.findAsString("lastModifyTime"));
			temp.add(temp1);
		}


		return temp;
	}
	/**
	 * Unlike parseJson, this reads flat keys and sets no modify time.
	 */
	public static List<TeamMember> parseJsonChecked(ArrayList json){
		List<TeamMember> temp=new ArrayList<>();
		for(Object objY:json) {

			HaoResult r = (HaoResult) objY;

			TeamMember temp1 = new TeamMember(r.findAsString("username"), r.findAsString("telephone"), r.findAsInt("status"));
			temp1.setUserRole(r.findAsInt("userRole"));
			temp1.setUserRoleLocal(r.findAsString("userRoleLocal"));
			temp1.setId(r.findAsInt("id"));
			temp.add(temp1);
		}


		return temp;
	}
	private String userName;

	private String phone;

	private String shortName;

	private String refusedDate;

	private int status;

	private String tagName;

	private int userRole;

	private String userRoleLocal;

	public TeamMember() {

	}

	/**
	 * Status goes through setStatus so that tagName is set from the start. For a name of two or
	 * more characters, shortName is the last two; for example, abcd gives cd. Shorter or blank
	 * names leave shortName null.
	 */
	public TeamMember(String userName,String phone,int status){
		this.userName=userName;
		this.phone=phone;
		setStatus(status);
		if(StringUtils.notBlank(userName) && userName.length()>1){
			this.shortName=userName.substring(userName.length()-2);
		}
	}


	public String getPhone() {
		return phone;
	}

	public String getRefusedDate() {
		return refusedDate;
	}

	public String getShortName() {
		return shortName;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public String getSuspensionTag() {

		return tagName;
	}
	public String getTagName() {
		return tagName;
	}
	public String getUserName() {
		return userName;
	}
	public int getUserRole() {
		return userRole;
	}

	public String getUserRoleLocal() {
		return userRoleLocal;
	}

	@Override
	public boolean isShowSuspension() {
		return true;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRefusedDate(String refusedDate) {
		this.refusedDate = refusedDate;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	/**
	 * Maps status 3, 1 and 2 to the pending, team-member and refused labels. Any other status
	 * leaves tagName as it was, which is null on a fresh object.
	 */
	public void setStatus(int status) {
		this.status = status;
		if(status==3){
			tagName="待审批";
		}else if(status==1){
			tagName="团队人员";
		}else if(status==2){
			tagName="已拒绝";
		}
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserRole(int userRole) {
		this.userRole = userRole;
	}
	public void setUserRoleLocal(String userRoleLocal) {
		this.userRoleLocal = userRoleLocal;
	}

	public enum TeamRole {
		ROLE_BOSS("老板",1),
		ROLE_FINANCE("财务",11),
		ROLE_SALES_DIRECTOR("经理",21),
		ROLE_SALES("员工",31),
		ROLE_PURCHASING("采购",41);

		/**
		 * Returns a new list on each call, in declaration order.
		 */
		public static List<TeamRole> getRoles(){
			List<TeamRole> temp=new ArrayList<>();
			temp.add(ROLE_BOSS);
			temp.add(ROLE_FINANCE);
			temp.add(ROLE_SALES_DIRECTOR);
			temp.add(ROLE_SALES);
			temp.add(ROLE_PURCHASING);
			return temp;
		}

		private String name;
		private int value;
		/**
		 * Not set by the constructor, so it stays null until setItems is called. Because it lives
		 * on an enum constant, one list is shared by every user of that role.
		 */
		private List<ModuleEntity> items;

		TeamRole(String name, int value) {
			this.name = name;
			this.value = value;
		}

		public List<ModuleEntity> getItems() {
			return items;
		}

		public String getName() {
			return name;
		}

		public int getValue() {
			return value;
		}

		public void setItems(List<ModuleEntity> items) {
			this.items = items;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setValue(int value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return value + "_" + name;
		}

	}
}
