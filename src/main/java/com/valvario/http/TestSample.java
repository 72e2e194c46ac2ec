/*
 * Sends each request bean to one service address by hand. Each Test method fills a bean with the
 * shared agent code and its own arguments, prints the request XML, and sends it through
 * BaseBean.call with the shared key. It then prints the error code and the response text. The
 * test_sale methods build ticket lists as "<index>_<codes>" strings and hand them to
 * TestSaleTicket, which splits each one and adds the parts to the sale bean.
 */
package com.valvario.http;

import com.valvario.http.bean.LotteryTicketSaleNew;
import com.valvario.http.bean.QueryAwardCode;
import com.valvario.http.bean.QueryAwardList;
import com.valvario.http.bean.QueryAwardMoney;
import com.valvario.http.bean.QueryCastResult;
import com.valvario.http.bean.QueryOpenedPeriod;
import com.valvario.http.bean.QueryPeriodStat;
import com.valvario.http.bean.QuerySaleFileReady;

import java.util.ArrayList;
import java.util.List;

public class TestSample {
	// the system property rbc.url replaces the default address
	private static final String url = System.getProperty("rbc.url", "http://203.0.113.10:8090/game/rbc.svc");
	/**
	 * Passed as the md5Key argument of every bean call below.
	 */
	private static final String key = "YOUR_MD5_KEY";
	/**
	 * Set on each bean before its XML is built, replacing BaseBean's own default agent code.
	 */
	private static final String agentCode = "YOUR_AGENT_CODE";

	public static void TestOpenedPeriod(String gameID) throws Exception
	{
		QueryOpenedPeriod qop = new QueryOpenedPeriod();
		qop.setAgentCode(agentCode);
		qop.setLotteryCode(gameID);
		// Prints null when gameID is null or empty, because toXmlString then returns null; call
		// builds the XML again itself, so this print only shows what will be sent.
		System.out.println(qop.toXmlString());
		
		String s = qop.call(url, key);
		// Read after call: it holds the service's error code, or "9999" if call caught an
		// exception, in which case s is the empty string.
		System.out.println(qop.getErrCode());
		System.out.println(s);
	}
	
	public static void TestOpenedPeriodStat(String gameID, String period) throws Exception
	{
		QueryPeriodStat bean = new QueryPeriodStat();
		bean.setAgentCode(agentCode);
		bean.setLotteryCode(gameID);
		bean.setPeriodID(period);
		System.out.println(bean.toXmlString());
		
		String s = bean.call(url, key);
		System.out.println(bean.getErrCode());
		System.out.println(s);
	}
	
	public static void TestQuerySaleFileReady(String gameID, String periodID) throws Exception
	{
		QuerySaleFileReady bean = new QuerySaleFileReady();
		bean.setAgentCode(agentCode);
		bean.setLotteryCode(gameID);
		bean.setPeriodID(periodID);
		System.out.println(bean.toXmlString());
		
		String s = bean.call(url, key);
		System.out.println(bean.getErrCode());
		System.out.println(s);
	}
	
	
	public static void TestQueryAwardCode(String gameID, String periodID) throws Exception
	{
		QueryAwardCode bean = new QueryAwardCode();
		bean.setAgentCode(agentCode);
		bean.setLotteryCode(gameID);
		bean.setPeriodID(periodID);
		System.out.println(bean.toXmlString());
		
		String s = bean.call(url, key);
		System.out.println(bean.getErrCode());
		System.out.println(s);
	}
	
	public static void TestQueryAwardMoney(String gameID, String periodID) throws Exception
	{
		QueryAwardMoney bean = new QueryAwardMoney();
		bean.setAgentCode(agentCode);
		bean.setLotteryCode(gameID);
		bean.setPeriodID(periodID);
		System.out.println(bean.toXmlString());
		
		String s = bean.call(url, key);
		System.out.println(bean.getErrCode());
		System.out.println(s);
	}
	
