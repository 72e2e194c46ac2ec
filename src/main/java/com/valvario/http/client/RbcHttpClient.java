package com.valvario.http.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Sends a request XML to the service and reads its reply.
 */
public class RbcHttpClient {
	
	/**
	 * POSTs xmlmsg (the request XML) and sign (the lower-case hex MD5 of the request XML followed
	 * by md5Key, as UTF-8) as a UTF-8 form. Throws when the reply is not HTTP 200, or not XML whose
	 * root element has an errcode attribute.
	 */
	public static RbcResultInfo callCptService(String url, String xmlMsg, String md5Key) throws Exception
	{
		// a null xmlMsg throws here
		String body = "xmlmsg=" + URLEncoder.encode(xmlMsg, "UTF-8") + "&sign=" + md5Hex(xmlMsg + md5Key);
		
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try
		{
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK)
			{
				throw new IOException("HTTP " + status + " from " + url);
			}
			
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0; )
			{
				buf.write(b, 0, n);
			}
			in.close();
			String reply = buf.toString("UTF-8");
			
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(reply))).getDocumentElement();
			if (!root.hasAttribute("errcode"))
			{
				throw new IOException("reply has no errcode: " + reply);
			}
			
			RbcResultInfo info = new RbcResultInfo();
			info.setErrCode(root.getAttribute("errcode"));
			info.setErrDesc(root.getAttribute("errdesc"));
			info.setXmlMsg(reply);
			return info;
		}
		finally
		{
			conn.disconnect();
		}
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
