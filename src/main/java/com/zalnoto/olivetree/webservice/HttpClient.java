/*
 * Sends one multipart/form-data POST and reads the text reply. Calls must run in this order:
 * connectForMultipart, then any addFormPart and addFilePart calls, then finishMultipart, then
 * getResponse. The connection and its output stream are opened by the first call and shared by the
 * rest, and each part is written straight to that stream. finishMultipart writes the closing
 * delimiter and closes the stream, which ends the body before the reply is read.
 */
package com.zalnoto.olivetree.webservice;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A multipart/form-data POST over HttpURLConnection: connect, add the form and file parts, finish,
 * then read the reply.
 */
public class HttpClient {

    private static final String CRLF = "\r\n";

    private String url;
    private HttpURLConnection con;
    private OutputStream os;
    /**
     * The boundary separates the parts and is fixed per instance: "----OliveTree" followed by the
     * current millisecond count.
     */
    private String boundary = "----OliveTree" + System.currentTimeMillis();

    public HttpClient(String url) {
        this.url = url;
    }

    public void connectForMultipart() throws IOException {
        con = (HttpURLConnection) new URL(url).openConnection();
        con.setRequestMethod("POST");
        con.setDoInput(true);
        con.setDoOutput(true);
        con.setRequestProperty("Connection", "Keep-Alive");
        con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // The headers are set before connect(), since request properties can no longer be changed
        // once the connection is open.
        con.connect();
        os = con.getOutputStream();
    }

    public void addFormPart(String paramName, String value) throws IOException {
        // A text part is a delimiter line, a disposition header naming the field, a text/plain
        // header, a blank line, and then the value followed by CRLF.
        writeText("--" + boundary + CRLF
                + "Content-Disposition: form-data; name=\"" + paramName + "\"" + CRLF
                + "Content-Type: text/plain; charset=UTF-8" + CRLF + CRLF
                + value + CRLF);
    }

    public void addFilePart(String paramName, String fileName, InputStream data) throws IOException {
        writeText("--" + boundary + CRLF
                + "Content-Disposition: form-data; name=\"" + paramName + "\"; filename=\"" + fileName + "\"" + CRLF
                + "Content-Type: application/octet-stream" + CRLF
                + "Content-Transfer-Encoding: binary" + CRLF + CRLF);
        // The data is copied in 4096-byte chunks until read returns -1; the caller's stream is not
        // closed here.
        byte[] buffer = new byte[4096];
        int read;
        while ((read = data.read(buffer)) != -1) {
            os.write(buffer, 0, read);
        }
        // This CRLF ends the part, so the next delimiter starts on its own line.
        writeText(CRLF);
    }

    public void finishMultipart() throws IOException {
        // Two trailing dashes after the boundary mark the last delimiter, so the server knows no
        // more parts follow.
        writeText("--" + boundary + "--" + CRLF);
        os.close();
    }

    /**
     * The reply's lines, each ended with CRLF as the server sent them.
     */
    public String getResponse() throws IOException {
        StringBuilder response = new StringBuilder();
        // readLine strips line endings and each line gets CRLF back, so the result ends with CRLF
        // even if the server's last line had none.
        BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            response.append(line).append(CRLF);
        }
        reader.close();
        // After disconnect this instance cannot serve another request.
        con.disconnect();
        return response.toString();
    }

    private void writeText(String text) throws IOException {
        os.write(text.getBytes("UTF-8"));
    }
}
