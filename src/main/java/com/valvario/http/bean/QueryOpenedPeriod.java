/*
 * Builds a request for one lottery. toXmlString wraps a lottery element that carries only lottid.
 */
package com.valvario.http.bean;

public class QueryOpenedPeriod extends BaseBean {
	public QueryOpenedPeriod()
	{
		setFuncID("8201");
	}
	
	private String lotteryCode;

	@Override
	public String toXmlString() 
	{
		// Returns null until setLotteryCode has been given a non-empty value.
		if ( (lotteryCode == null) || (lotteryCode.length() <= 0) )
		{
			return null;
		}
		
		String xml = "<Req funcid=\"" + this.getFuncID() + "\" agent=\"" + this.getAgentCode() + "\" memo=\"" + this.getMemo() + "\">";
		xml += "<lottery lottid=\"" + lotteryCode + "\"/>";
		xml += "</Req>";
		
		return xml;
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
}
