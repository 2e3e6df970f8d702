/*
 * Submits transaction requests through the shared HttpServerFactoryImpl.Server. Every doPost first
 * ensures a login, binds the request to the server and builds the URL from the transaction code
 * and an optional query string. It then posts either a form body or a hand-built multipart body.
 * The download methods normalise the transaction code into a path and pass their response object
 * to doPost, which fills it from the reply.
 */
package cn.rensaza.common.component.httpclient;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.httpclient.request.AjaxRequest;
import cn.rensaza.common.component.httpclient.request.HtmlRequest;
import cn.rensaza.common.component.httpclient.request.HttpClientRequest;
import cn.rensaza.common.component.httpclient.request.ItemString;
import cn.rensaza.common.component.httpclient.request.UploadFile;
import cn.rensaza.common.component.httpclient.response.FileResponse;
import cn.rensaza.common.component.httpclient.response.HttpClientResponse;
import cn.rensaza.common.component.httpclient.response.ZipFileResponse;
import cn.rensaza.common.component.httpclient.server.HttpServerFactoryImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * HttpClient的缺省实现：通过HttpServerFactoryImpl的服务器对象提交请求，
 * 会话不存在或超时时先登录；请求中有上传文件时以multipart/form-data提交.
 */
public class HttpClientImpl extends HttpClient {

	protected <REQUEST extends HttpClientRequest, RESPONSE extends HttpClientResponse> RESPONSE doPost(
			String txnCode, String queryString, REQUEST request, RESPONSE response) throws TxnException {
		// The cast requires that server came from HttpServerFactoryImpl; any other HttpServer type
		// fails here with a ClassCastException.
		HttpServerFactoryImpl.Server s = (HttpServerFactoryImpl.Server) server;
		s.checkLogin();
		request.setServer(server);
		// A '?' is inserted only when the query string lacks one, so "a=1" and "?a=1" both give
		// txnCode?a=1.
		String url = request.formatUrl(queryString == null || queryString.length() == 0 ? txnCode
				: txnCode + (queryString.charAt(0) == '?' ? "" : "?") + queryString);
		try {
			if (request.isMultipartRequest())
				return s.post(url, "multipart/form-data; boundary=" + request.getBoundary(),
						multipart(request), response);
			// A non-multipart body is the request's string form encoded in the server charset,
			// while multipart parts use the request's own charset.
			return s.post(url, request.getContentType(), request.toString().getBytes(server.getCharset()),
					response);
		}
		catch (IOException e) {
			throw new TxnErrorException(Constants.HTTP_POST_ERROR, "提交请求[" + url + "]时错误", e);
		}
	}

	protected <REQUEST extends HttpClientRequest, RESPONSE extends HttpClientResponse> RESPONSE doPost(
			String txnCode, REQUEST request, RESPONSE response) throws TxnException {
		return doPost(txnCode, null, request, response);
	}

	public <REQUEST extends HttpClientRequest> FileResponse download(String txnCode, REQUEST request,
			String path) throws TxnException {
		FileResponse response = new FileResponse();
		response.setFileName(path);
		return doPost(getUrl(txnCode), request, response);
	}

	public <REQUEST extends HttpClientRequest> FileResponse download(String txnCode, REQUEST request)
			throws TxnException {
		return doPost(getUrl(txnCode), request, new FileResponse());
	}

	public <REQUEST extends HttpClientRequest> ZipFileResponse downloadMultiFile(String txnCode,
			REQUEST request, String path) throws TxnException {
		ZipFileResponse response = new ZipFileResponse();
		response.setPathName(path);
		return doPost(getUrl(txnCode), request, response);
	}

	/**
	 * 下载交易的地址：没有扩展名时按.do请求
	 */
	private static String getUrl(String txnCode) {
		// Examples: "query" gives "/txnquery.do", "txnQuery" gives "/txnQuery.do", "/a/b.jsp"
		// stays unchanged, and "/a/b" gives "/a/b.do".
		String url = txnCode.startsWith("/") ? txnCode : "/" + (txnCode.startsWith("txn") ? "" : "txn") + txnCode;
		return url.indexOf('.') > 0 ? url : url + ".do";
	}

	/**
	 * 生成multipart/form-data的请求内容：表单项目、属性(attribute:名称)和上传文件
	 */
	private static byte[] multipart(HttpClientRequest request) throws IOException {
		String charset = request.getCharset();
		String boundary = "--" + request.getBoundary() + "\r\n";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Only HtmlRequest and AjaxRequest supply form elements; other request types send only
		// attributes and files. A multi-valued element produces one part per value.
		Map<String, ItemString> elements = request instanceof HtmlRequest ? ((HtmlRequest) request).getElements()
				: request instanceof AjaxRequest ? ((AjaxRequest) request).getElements() : null;
		if (elements != null) {
			for (ItemString item : elements.values()) {
				for (String value : item.getValue())
					addPart(out, boundary, item.getName(), null, value.getBytes(charset), charset);
			}
		}
		for (Map.Entry<String, String> e : request.getAttribute().entrySet())
			addPart(out, boundary, "attribute:" + e.getKey(), null, e.getValue().getBytes(charset), charset);
		for (UploadFile f : request.getFileList())
			addPart(out, boundary, f.getFieldName(), f.getFileName(), f.getFileData(), charset);
		// The closing delimiter is the boundary followed by two dashes, which ends the
		// multipart/form-data body.
		out.write(("--" + request.getBoundary() + "--\r\n").getBytes(charset));
		return out.toByteArray();
	}

	private static void addPart(ByteArrayOutputStream out, String boundary, String name, String fileName,
			byte[] data, String charset) throws IOException {
		StringBuilder head = new StringBuilder(boundary);
		head.append("Content-Disposition: form-data; name=\"").append(name).append('"');
		// A file name turns the part into a file upload with a fixed application/octet-stream
		// content type.
		if (fileName != null)
			head.append("; filename=\"").append(fileName).append("\"\r\nContent-Type: application/octet-stream");
		head.append("\r\n\r\n");
		out.write(head.toString().getBytes(charset));
		out.write(data);
		out.write("\r\n".getBytes(charset));
	}
}