	public static void TestQueryAwardList(String gameID, String periodID, int page) throws Exception
	{
		QueryAwardList bean = new QueryAwardList();
		bean.setAgentCode(agentCode);
		bean.setLotteryCode(gameID);
		bean.setPeriodID(periodID);
		// Sent as the page attribute, while counts and totals keep their default of 0 in this
		// request.
		bean.setPage(page);
		System.out.println(bean.toXmlString());
		
		String s = bean.call(url, key);
		System.out.println(bean.getErrCode());
		System.out.println(s);
	}
	
	public static void TestQueryCastResult(String gameID, String hmID) throws Exception
	{
		QueryCastResult bean = new QueryCastResult();
		bean.setAgentCode(agentCode);
		bean.setLotteryCode(gameID);
		// hmID becomes the batchid attribute; a null or empty hmID makes toXmlString return null.
		bean.setBatchID(hmID);
		System.out.println(bean.toXmlString());
		
		String s = bean.call(url, key);
		System.out.println(bean.getErrCode());
		System.out.println(s);
	}
	
	public static void TestSaleTicket(String gameID, String periodID, String hmID, List<String> codes) throws Exception
	{
		LotteryTicketSaleNew bean = new LotteryTicketSaleNew();
		bean.setAgentCode(agentCode);
		bean.setLotteryCode(gameID);
		bean.setPeriodID(periodID);
		bean.setBatchID(hmID);
		// toXmlString returns null unless idCardNo, realName, lotteryCode and periodID are
		// non-empty and at least one code was added.
		bean.setIdCardNo("110101199001010000");
		bean.setRealName("测试用户");
		bean.setMemo("13800000000");
		
		// each entry is "<index>_<codes>"
		for (int i = 0; i < codes.size(); i++)
		{
			// Each entry must contain "_", or reading ss[1] throws ArrayIndexOutOfBoundsException;
			// text after a second "_" is dropped. For example,
			// "1ssq2011123-1_4,9,8,12,18,13|9:1:1:1" gives ss[0] "1ssq2011123-1" and ss[1]
			// "4,9,8,12,18,13|9:1:1:1", and add joins them back with "_".
			String[] ss = codes.get(i).split("_");
			bean.add(ss[0], ss[1]);
		}
		
		System.out.println(bean.toXmlString());
		
		String s = bean.call(url, key);
		System.out.println(bean.getErrCode());
		System.out.println(s);
	}
	
	
	
	public static void test_sale_3d(String gid, String pid) throws Exception 
	{
		// With pid "2011123" the batch ID is "3d2011123-1" and the first entry index is
		// "3d2011123-1-1".
		String hmid = "3d" + pid + "-1";
		List<String> lst = new ArrayList<String>();
		lst.add(hmid + "-1_" + "5,0,8:1:1:1");
		lst.add(hmid + "-2_" + "4,2,2:2:1:1");
		lst.add(hmid + "-3_" + "3,7,4:3:1:1");
		lst.add(hmid + "-4_" + "123,4,5:1:2:1");
		lst.add(hmid + "-5_" + "2,5,8:1:3:1");
		lst.add(hmid + "-6_" + "3,6,8:2:3:1");
		lst.add(hmid + "-7_" + "2,5,7,9:3:3:1");
		lst.add(hmid + "-8_" + "20:1:4:1");
		lst.add(hmid + "-9_" + "4:2:4:1");
		lst.add(hmid + "-10_" + "9:3:4:1");
		
		TestSaleTicket(gid, pid, hmid, lst);
	}

	public static void test_sale_qlc(String gid, String pid) throws Exception 
	{
		String hmid = "qlc" + pid;
		List<String> lst = new ArrayList<String>();
		lst.add(hmid + "-1_" + "4,9,8,12,15,13,16:1:1:1");
		lst.add(hmid + "-2_" + "4,7,9,12,10,14,17,30:1:2:1");
		// "$" stays inside the codes part, because TestSaleTicket splits only on "_".
		lst.add(hmid + "-4_" + "4,9,8,12,13"+"$"+"25,26,29,30:1:5:1");
		TestSaleTicket(gid, pid, hmid, lst);
	}

