package com.jalmevan.xcalibur.base;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownServiceException;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A simple HTTP/HTTPS requests tool class
 *
 */
public class UrlLib {

  /**
   * Written as a separator before the POST body and again after postData, whether or not postData
   * is given.
   */
  private static final String CRLF = "\r\n";

  /**
   * Identifier for GET submission method is a common method from client to web
   * server
   */
  public static final int METHOD_GET = 0;
  /**
   * Identifier for POST submission method is a less common method from client
   * to web server
   */
  public static final int METHOD_POST = 1;
  /**
   * Identifier for text MIME-type
   */
  public static final String TEXT_MIME = "text/plain";
  /**
   * Identifier for XML MIME-type
   */
  public static final String XML_MIME = "text/xml";
  /**
   * Identifier for HTML MIME-type
   */
  public static final String HTML_MIME = "text/html";
  public static final String JPG_MIME = "image/jpg";
  public static final String GIF_MIME = "image/gif";
  /**
   * Identifier for the first group of text MIME types (TEXT_MIME, XML_MIME
   * ans its subgroup HTML_MIME).
   */
  public static final String TEXT_MIME_TYPE = "text";
  /**
   * Identifier for image MIME type group, group includes JPG_MIME and
   * GIF_MIME
   */
  public static final String IMAGE_MIME_TYPE = "image";
  public static final String[] KNOWN_MIMES = {TEXT_MIME,
    XML_MIME, HTML_MIME, JPG_MIME, GIF_MIME};

