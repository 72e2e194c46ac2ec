/*
 * Builds the request XML for function id 8304 from a lottery code and a period id, with the agent
 * code and memo the base bean supplies; toXmlString returns null until both fields hold non-empty
 * strings.
 */
package com.valvario.http.bean;

public class QuerySaleFileReady extends BaseBean {

	public QuerySaleFileReady()
	{
		// Set in the constructor, so every instance sends funcid 8304.
		setFuncID("8304");
	}
	private String lotteryCode;
	private String periodID;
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
	
	
	@Override
	public String toXmlString() {
		// Either field null or empty yields null instead of a partial request.
		if ( (lotteryCode == null) || (lotteryCode.length() <= 0) ||
			 (periodID == null) || (periodID.length() <= 0) )
		{
			return null;
		}
		String xml = "<Req funcid=\"" + this.getFuncID() + "\" agent=\"" + this.getAgentCode() + "\" memo=\"" + this.getMemo() + "\">";
		// For example, lotteryCode "A" and periodID "B" give <lottery lottid="A" perdid="B"/>.
		xml += "<lottery lottid=\"" + this.getLotteryCode() + "\" perdid=\"" + this.getPeriodID() + "\"/>";
		xml += "</Req>";
		return xml;
	}

}
