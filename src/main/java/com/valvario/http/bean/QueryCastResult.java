/*
 * Builds a self-closing Req element that names a lottery and a batch by attributes, for
 * BaseBean.call to send.
 */
package com.valvario.http.bean;

public class QueryCastResult extends BaseBean {

	public QueryCastResult()
	{
		setFuncID("8883");
	}
	
	/**
	 * Both fields start as "" rather than null, so an unset field fails the length check in
	 * toXmlString.
	 */
	private String batchID = "";
	private String lotteryCode = "";
	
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

	@Override
	public String toXmlString() {
		
		// Returns null if either field is empty or was set to null.
		if ( (lotteryCode == null) || (lotteryCode.length() <= 0) ||
				 (batchID == null) || (batchID.length() <= 0) )
		{
			return null;
		}
		
		String xml = "<Req funcid=\"" + this.getFuncID() + "\" agent=\"" + this.getAgentCode() + "\" memo=\"" + this.getMemo();
		// The Req element closes itself here, with lottid and batchid as attributes and no
		// children.
		xml += "\" lottid=\"" + this.getLotteryCode() + "\" batchid=\"" + this.getBatchID() + "\"/>";

		return xml;
	}

	
}