	public static void test_sale_ssq(String gid, String pid) throws Exception 
	{
		String hmid = "1ssq" + pid;
		List<String> lst = new ArrayList<String>();
		// The "|" and "$" characters also stay in the codes part, since only "_" is split on.
		lst.add(hmid + "-1_" + "4,9,8,12,18,13"+"|"+"9:1:1:1");
		lst.add(hmid + "-2_" + "4,9,8,12,18,13,16"+"|"+"8:1:2:1");
		lst.add(hmid + "-3_" + "4,9,8,12,18,13,6,16"+"|"+"9,10:1:2:1");
		lst.add(hmid + "-4_" + "4,9,8,12,18"+"$"+"13,6,16,7"+"|"+"10,11:1:5:1");
		TestSaleTicket(gid, pid, hmid, lst);
	}

	public static void test_sale_ssc(String gameid, String pid) throws Exception 
	{
		// With pid "2011123" the batch ID is "2011123-2", and the entry indexes run from
		// "2011123-2-1" to "2011123-2-27".
		String hmid = pid + "-2";
		List<String> lst = new ArrayList<String>();
		lst.add(hmid + "-1_" +"3,5,1,4,2:5:1:1");
		lst.add(hmid + "-2_" +"5,1,4,2:4:1:1");
		lst.add(hmid + "-3_" +"1,4,2:3:1:1");
		lst.add(hmid + "-4_" +"4,2:2:1:1");
		lst.add(hmid + "-5_" +"2:1:1:1");
		lst.add(hmid + "-6_" +"3,5,1,4,2:9:1:1");
		lst.add(hmid + "-7_" +"5,1,4,2:8:1:1");
		lst.add(hmid + "-8_" +"1,4,2:7:1:1");
		lst.add(hmid + "-9_" +"4,2:6:1:1");
		lst.add(hmid + "-10_" +"2,4:10:1:1");
		lst.add(hmid + "-11_" +"15:11:1:1");
		lst.add(hmid + "-12_" +"3,5,1,4,2:12:1:1");
		lst.add(hmid + "-13_" +"-,5,-,-,-:13:1:1");
		// This entry carries two code groups joined by ";", which pass to the bean as one string.
		lst.add(hmid + "-14_" +"-,5,-,-,2:14:1:1;-,-,1,4,-:14:1:1");
		lst.add(hmid + "-15_" +"1,9,9:15:1:1");
		lst.add(hmid + "-16_" +"1,2,4:16:1:1");
		lst.add(hmid + "-17_" +"19,126,23,74,59:5:2:1");
		lst.add(hmid + "-18_" +"1,9247,3,4:4:2:1");
		lst.add(hmid + "-19_" +"1,2834,3:3:2:1");
		lst.add(hmid + "-20_" +"12,832:2:2:1");
		lst.add(hmid + "-21_" +"26941:1:2:1");
		lst.add(hmid + "-22_" +"4,1,2,3:10:3:1");
		lst.add(hmid + "-23_" +"1,9,3:15:3:1");
		lst.add(hmid + "-24_" +"6,1,2,3:16:3:1");
		lst.add(hmid + "-25_" +"9:2:4:1");
		lst.add(hmid + "-26_" +"9:10:4:1");
		lst.add(hmid + "-27_" +"9:10:5:15");
		TestSaleTicket(gameid, pid, hmid, lst);
	}	
	
	public static void main(String[] args) throws Exception 
	{
		// The sale uses lottery "01" and period "2011123", so its batch ID is "1ssq2011123".
		TestOpenedPeriod("01");
		test_sale_ssq("01", "2011123");
	}

}
