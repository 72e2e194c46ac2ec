/*
 * Stand-in for the remote lottery agent service, which cannot be reached from here. It is not
 * the real service: it checks the sign, parses the request and answers with the request's own
 * <Req> element; it keeps sale entries only to answer the cast-result query. No draws, prizes,
 * balances or periods of its own.
 *
 * Start: java stubs/RbcServiceStub.java <port> <md5Key>
 * It serves POST at /game/rbc.svc on loopback.
 */
package com.valvario.stub;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class RbcServiceStub {
	/** errcodes of the stand-in */
	public static final String OK = "0000";
	public static final String BAD_SIGN = "1001";
	public static final String BAD_XML = "1002";
	public static final String BAD_FUNCID = "1003";

	/** the function ids the request beans send */
	private static final List<String> FUNC_IDS = Arrays.asList("8201", "8301", "8302", "8303", "8304", "8305", "8382", "8882", "8883");

	private final String md5Key;
	/** sale entries, the c of each <t>, under "lottid/batchid" */
	private final Map<String, List<String>> sales = new HashMap<String, List<String>>();

	private RbcServiceStub(String md5Key)
	{
		this.md5Key = md5Key;
	}

	public static void main(String[] args) throws Exception
	{
		HttpServer server = start(Integer.parseInt(args[0]), args[1]);
		System.out.println("service stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/game/rbc.svc");
	}

	/**
	 * Starts the stand-in on loopback; port 0 takes a free port.
	 */
	public static HttpServer start(int port, String md5Key) throws Exception
	{
		final RbcServiceStub stub = new RbcServiceStub(md5Key);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/game/rbc.svc", exchange -> stub.handle(exchange));
		server.start();
		return server;
	}

	private synchronized void handle(HttpExchange exchange) throws java.io.IOException
	{
		try
		{
			byte[] reply = answer(readForm(exchange.getRequestBody())).getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, reply.length);
			exchange.getResponseBody().write(reply);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			exchange.sendResponseHeaders(HttpURLConnection.HTTP_INTERNAL_ERROR, -1);
		}
		finally
		{
			exchange.close();
		}
	}

	/**
	 * Builds the <Resp> for one request's form fields.
	 */
	private String answer(Map<String, String> form) throws Exception
	{
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element resp = doc.createElement("Resp");
		doc.appendChild(resp);
		String xml = form.get("xmlmsg");

		Element req = null;
		String code;
		String desc;
		if (!md5Hex((xml == null ? "" : xml) + md5Key).equals(form.get("sign")))
		{
			code = BAD_SIGN;
			desc = "sign does not match";
		}
		else if ((req = parse(xml)) == null)
		{
			code = BAD_XML;
			desc = "xmlmsg is missing or not XML";
		}
		else if (!FUNC_IDS.contains(req.getAttribute("funcid")))
		{
			code = BAD_FUNCID;
			desc = "unknown funcid";
		}
		else
		{
			code = OK;
			desc = "ok";
		}

		resp.setAttribute("funcid", req == null ? "" : req.getAttribute("funcid"));
		resp.setAttribute("errcode", code);
		resp.setAttribute("errdesc", desc);
		if (req != null)
		{
			resp.appendChild(doc.importNode(req, true));
		}

		if (OK.equals(code))
		{
			String batch = req.getAttribute("lottid") + "/" + req.getAttribute("batchid");
			if ("8882".equals(req.getAttribute("funcid")))
			{
				// a sale: record its entries under its game and batch
				List<String> entries = sales.computeIfAbsent(batch, k -> new ArrayList<String>());
				NodeList ts = req.getElementsByTagName("t");
				for (int i = 0; i < ts.getLength(); i++)
				{
					entries.add(((Element) ts.item(i)).getAttribute("c"));
				}
			}
			else if ("8883".equals(req.getAttribute("funcid")))
			{
				// a cast result: the entries recorded for that game and batch
				for (String c : sales.getOrDefault(batch, new ArrayList<String>()))
				{
					Element t = doc.createElement("t");
					t.setAttribute("c", c);
					resp.appendChild(t);
				}
			}
		}

		Transformer tf = TransformerFactory.newInstance().newTransformer();
		tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter out = new StringWriter();
		tf.transform(new DOMSource(doc), new StreamResult(out));
		return out.toString();
	}

	/**
	 * The root element of xml, or null when xml is missing or not XML.
	 */
	private static Element parse(String xml)
	{
		if (xml == null)
		{
			return null;
		}
		try
		{
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))).getDocumentElement();
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	/**
	 * The fields of a UTF-8 form body.
	 */
	private static Map<String, String> readForm(InputStream in) throws Exception
	{
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0; )
		{
			buf.write(b, 0, n);
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : buf.toString("UTF-8").split("&"))
		{
			int eq = pair.indexOf('=');
			if (eq > 0)
			{
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	/**
	 * The lower-case hex MD5 of the UTF-8 bytes of s.
	 */
	private static String md5Hex(String s) throws Exception
	{
		byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
		return String.format("%032x", new BigInteger(1, d));
	}
}
