/*
 * Sends one blocking HTTP call per invocation with OkHttp and returns the response body as text.
 * sendRequest joins baseUrl with the URI and sets a fixed header pair from the decoded table. It
 * then picks a request shape by matching the method argument against table entries: a bare GET,
 * GET or DELETE with parameters sent as headers, a form POST, or a multipart POST with file parts.
 * Any exception is reported through the shared static listener under the caller's request id, and
 * the method then returns an empty string.
 */
package app.loader;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.IOException;
import java.lang.reflect.Array;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import strings.StringDecoder;

@SuppressLint("SimpleDateFormat")
public class ApiClient {
    /**
     * Shared by every request; the URI is appended directly, so any separating slash must be in
     * one of the two parts.
     */
    public static String baseUrl = ResourceLoader.Config.sixthKey;

    /**
     * Gets onRequestFailed for every caught failure and is never called on success, so it must be
     * assigned before any request that can fail.
     */
    public static ResultCallback<String> listener;

    /**
     * Roles by index as used below: 0 and 1 are the value and name of the header on every request,
     * and 3 and 4 those of a second header. Entries 2, 5, 6, 7 and 8 select the method, 9 and 10
     * are the media types for file parts, and 11 to 13 and 14 to 17 are the path endings that pick
     * between those types.
     */
    private static String[] decodedStrings = new String[]{StringDecoder.decode("ScKit-69832a253795873b9597ee5238a8237911566bbbdb7a63fc214ada5b7b5b9c75"), StringDecoder.decode("ScKit-6a40816c9a478f2683ca76a0a9ac80c6"), StringDecoder.decode("ScKit-7d07be7e3e13aecbf256b2a52227050d"), StringDecoder.decode("ScKit-1eb95ebee49b2ca6709d6ff426a7025acb26cdc331844fd042665cb81707571b"), StringDecoder.decode("ScKit-e44ff278bb8ea5b2cb42f729cc5cf5bd"), StringDecoder.decode("ScKit-94e891fd537631000e7804bef9a245b0"), StringDecoder.decode("ScKit-6f5ee17b5716d5a64641a4ac49a5f488"), StringDecoder.decode("ScKit-10ea4d88f0a657fe2af9eebb10a34e46"), StringDecoder.decode("ScKit-d391b634dadc8319dc0347eae0ef6c7e"), StringDecoder.decode("ScKit-969df312b0d1a8170414c59f23388224"), StringDecoder.decode("ScKit-7b256ff2088d693290230033fcbc26e5"), StringDecoder.decode("ScKit-b623a674376db903731e1471e08621e1"), StringDecoder.decode("ScKit-75f2cff1fb9074a5ffa601e505d1ad32"), StringDecoder.decode("ScKit-24fcb5ec466f1c7d5ab12775fdb334ff"), StringDecoder.decode("ScKit-216c375e03cdeb1fb122fd1c3641bcd0"), StringDecoder.decode("ScKit-87b4e0365ba84d49df5baeb9993ece72"), StringDecoder.decode("ScKit-9385c2784c88ec47e76907391d1b3ccd"), StringDecoder.decode("ScKit-da0e8200afa043ed88b7d62f187a3213")};

