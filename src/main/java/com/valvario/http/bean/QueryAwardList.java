package com.valvario.http.bean;

/**
 * Paged request, function id "8382". page, recordCount and totalPage are all sent as attributes.
 */
public class QueryAwardList extends BaseBean {
	public QueryAwardList()
	{
		this.setFuncID("8382");
	}
	
	private String lotteryCode;
	private String periodID;
	/**
	 * Starts at 1. setPage does no range check, so 0 or a negative value is sent as is.
	 */
	private int page = 1;
	/**
	 * recordCount and totalPage go out as "counts" and "totals". They stay 0 unless set, because
	 * call does not fill them from the reply.
	 */
	private int recordCount = 0;
	private int totalPage = 0;
	
	@Override
	public String toXmlString() {
		// Returns null if lotteryCode or periodID is null or empty.
		if ( (this.lotteryCode == null) || (lotteryCode.length() <= 0) ||
			 (this.periodID == null) || (this.periodID.length() <= 0) )
		{
			return null;
		}
		
		String xml = "<Req funcid=\"" + this.getFuncID() + "\" agent=\"" + this.getAgentCode() + "\" memo=\"" + this.getMemo();
		// The game attribute here is "lottery", not "lottid".
		xml += "\" lottery=\"" + this.lotteryCode + "\" period=\"" + this.periodID + "\" page=\"" + this.page ;
		xml += "\" counts=\"" + this.recordCount + "\" totals=\"" + this.totalPage + "\">";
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
	/**
	 * @return the page
	 */
	public int getPage() {
		return page;
	}
	/**
	 * @param page the page to set
	 */
	public void setPage(int page) {
		this.page = page;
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
	 * @return the recordCount
	 */
	public int getRecordCount() {
		return recordCount;
	}
	/**
	 * @param recordCount the recordCount to set
	 */
	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}
	/**
	 * @return the totalPage
	 */
	public int getTotalPage() {
		return totalPage;
	}
	/**
	 * @param totalPage the totalPage to set
	 */
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	
	
}
