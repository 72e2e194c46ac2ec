package com.valvario.http.bean;

import com.valvario.http.client.RbcHttpClient;
import com.valvario.http.client.RbcResultInfo;

/**
 * Holds the fields shared by every request. Subclasses set funcID in their constructor and build
 * the body in toXmlString.
 */
public abstract class BaseBean {
	/**
	 * This value is used when setAgentCode is never called.
	 */
	private String agentCode = "6666";
	private String funcID;
	private String errCode;
	private String errDesc;
	private String memo = "";
	
	/**
	 * @return the errCode
	 */
	public String getErrCode() {
		return errCode;
	}
	/**
	 * @param errCode the errCode to set
	 */
	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}
	/**
	 * @return the errDesc
	 */
	public String getErrDesc() {
		return errDesc;
	}
	/**
	 * @param errDesc the errDesc to set
	 */
	public void setErrDesc(String errDesc) {
		this.errDesc = errDesc;
	}
	/**
	 * @return the agentCode
	 */
	public String getAgentCode() {
		return agentCode;
	}
	/**
	 * @param agentCode the agentCode to set
	 */
	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}
	/**
	 * @return the funcID
	 */
	public String getFuncID() {
		return funcID;
	}
	/**
	 * @param funcID the funcID to set
	 */
	public void setFuncID(String funcID) {
		this.funcID = funcID;
	}
	/**
	 * @return the memo
	 */
	public String getMemo() {
		return memo;
	}
	/**
	 * @param memo the memo to set
	 */
	public void setMemo(String memo) {
		this.memo = memo;
	}

	public abstract String toXmlString();
	
	/**
	 * Copies the reply's error code and description onto this bean. On an exception, errCode
	 * becomes "9999" and "" is returned.
	 */
	public String call(String url, String md5Key)
	{
		try
		{
			RbcResultInfo rep = RbcHttpClient.callCptService(url, this.toXmlString(), md5Key);
			this.errCode = rep.getErrCode();
			this.errDesc = rep.getErrDesc();
			return rep.getXmlMsg();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			this.errCode = "9999";
			this.errDesc = "调用出现异常";
			return "";
		}
	}
}