    public static String sendRequest(final Context context, String URI, int REQUEST_ID, String requestMETHOD, List<Resource> parms) {

        String responseJSON = "";
        try {
            OkHttpClient client = new OkHttpClient();
            OkHttpClient.Builder valc = client.newBuilder();
            // A new client is built on each call; an expired 30-second connect or read limit
            // surfaces as SocketTimeoutException below.
            valc.connectTimeout(30, TimeUnit.SECONDS);
            valc.readTimeout(30, TimeUnit.SECONDS);
            valc.followRedirects(true);
            client = valc.build();
            Request request = null;
            // Only an exactly empty string matches here; Request.Builder defaults to GET and parms
            // is ignored. A null method throws on this line and is reported as a failure.
            if (requestMETHOD.equals("")) {
                Request.Builder abc = new Request.Builder();
                abc.url(baseUrl + URI);
                abc.header(Array.get(decodedStrings, 1).toString(), Array.get(decodedStrings, 0).toString());
                request = abc.build();
            }


            // Still a GET, since nothing changes the builder's default method, but each parameter
            // becomes a header; addHeader appends, so a duplicate name yields repeated headers.
            if (requestMETHOD.equalsIgnoreCase(Array.get(decodedStrings, 2).toString())) {
                Request.Builder abc = new Request.Builder();
                abc.url(baseUrl + URI);
                abc.header(Array.get(decodedStrings, 1).toString(), Array.get(decodedStrings, 0).toString());
                if (parms != null) {
                    for (int vi = 0; vi < parms.size(); vi++) {
                        abc.addHeader(parms.get(vi).getName(), parms.get(vi).getValue());
                    }
                }
                abc.addHeader(Array.get(decodedStrings, 4).toString(), Array.get(decodedStrings, 3).toString());
                request = abc.build();
            }

            // Form-encoded POST with every parameter in the body; parms must be non-null here, or
            // the loop throws and the call is reported as failed.
            if (requestMETHOD.equalsIgnoreCase(Array.get(decodedStrings, 5).toString())) {
                FormBody.Builder A = new FormBody.Builder();

                for (int vi = 0; vi < parms.size(); vi++) {
                    A.add(parms.get(vi).getName(), parms.get(vi).getValue());
                } //End for

                FormBody B = A.build();
                Request.Builder aa = new Request.Builder();
                aa.url(baseUrl + URI);
                aa.header(Array.get(decodedStrings, 1).toString(), Array.get(decodedStrings, 0).toString());
                aa.addHeader(Array.get(decodedStrings, 4).toString(), Array.get(decodedStrings, 3).toString());
                aa.post(B);
                request = aa.build();
            }

            // Builds the same body and headers as the branch above, selected by a different table
            // entry.
            if (requestMETHOD.equalsIgnoreCase(Array.get(decodedStrings, 6).toString())) {
                FormBody.Builder A = new FormBody.Builder();

                for (int vi = 0; vi < parms.size(); vi++) {
                    A.add(parms.get(vi).getName(), parms.get(vi).getValue());
                } //End for

                FormBody B = A.build();
                Request.Builder aa = new Request.Builder();
                aa.url(baseUrl + URI);
                aa.header(Array.get(decodedStrings, 1).toString(), Array.get(decodedStrings, 0).toString());
                aa.addHeader(Array.get(decodedStrings, 4).toString(), Array.get(decodedStrings, 3).toString());
                aa.post(B);
                request = aa.build();
            }

            // Same headers as the GET-with-headers branch, but delete() switches the method to
            // DELETE with no body.
            if (requestMETHOD.equalsIgnoreCase(Array.get(decodedStrings, 7).toString())) {
                Request.Builder abc = new Request.Builder();
                abc.url(baseUrl + URI);
                abc.header(Array.get(decodedStrings, 1).toString(), Array.get(decodedStrings, 0).toString());
                if (parms != null) {
                    for (int vi = 0; vi < parms.size(); vi++) {
                        abc.addHeader(parms.get(vi).getName(), parms.get(vi).getValue());
                    }
                }
                abc.addHeader(Array.get(decodedStrings, 4).toString(), Array.get(decodedStrings, 3).toString());
                abc.delete();
                request = abc.build();
            }

            // Each parameter becomes one part. A file whose path ends with entry 11, 12 or 13 gets
            // the first media type, and one ending with 14 to 17 the second. A file matching
            // neither is left out, and one matching both is added twice; parameters without a file
            // become text fields.
            if (requestMETHOD.equalsIgnoreCase(Array.get(decodedStrings, 8).toString())) {
                MediaType primaryMediaType = MediaType
                        .parse(Array.get(decodedStrings, 9).toString());
                MediaType secondaryMediaType = MediaType
                        .parse(Array.get(decodedStrings, 10).toString());

                MultipartBody.Builder PP = new MultipartBody.Builder();


                for (int vi = 0; vi < parms.size(); vi++) {
                    if (parms.get(vi).getFile() != null) {

                        if (parms.get(vi).getFile().getAbsolutePath().endsWith(Array.get(decodedStrings, 11).toString())
                                || parms.get(vi).getFile().getAbsolutePath().endsWith(Array.get(decodedStrings, 12).toString())
                                || parms.get(vi).getFile().getAbsolutePath().endsWith(Array.get(decodedStrings, 13).toString())) {

                            PP.setType(MultipartBody.FORM);
                            PP.addFormDataPart(parms.get(vi).getName(), parms.get(vi).getFile().getName(), RequestBody.create(primaryMediaType, parms.get(vi).getFile()));
                        }

                        if (parms.get(vi).getFile().getAbsolutePath().endsWith(Array.get(decodedStrings, 14).toString())
                                || parms.get(vi).getFile().getAbsolutePath().endsWith(Array.get(decodedStrings, 15).toString())
                                || parms.get(vi).getFile().getAbsolutePath().endsWith(Array.get(decodedStrings, 16).toString())
                                || parms.get(vi).getFile().getAbsolutePath().endsWith(Array.get(decodedStrings, 17).toString())) {

                            PP.setType(MultipartBody.FORM);
                            PP.addFormDataPart(parms.get(vi).getName(), parms.get(vi).getFile().getName(), RequestBody.create(secondaryMediaType, parms.get(vi).getFile()));
                        }
                    } else {
                        PP.setType(MultipartBody.FORM);
                        PP.addFormDataPart(parms.get(vi).getName(), parms.get(vi).getValue());
                    }
                }
                // OkHttp requires at least one part, so if every file was skipped this build
                // throws and the call ends as a failure.
                MultipartBody multipartBody = PP.build();
                Request.Builder aa = new Request.Builder();
                aa.url(baseUrl + URI);
                aa.header(Array.get(decodedStrings, 1).toString(), Array.get(decodedStrings, 0).toString());
                aa.post(multipartBody);
                request = aa.build();
            }

            // If no branch matched, request is still null and this call throws into the generic
            // catch. The status code is not checked, so an error page is returned just like a
            // success.
            responseJSON = client.newCall(request).execute().body().string();

        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            // SocketTimeoutException must precede its superclass IOException; all three handlers
            // behave alike and leave responseJSON empty.
            listener.onRequestFailed(REQUEST_ID);
        } catch (IOException e) {
            e.printStackTrace();
            listener.onRequestFailed(REQUEST_ID);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onRequestFailed(REQUEST_ID);
        }
        return responseJSON;
    } //End sendRequest

}//End here
