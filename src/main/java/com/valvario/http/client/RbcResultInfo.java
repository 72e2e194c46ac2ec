package com.valvario.http.client;

/**
 * The service's reply: the error code and description from the root element's errcode and
 * errdesc attributes, and the whole reply text.
 */
public class RbcResultInfo {
	private String errCode;
	private String errDesc;
	private String xmlMsg;
	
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
	 * @return the xmlMsg
	 */
	public String getXmlMsg() {
		return xmlMsg;
	}
	/**
	 * @param xmlMsg the xmlMsg to set
	 */
	public void setXmlMsg(String xmlMsg) {
		this.xmlMsg = xmlMsg;
	}
}
