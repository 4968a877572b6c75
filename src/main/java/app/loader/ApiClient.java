package app.loader;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.IOException;
import java.lang.reflect.Array;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import m.a0;
import m.b0;
import m.q_2;
import m.v;
import m.w;
import m.x;

import strings.StringDecoder;

@SuppressLint("SimpleDateFormat")
public class ApiClient {
    /**
     * Read once at class load. Each request URL is this prefix joined directly to URI with no
     * separator added, so one of the two must supply the slash.
     */
    public static String baseUrl = ResourceLoader.Config.sixthKey;

    /**
     * Shared by all callers and invoked on every failure path, so it must be set before the first
     * request that can fail.
     */
    public static ResultCallback<String> listener;

    /**
     * Read by index below. 0 and 1 feed every header call, 2 and 5 to 8 select the request branch,
     * 9 and 10 are media types, and 11 to 17 are file-name endings.
     */
    private static String[] decodedStrings = new String[]{StringDecoder.decode("ScKit-69832a253795873b9597ee5238a8237911566bbbdb7a63fc214ada5b7b5b9c75"), StringDecoder.decode("ScKit-6a40816c9a478f2683ca76a0a9ac80c6"), StringDecoder.decode("ScKit-7d07be7e3e13aecbf256b2a52227050d"), StringDecoder.decode("ScKit-1eb95ebee49b2ca6709d6ff426a7025acb26cdc331844fd042665cb81707571b"), StringDecoder.decode("ScKit-e44ff278bb8ea5b2cb42f729cc5cf5bd"), StringDecoder.decode("ScKit-94e891fd537631000e7804bef9a245b0"), StringDecoder.decode("ScKit-6f5ee17b5716d5a64641a4ac49a5f488"), StringDecoder.decode("ScKit-10ea4d88f0a657fe2af9eebb10a34e46"), StringDecoder.decode("ScKit-d391b634dadc8319dc0347eae0ef6c7e"), StringDecoder.decode("ScKit-969df312b0d1a8170414c59f23388224"), StringDecoder.decode("ScKit-7b256ff2088d693290230033fcbc26e5"), StringDecoder.decode("ScKit-b623a674376db903731e1471e08621e1"), StringDecoder.decode("ScKit-75f2cff1fb9074a5ffa601e505d1ad32"), StringDecoder.decode("ScKit-24fcb5ec466f1c7d5ab12775fdb334ff"), StringDecoder.decode("ScKit-216c375e03cdeb1fb122fd1c3641bcd0"), StringDecoder.decode("ScKit-87b4e0365ba84d49df5baeb9993ece72"), StringDecoder.decode("ScKit-9385c2784c88ec47e76907391d1b3ccd"), StringDecoder.decode("ScKit-da0e8200afa043ed88b7d62f187a3213")};

