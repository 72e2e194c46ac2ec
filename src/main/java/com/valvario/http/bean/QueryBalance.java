/*
 * Builds a request that carries only funcid, agent and memo, with no child elements.
 */
package com.valvario.http.bean;

public class QueryBalance extends BaseBean {
	public QueryBalance()
	{
		setFuncID("8305");
	}
	
	@Override
	public String toXmlString() 
	{
		// It has no fields to check, so this never returns null.
		String xml = "<Req funcid=\"" + this.getFuncID() + "\" agent=\"" + this.getAgentCode() + "\" memo=\"" + this.getMemo() + "\">";
		xml += "</Req>";
		
		return xml;	
	}

}
