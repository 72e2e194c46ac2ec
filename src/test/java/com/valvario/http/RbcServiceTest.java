/*
 * Runs each request bean against RbcServiceStub, which is started once for the class on a free
 * loopback port and checks signs with the same key as the tests. Most tests assert that the reply
 * echoes the XML the bean sent, so a test fails whenever the bean's XML changes. All tests share
 * the static server and url, which startStub sets before any test and stopStub releases after all
 * of them. saleThenCastResult depends on the stub keeping sale entries between calls on that one
 * server.
 */
package com.valvario.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;
import com.valvario.http.bean.BaseBean;
import com.valvario.http.bean.LotteryTicketSaleNew;
import com.valvario.http.bean.QueryAwardCode;
import com.valvario.http.bean.QueryAwardList;
import com.valvario.http.bean.QueryAwardMoney;
import com.valvario.http.bean.QueryBalance;
import com.valvario.http.bean.QueryCastResult;
import com.valvario.http.bean.QueryOpenedPeriod;
import com.valvario.http.bean.QueryPeriodStat;
import com.valvario.http.bean.QuerySaleFileReady;
import com.valvario.stub.RbcServiceStub;

/**
 * Each request bean's call against the service stand-in in stubs/, on a free loopback port.
 */
public class RbcServiceTest {
	/**
	 * The stub rebuilds the sign from this same key, so calls that use it pass the sign check.
	 */
	private static final String KEY = "YOUR_MD5_KEY";
	private static HttpServer server;
	private static String url;

	@BeforeClass
	public static void startStub() throws Exception
	{
		// Port 0 lets the server choose a free port, and the real port is then read back from its
		// address to build url.
		server = RbcServiceStub.start(0, KEY);
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game/rbc.svc";
		System.setProperty("rbc.url", url);
	}

	@AfterClass
	public static void stopStub()
	{
		server.stop(0);
	}

	/** calls bean with the right key, checks the OK errcode, and returns the reply */
	private static String callOk(BaseBean bean)
	{
		String reply = bean.call(url, KEY);
		// The reply is the assertion message, so a failure shows the stub's full answer, including
		// its errdesc.
		assertEquals(reply, RbcServiceStub.OK, bean.getErrCode());
		return reply;
	}

	@Test
	public void openedPeriod()
	{
		QueryOpenedPeriod bean = new QueryOpenedPeriod();
		bean.setLotteryCode("01");
		// The echoed <Req> comes back with its attributes sorted by name (agent, funcid, memo),
		// not in the bean's own order, so the expected strings follow the stub's order.
		assertTrue(callOk(bean).contains("<Req agent=\"6666\" funcid=\"8201\" memo=\"\"><lottery lottid=\"01\"/></Req>"));
	}

	@Test
	public void periodStat()
	{
		QueryPeriodStat bean = new QueryPeriodStat();
		bean.setLotteryCode("01");
		bean.setPeriodID("2011123");
		assertTrue(callOk(bean).contains("funcid=\"8303\" memo=\"\"><lottery lottid=\"01\" perdid=\"2011123\"/>"));
	}

	@Test
	public void saleFileReady()
	{
		QuerySaleFileReady bean = new QuerySaleFileReady();
		bean.setLotteryCode("01");
		bean.setPeriodID("2011123");
		assertTrue(callOk(bean).contains("funcid=\"8304\" memo=\"\"><lottery lottid=\"01\" perdid=\"2011123\"/>"));
	}

	@Test
	public void awardCode()
	{
		QueryAwardCode bean = new QueryAwardCode();
		bean.setLotteryCode("01");
		bean.setPeriodID("2011122");
		assertTrue(callOk(bean).contains("funcid=\"8301\" memo=\"\"><lottery lottid=\"01\" perdid=\"2011122\"/>"));
	}

	@Test
	public void awardMoney()
	{
		QueryAwardMoney bean = new QueryAwardMoney();
		bean.setLotteryCode("01");
		bean.setPeriodID("2011121");
		assertTrue(callOk(bean).contains("funcid=\"8302\" memo=\"\"><lottery lottid=\"01\" perdid=\"2011121\"/>"));
	}

	@Test
	public void awardList()
	{
		QueryAwardList bean = new QueryAwardList();
		bean.setLotteryCode("01");
		bean.setPeriodID("2011120");
		bean.setPage(3);
		// For 8382 the page, counts and totals go on <Req> itself as attributes, not on a child
		// element.
		assertTrue(callOk(bean).contains("<Req agent=\"6666\" counts=\"0\" funcid=\"8382\" lottery=\"01\" memo=\"\" page=\"3\" period=\"2011120\" totals=\"0\"/>"));
	}