    /**
     * Returns the response body. When any exception is thrown, it calls
     * onRequestFailed(REQUEST_ID) and returns "". A null requestMETHOD throws at the first equals
     * and takes the same path.
     */
    public static String sendRequest(final Context context, String URI, int REQUEST_ID, String requestMETHOD, List<Resource> parms) {

        String responseJSON = "";
        try {
            x client = new x();
            x.b valc = client.s();
            valc.c(30, TimeUnit.SECONDS);
            valc.e(30, TimeUnit.SECONDS);
            valc.f(true);
            valc.a();
            a0 request = null;
            // These checks are separate ifs, not else-ifs, so any later branch that also matched
            // would overwrite request.
            if (requestMETHOD.equals("")) {
                a0.a abc = new a0.a();
                abc.j(baseUrl + URI);
                abc.e(Array.get(decodedStrings, 1).toString(), Array.get(decodedStrings, 0).toString());
                request = abc.b();
            }


            if (requestMETHOD.equalsIgnoreCase(Array.get(decodedStrings, 2).toString())) {
                a0.a abc = new a0.a();
                abc.j(baseUrl + URI);
                abc.e(Array.get(decodedStrings, 1).toString(), Array.get(decodedStrings, 0).toString());
                // Only this branch and the one selected by entry 7 accept a null parms. The form
                // and multipart branches iterate it directly.
                if (parms != null) {
                    for (int vi = 0; vi < parms.size(); vi++) {
                        abc.a(parms.get(vi).getName(), parms.get(vi).getValue());
                    }
                }
                abc.a(Array.get(decodedStrings, 4).toString(), Array.get(decodedStrings, 3).toString());
                request = abc.b();
            }

            if (requestMETHOD.equalsIgnoreCase(Array.get(decodedStrings, 5).toString())) {
                q_2.a A = new q_2.a();

                // A null parms throws here and is reported through the final catch as a failed
                // request.
                for (int vi = 0; vi < parms.size(); vi++) {
                    A.a(parms.get(vi).getName(), parms.get(vi).getValue());
                } //End for

                q_2 B = A.c();
                a0.a aa = new a0.a();
                aa.j(baseUrl + URI);
                aa.e(Array.get(decodedStrings, 1).toString(), Array.get(decodedStrings, 0).toString());
                aa.a(Array.get(decodedStrings, 4).toString(), Array.get(decodedStrings, 3).toString());
                aa.h(B);
                request = aa.b();
            }

            // Builds exactly the same form request as the previous branch. Only the method name
            // that selects it differs.
            if (requestMETHOD.equalsIgnoreCase(Array.get(decodedStrings, 6).toString())) {
                q_2.a A = new q_2.a();

                for (int vi = 0; vi < parms.size(); vi++) {
                    A.a(parms.get(vi).getName(), parms.get(vi).getValue());
                } //End for

                q_2 B = A.c();
                a0.a aa = new a0.a();
                aa.j(baseUrl + URI);
                aa.e(Array.get(decodedStrings, 1).toString(), Array.get(decodedStrings, 0).toString());
                aa.a(Array.get(decodedStrings, 4).toString(), Array.get(decodedStrings, 3).toString());
                aa.h(B);
                request = aa.b();
            }

            if (requestMETHOD.equalsIgnoreCase(Array.get(decodedStrings, 7).toString())) {
                a0.a abc = new a0.a();
                abc.j(baseUrl + URI);
                abc.e(Array.get(decodedStrings, 1).toString(), Array.get(decodedStrings, 0).toString());
                if (parms != null) {
                    for (int vi = 0; vi < parms.size(); vi++) {
                        abc.a(parms.get(vi).getName(), parms.get(vi).getValue());
                    }
                }
                abc.a(Array.get(decodedStrings, 4).toString(), Array.get(decodedStrings, 3).toString());
                abc.c();
                request = abc.b();
            }

            if (requestMETHOD.equalsIgnoreCase(Array.get(decodedStrings, 8).toString())) {
                v primaryMediaType = v
                        .c(Array.get(decodedStrings, 9).toString());
                v secondaryMediaType = v
                        .c(Array.get(decodedStrings, 10).toString());

                w.a PP = new w.a();


                // The endings are matched case-sensitively against the absolute path. A file
                // matching neither set is silently left out.
                for (int vi = 0; vi < parms.size(); vi++) {
                    if (parms.get(vi).getFile() != null) {

                        if (parms.get(vi).getFile().getAbsolutePath().endsWith(Array.get(decodedStrings, 11).toString())
                                || parms.get(vi).getFile().getAbsolutePath().endsWith(Array.get(decodedStrings, 12).toString())
                                || parms.get(vi).getFile().getAbsolutePath().endsWith(Array.get(decodedStrings, 13).toString())) {

                            PP.f(w.f);
                            PP.b(parms.get(vi).getName(), parms.get(vi).getFile().getName(), b0.c(primaryMediaType, parms.get(vi).getFile()));
                        }

                        if (parms.get(vi).getFile().getAbsolutePath().endsWith(Array.get(decodedStrings, 14).toString())
                                || parms.get(vi).getFile().getAbsolutePath().endsWith(Array.get(decodedStrings, 15).toString())
                                || parms.get(vi).getFile().getAbsolutePath().endsWith(Array.get(decodedStrings, 16).toString())
                                || parms.get(vi).getFile().getAbsolutePath().endsWith(Array.get(decodedStrings, 17).toString())) {

                            PP.f(w.f);
                            PP.b(parms.get(vi).getName(), parms.get(vi).getFile().getName(), b0.c(secondaryMediaType, parms.get(vi).getFile()));
                        }
                    } else {
                        // Entries without a file are sent as plain form fields.
                        PP.f(w.f);
                        PP.a(parms.get(vi).getName(), parms.get(vi).getValue());
                    }
                }
                w multipartBody = PP.e();
                a0.a aa = new a0.a();
                aa.j(baseUrl + URI);
                aa.e(Array.get(decodedStrings, 1).toString(), Array.get(decodedStrings, 0).toString());
                aa.h(multipartBody);
                request = aa.b();
            }

            // Blocks the calling thread until the whole body has been read.
            responseJSON = client.a(request).execute().a().D();

        } catch (SocketTimeoutException e) {
            e.printStackTrace();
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
