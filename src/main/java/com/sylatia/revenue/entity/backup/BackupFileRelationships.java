/*
 * Backup record for a file link, with a static parser that turns a list of HaoResult entries into
 * records. User IDs and timestamps are stored in fields inherited from BackupBaseEntity through
 * its setters.
 */
package com.sylatia.revenue.entity.backup;

import com.sylatia.HaoConnect.HaoResult;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.util2.Logger;

public class BackupFileRelationships extends BackupBaseEntity{

	private String authCode;
	private String contractUUID;
	private String fileName;
	private int fileType;
	private String foreignUUID;
	private String uuid;
	
	/**
	 * Returns an empty list, never null, for null or empty input; any element whose parsing throws
	 * is logged and skipped, and later elements are still parsed.
	 */
	public static List<BackupFileRelationships> parseJson(ArrayList reviseFileRelationships) {
		List<BackupFileRelationships> list=new ArrayList<>();
		if(reviseFileRelationships!=null&&reviseFileRelationships.size()>0){
			for(int i=0;i<reviseFileRelationships.size();i++){
				try{
					BackupFileRelationships be=new BackupFileRelationships();
					// The incoming list is raw, so each element is cast to HaoResult; an element
					// of another type throws ClassCastException into the catch below. Further
					// down, userID and opUserID are read as ints and stored as decimal text, e.g.
					// 42 becomes "42".
					HaoResult result=(HaoResult) reviseFileRelationships.get(i);
//					uuid
					be.setUuid(StringUtils.toTrimmedString(result.find("uuid")));
//					fileType
					be.setFileType(StringUtils.toInt(result.find("fileType")));
//					foreignUUID
					be.setForeignUUID(StringUtils.toTrimmedString(result.find("foreignUUID")));
//					fileName
					be.setFileName(StringUtils.toTrimmedString(result.find("fileName")));
//					authCode
					be.setAuthCode(StringUtils.toTrimmedString(result.find("authCode")));
//					contractUUID
					be.setContractUUID(StringUtils.toTrimmedString(result.findAsString("contractUUID")));
//					userID
					be.setUserID(""+result.findAsInt("userID"));
//					opUserID
					be.setOpUserID(""+result.findAsInt("opUserID"));
					
//					createTime
					be.setCreateTime(StringUtils.toTrimmedString(result.find("createTime")));
//					lastModifyTime
					be.setLastModifyTime(StringUtils.toTrimmedString(result.find("lastModifyTime")));
					
					// The record is added only after every field is set, so a failure partway
					// leaves no half-filled entry in the list.
					list.add(be);
				}catch(Exception e){
					Logger.e(e.getMessage(),e);
				}
			}
		}
		return list;
	}
	
	public String getAuthCode() {
		return authCode;
	}
	public String getContractUUID() {
		return contractUUID;
	}
	public String getFileName() {
		return fileName;
	}
	public int getFileType() {
		return fileType;
	}
	
	
	
	public String getForeignUUID() {
		return foreignUUID;
	}
	
	
	public String getUuid() {
		return uuid;
	}
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
	public void setContractUUID(String contractUUID) {
		this.contractUUID = contractUUID;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setFileType(int fileType) {
		this.fileType = fileType;
	}
	
	public void setForeignUUID(String foreignUUID) {
		this.foreignUUID = foreignUUID;
	}
	
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	
	
	
}