	@Test
	public void balance()
	{
		QueryBalance bean = new QueryBalance();
		bean.setAgentCode("A01");
		assertTrue(callOk(bean).contains("<Req agent=\"A01\" funcid=\"8305\" memo=\"\"/>"));
	}

	/** a sale of two code lines, then the cast result of the same batch */
	@Test
	public void saleThenCastResult()
	{
		LotteryTicketSaleNew sale = new LotteryTicketSaleNew();
		sale.setLotteryCode("01");
		sale.setPeriodID("2011123");
		sale.setBatchID("b1");
		sale.setIdCardNo("110101199001010000");
		sale.setRealName("测试用户");
		// Each add comes back as <t c="id_code"/>, with the entry id and the code line joined by
		// an underscore.
		sale.add("b1-1", "4,9,8,12,18,13|9:1:1:1");
		sale.add("b1-2", "4,9,8,12,18$13,6,16,7|10,11:1:5:1");
		String reply = callOk(sale);
		assertTrue(reply, reply.contains("realname=\"测试用户\""));
		assertTrue(reply, reply.contains("<t c=\"b1-1_4,9,8,12,18,13|9:1:1:1\"/><t c=\"b1-2_4,9,8,12,18$13,6,16,7|10,11:1:5:1\"/></Req>"));

		QueryCastResult cast = new QueryCastResult();
		cast.setLotteryCode("01");
		cast.setBatchID("b1");
		reply = callOk(cast);
		// The stub stored this sale under "01/b1", so a cast query with the same lottery and batch
		// gets both entries appended after the echoed request.
		assertTrue(reply, reply.endsWith("lottid=\"01\" memo=\"\"/><t c=\"b1-1_4,9,8,12,18,13|9:1:1:1\"/><t c=\"b1-2_4,9,8,12,18$13,6,16,7|10,11:1:5:1\"/></Resp>"));
	}

	@Test
	public void testSampleMain() throws Exception
	{
		PrintStream stdout = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// The captured stream uses UTF-8 to match how it is read back below, and the finally block
		// restores stdout even if main throws.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try
		{
			TestSample.main(new String[0]);
		}
		finally
		{
			System.setOut(stdout);
		}
		String out = buf.toString("UTF-8");
		assertTrue(out, out.contains("<Req funcid=\"8201\" agent=\"YOUR_AGENT_CODE\" memo=\"\"><lottery lottid=\"01\"/></Req>\n0000\n<Resp"));
		assertTrue(out, out.contains("</Req>\n0000\n<Resp errcode=\"0000\" errdesc=\"ok\" funcid=\"8882\"><Req agent=\"YOUR_AGENT_CODE\" batchid=\"1ssq2011123\""));
		assertTrue(out, out.contains("<t c=\"1ssq2011123-4_4,9,8,12,18$13,6,16,7|10,11:1:5:1\"/></Req></Resp>"));
	}

	/** an empty required field, a wrong key, an unknown path and an address where nothing listens */
	@Test
	public void errorPaths() throws Exception
	{
		QueryOpenedPeriod noGame = new QueryOpenedPeriod();
		noGame.setLotteryCode("");
		assertEquals("", noGame.call(url, KEY));
		assertEquals("9999", noGame.getErrCode());

		QuerySaleFileReady noPeriod = new QuerySaleFileReady();
		noPeriod.setLotteryCode("01");
		// periodID is left null, so QuerySaleFileReady.toXmlString returns null, and the test
		// expects "" with errcode "9999".
		assertEquals("", noPeriod.call(url, KEY));
		assertEquals("9999", noPeriod.getErrCode());

		QueryBalance balance = new QueryBalance();
		// A wrong key still gets HTTP 200, so the errcode comes from the stub's reply rather than
		// "9999".
		assertTrue(balance.call(url, "OTHER_KEY").contains("errcode=\"" + RbcServiceStub.BAD_SIGN + "\""));
		assertEquals(RbcServiceStub.BAD_SIGN, balance.getErrCode());

		// No context is mapped at /other, so the server answers with a non-200 status.
		assertEquals("", balance.call(url.replace("/game/rbc.svc", "/other"), KEY));
		assertEquals("9999", balance.getErrCode());

		// Closing the socket right after taking its port leaves a port that nothing listens on.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		assertEquals("", balance.call("http://127.0.0.1:" + port + "/game/rbc.svc", KEY));
		assertEquals("9999", balance.getErrCode());
	}
}
