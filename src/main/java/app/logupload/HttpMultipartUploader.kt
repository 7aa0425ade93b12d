/*
 * Sends one file plus text fields to a URL as a single multipart/form-data POST and returns the
 * server's response body as text. The request body is written in a fixed order: one part for each
 * entry in params, then the file part, then the closing boundary. Only after that is the response
 * read, so the body must be complete before the response is read.
 */
package app.logupload

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

object HttpMultipartUploader {
    private const val BOUNDARY = "7d51e5840296"

    @JvmStatic
    @Throws(IOException::class)
    fun uploadFile(filename: String, url: String, fileparam: String, file: File, params: Map<String, String>): String {
        val uploadConn = URL(url).openConnection() as HttpURLConnection
        // Both timeouts are 10 seconds, in milliseconds, so a stalled connect or read ends in an
        // IOException to the caller.
        uploadConn.setConnectTimeout(10000)
        uploadConn.setReadTimeout(10000)
        uploadConn.setDoInput(true)
        uploadConn.setDoOutput(true)
        uploadConn.setUseCaches(false)

        uploadConn.setRequestMethod("POST")

        uploadConn.setRequestProperty("Connection", "Keep-Alive")
        uploadConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=$BOUNDARY")

        uploadConn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1; .NET CLR 1.1.4322;")

        val ds = DataOutputStream(uploadConn.getOutputStream())

        // Each text field becomes its own part, opened by the boundary line and followed by a
        // blank line before the value, in the map's iteration order.
        for (key in params.keys) {
            ds.writeBytes("--$BOUNDARY\r\n")
            ds.writeBytes("Content-Disposition: form-data; name=\"$key\";\r\n")
            ds.writeBytes("\r\n")
            ds.writeBytes(params[key] + "\r\n")
        }
        ds.flush()


        ds.writeBytes("--$BOUNDARY\r\n")
        val buffer = ByteArray(1024)
        // This header names the form field and the file name the server will see; its content
        // follows after the blank line.
        ds.writeBytes("Content-Disposition: form-data; name=\"" + fileparam + "\"; filename=\"" + filename + "\"\r\n")
        ds.writeBytes("\r\n")
        ds.flush()
        val fStream = FileInputStream(file)
        var length = -1

        try {
            // Copies the file in chunks of up to 1024 bytes; read returns -1 at end of file, which
            // stops the loop.
            while (fStream.read(buffer, 0, 1024).also({ length = it }) > 0) {
                ds.write(buffer, 0, length)
            }
        } catch (e: IOException) {
            // On a copy failure the request stream is closed before rethrowing, and the finally
            // block still closes the file.
            try { ds.close() } catch (ignored: IOException) { }
            throw e
        } finally {
            fStream.close()
        }


        // close multipart form data after text and file data
        ds.writeBytes("\r\n")
        // The trailing "--" after the boundary marks the end of the whole multipart body.
        ds.writeBytes("--$BOUNDARY--\r\n")
        ds.flush()
        ds.close()


        var line: String? = null
        var result = ""
        // Reading the input stream sends the request and waits for the reply; an HTTP error status
        // makes this call throw an IOException.
        val instr = uploadConn.getInputStream()
        val `in` = BufferedReader(InputStreamReader(instr))
        val sb = StringBuilder()
        // Every line, including the last, gets a '\n' appended, so any non-empty result ends with
        // a newline.
        do {
            line = `in`.readLine()
            if (line != null) {
                sb.append(line)
                sb.append('\n')
            }
        } while (line != null)
        `in`.close()
        result = sb.toString()

        return result
    }

}