  /**
   * Submits name-value pairs to specified web resource and returns response, if
   * any.
   *
   * @param urlResource - specified web resource<br>
   * Should be in valid URL form (according to URL specification) and valid
   * character set (servers dependent). Anchors (#elementId) are not allowed.
   * Absolute path should be used (not something like "../resource/page.html".
   * <br><br>
   * @param method - choice for GET or POST submission methods {@link #METHOD_GET
   * GET}, {@link #METHOD_POST POST}
   * @param nvPairs - Dictionary contains name-value pairs
   * to be submitted to the specified URL. Their string representations are
   * URL-encoded and appended to the URL as a query string. Set this to null
   * if no name-value required.
   * @param postData - Data to be sent when doing POST submission.<br>
   * Notice: currently only support one block for each submission. If more
   * blocks of binary data to be sent, they shall be gathered as a single data
   * block with user defined data structure. Set this to null if no postData
   * passed.
   * <br><br>
   * @return Content from the specified web resource (document) as a byte
   * array when the response has a text MIME type; null if the response is
   * empty or has an image MIME type.
   * <br><br>
   * @exception ProtocolException - If unsupported protocol or method is
   * specified.
   * @exception ClassCastException - If name or value is specified with other
   * types.
   * @exception IOException - If failed to establish connection or read message
   * from specified URL.
   */
  public static Object submit(URL urlResource, int method,
          Dictionary nvPairs, byte[] postData)
          throws IOException, ProtocolException {
    // Stays null unless getContent succeeds; the returned bytes are read from it only for text
    // MIME types.
    Object content = null;
    StringBuffer query;
    URL requestUrl;
    HttpURLConnection httpConn;
    int contentLength = 0;
    String contentType;
    byte[] data;

    // Both branches build the same query string from nvPairs; they differ only in request method
    // and in writing a body.
    switch (method) {
      case METHOD_GET:
        // GET carries no body, so postData is rejected before any connection is opened.
        if (postData != null) {
          throw new ProtocolException("Http GET can't send binary data");
        }
        // Each pair becomes encoded name, '=', encoded value and '&', e.g. {a: "1 2"} gives
        // "a=1+2&". The one-argument URLEncoder.encode uses the platform default charset.
        query = new StringBuffer();
        if (nvPairs != null) {
          for (Enumeration keys = nvPairs.keys();
                  keys.hasMoreElements();) {
            Object key;
            try {
              key = keys.nextElement();
              query.append(URLEncoder.encode(key.toString()));
            } catch (ClassCastException e) {
              throw new ClassCastException(
                      "Can't get a String representation for a key");
            }
            try {
              Object value = nvPairs.get(key);
              query.append("=");
              query.append(URLEncoder.encode(value.toString()));
              query.append("&");
            } catch (ClassCastException e) {
              throw new ClassCastException(
                      "Can't get a String representation of value "
                      + "associated to the key \"" + key.toString() + "\"");
            }
          }
        }
        requestUrl = urlResource;
        // With no pairs the URL is used as given, so no bare "?" is added.
        if (query.length() > 0) {
          requestUrl = new URL(urlResource.toExternalForm()
                  + "?"
                  + query.toString());
        }
        URLConnection conn = requestUrl.openConnection();
        // Other URL schemes open other connection types and are rejected here; HTTPS passes
        // because HttpsURLConnection extends HttpURLConnection.
        if (!(conn instanceof HttpURLConnection)) {
          throw new ProtocolException("Only supports Http(rfc2616) protocol");
        }
        httpConn = (HttpURLConnection) conn;
        // The method must be set before the connection is made; getContentLength below connects
        // implicitly.
        httpConn.setRequestMethod("GET");
        // -1 when the response has no Content-Length header; the reading code below handles that
        // case.
        contentLength = httpConn.getContentLength();
        contentType = httpConn.getContentType();
        try {
          content = httpConn.getContent();
        } catch (IOException e) {
          // Any failure here is reported as "not found" and the original exception is not chained.
          throw new IOException("Document " + urlResource + " not found");
        }
        break;

      case METHOD_POST:
        query = new StringBuffer();
        if (nvPairs != null) {
          for (Enumeration keys = nvPairs.keys();
                  keys.hasMoreElements();) {
            Object key;
            try {
              key = keys.nextElement();
              query.append(URLEncoder.encode(key.toString()));
            } catch (ClassCastException e) {
              throw new ClassCastException("Can't get a String "
                      + "representation for a key");
            }
            try {
              Object value = nvPairs.get(key);
              query.append("=");
              query.append(URLEncoder.encode(value.toString()));
              query.append("&");
            } catch (ClassCastException e) {
              throw new ClassCastException("Can't get a String "
                      + "representation of value associated "
                      + "to the key \""
                      + key.toString() + "\"");
            }
          }
        }
        requestUrl = urlResource;
        // In POST the pairs still travel in the URL query string; only postData goes in the body.
        if (query.length() > 0) {
          requestUrl = new URL(urlResource.toExternalForm()
                  + "?"
                  + query.toString());
        }
        conn = requestUrl.openConnection();
        if (!(conn instanceof HttpURLConnection)) {
          throw new ProtocolException("Only supports Http(rfc2616) protocol");
        }
        httpConn = (HttpURLConnection) conn;
        httpConn.setRequestMethod("POST");
        // Must be set before getOutputStream, or the connection does not accept output.
        httpConn.setDoOutput(true);
        OutputStream os = httpConn.getOutputStream();
        if (postData != null) {
          os.write(postData);
        }
        // Flushed but not closed before the response is read.
        os.flush();
        contentLength = httpConn.getContentLength();
        contentType = httpConn.getContentType();
        try {
          content = httpConn.getContent();
        } catch (IOException e) {
          System.err.println(e);
          throw new IOException("Document " + urlResource + " not found");
        }
        break;

      default:
        throw new ProtocolException("Submit method should be UrlLib.METHOD_GET or UrlLib.METHOD_POST");
    }

    // An empty response returns null before the MIME type is checked, so it never throws for a
    // missing content type.
    if (contentLength == 0) {
      // do nothing (no response)
      return null;
    }
    if (contentType == null) {
      throw new UnknownServiceException("Response conatains no MIME type");
    } else if (contentType.startsWith(TEXT_MIME_TYPE)) {
      // getContent may return an object decoded by a content handler; only a raw stream is
      // accepted.
      if (content instanceof InputStream) {
        try {
        if (contentLength == 0) {
          return null;
        } else if (contentLength > 0) { // known length, read it all at once
          data = new byte[contentLength];
          DataInputStream dis = new DataInputStream(
                                  new BufferedInputStream(
                                                (InputStream) content));
          dis.readFully(data);
        } else {  // contentLength < 0, read until end of stream
          BufferedInputStream bis =
                  new BufferedInputStream((InputStream) content);
          ByteArrayOutputStream baos =
                  new ByteArrayOutputStream();
          int rd = bis.read();

          while (rd != -1) {
            baos.write(rd);
            rd = bis.read();
          }
          data = baos.toByteArray();
        }
        // Raw bytes; any charset named in the content type is left for the caller to apply.
        return data;
        } finally {
          ((InputStream) content).close();
          httpConn.disconnect();
        }
      } else {
        throw new ProtocolException();
      }
    } else if (contentType.startsWith(IMAGE_MIME_TYPE)) {
      //we don't support this yet
      return null;
    } else {
      // Any other group, e.g. "application/json", ends in this exception.
      throw new UnknownServiceException("Unknown MIME type " + contentType);
    }
  }

  /***************************************************************************
   * ONLY FOR TESTING.
   ***************************************************************************/
  public static void main(String[] args) {
    System.out.println("UrlLib!");

    //Http
    try {
      URL url = new URL("http://quote.yahoo.co.jp/q");
      Dictionary nvs = new Hashtable();
      nvs.put("s", "6702");
      byte[] data = "name = dana&Er == 7".getBytes();
      Object content = submit(url, METHOD_GET, nvs, null);
      System.out.println(content);
    } catch (Exception e) {
      System.err.println("Error: " + e);
    }

  }
}
