package com.valvario.http.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Sale request, function id "8882". It carries one or more code lines plus buyer identity.
 */
public class LotteryTicketSaleNew extends BaseBean {
	
	public LotteryTicketSaleNew()
	{
		this.setFuncID("8882");
	}
	private String lotteryCode;
	private String periodID;
	private String idCardNo;
	private String realName;
	private String batchID;
	private List<String> lstCodes = new ArrayList<String>();
	
	/**
	 * idx and codes are joined with "_", the same separator TestSample splits on. Neither part is
	 * checked.
	 */
	public void add(String idx, String codes)
	{
		lstCodes.add(idx + "_" + codes);
	}
	
	/**
	 * @return the idCardNo
	 */
	public String getIdCardNo() {
		return idCardNo;
	}
	/**
	 * @param idCardNo the idCardNo to set
	 */
	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}
	/**
	 * @return the lotteryCode
	 */
	public String getLotteryCode() {
		return lotteryCode;
	}
	/**
	 * @param lotteryCode the lotteryCode to set
	 */
	public void setLotteryCode(String lotteryCode) {
		this.lotteryCode = lotteryCode;
	}
	/**
	 * @return the lstCodes
	 */
	public List<String> getLstCodes() {
		return lstCodes;
	}
	/**
	 * @param lstCodes the lstCodes to set
	 */
	public void setLstCodes(List<String> lstCodes) {
		this.lstCodes = lstCodes;
	}
	/**
	 * @return the periodID
	 */
	public String getPeriodID() {
		return periodID;
	}
	/**
	 * @param periodID the periodID to set
	 */
	public void setPeriodID(String periodID) {
		this.periodID = periodID;
	}
	/**
	 * @return the realName
	 */
	public String getRealName() {
		return realName;
	}
	/**
	 * @param realName the realName to set
	 */
	public void setRealName(String realName) {
		this.realName = realName;
	}

	
	@Override
	public String toXmlString() {
		// Returns null unless there is at least one code line and idCardNo, lotteryCode, periodID
		// and realName are non-empty. batchID and memo are not checked, so a null batchID is
		// written as the text "null".
		if ( (lstCodes.size() <= 0) || (idCardNo == null) || (idCardNo.length() <= 0) ||
			 (lotteryCode == null) || (lotteryCode.length() <= 0) || 
			 (periodID == null) || (periodID.length() <= 0) || 
			 (realName == null) || (realName.length() <= 0) )
		{
			return null;
		}
		
		// Field values are inserted as they are. A value holding a double quote, "<" or "&"
		// changes the XML structure.
		String xml = "<Req funcid=\"" + this.getFuncID() + "\" agent=\"" + this.getAgentCode() + "\" memo=\"" + this.getMemo();
		xml += "\" lottid=\"" + lotteryCode + "\" period=\"" + periodID + "\" idcard=\"" + idCardNo + "\" realname=\"";
		xml += realName + "\" batchid=\"" + this.batchID + "\">";
		
		// One <t c="..."/> is written per entry, in the order add was called.
		for (int i = 0; i < lstCodes.size(); i++)
		{
			xml += "<t c=\"" + lstCodes.get(i) + "\"/>";
		}
		
		xml += "</Req>";
		return xml;
	}
	/**
	 * @return the batchID
	 */
	public String getBatchID() {
		return batchID;
	}
	/**
	 * @param batchID the batchID to set
	 */
	public void setBatchID(String batchID) {
		this.batchID = batchID;
	}

	

}
