/*
 * Sends a login request with a user name and password through a Retrofit API and reports each
 * outcome to a LoginListener. Both public methods follow the same path: build a Retrofit instance
 * from the context, enqueue the call, then branch on network failure, success, 404, a 301/302
 * redirect or any other status. On a redirect the first piece of the redirect header is saved to
 * shared preferences and the same method runs again from the start. loginWithList differs only in
 * passing the caller's list back through every listener call.
 */
package app.activation;

import android.content.Context;
import android.content.SharedPreferences;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.model.callback.LoginCallback;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.callback.LoginListener;
import app.device.info.DeviceUtils;
import app.device.info.UpdateConfig;
import app.network.api.SmartersApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import strings.StringDecoder;

public class LoginController {
    /**
     * Element 0 is sent as the first argument of every login request; the callbacks declare their
     * own keys array that hides this one.
     */
    private static String keys[] = {StringDecoder.decode("ScKit-f196da7e35a0f293c0e5243559f556b48f0dae2d506d088e7fa29901477099b1eb23857af36a30c842cc3f8574b4044d")};
    public LoginListener view;
    public Context context;

    public LoginController(LoginListener view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Assigned only when a redirect is handled, shared by both methods and overwritten on each
     * redirect.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public void login(String user, String password) {
        // A null result skips the request entirely and goes to the error branch at the end.
        final Retrofit retrofit = DeviceUtils.buildRetrofit(context);
        if (retrofit != null) {
            SmartersApi smartersApi = retrofit.create(SmartersApi.class);
            Call<LoginCallback> call = smartersApi.login(keys[0], user, password);
            call.enqueue(new Callback<LoginCallback>() {
                // Hides the outer keys inside the callback: index 0 goes with a successful body, 1
                // is the no-body message, 2 the header name read on redirect, 3 the message when
                // that header is absent, 4 the split pattern and 5 the preference file name.
                String keys[] = {StringDecoder.decode("ScKit-5c4edc189910464fbb9795382fe618f8"), StringDecoder.decode("ScKit-8cef9c61dbbd2387b86a033d5f581fac98958f408a29b520251257ec435dcfc6"), StringDecoder.decode("ScKit-2b4117bf67ec1b79b280828d27908186"), StringDecoder.decode("ScKit-76e1d44cf339bc8f35de1c8f3716beb5a474b8db6bdab7178d02666595680a881d9cf728b01c681d0704b8822fbb6e8c9b0ac9ff50a446f20a13f5de2bfbf5fa"), StringDecoder.decode("ScKit-4fb2069ba6a6f5ec08d43aee86233f33"), StringDecoder.decode("ScKit-af8eb281812f71d001650cb238944565a18099904b0d7bade613aeb8b4c26396")};

                @Override
                public void onFailure(Call<LoginCallback> apiCall, Throwable t) {
                    // Every transport failure maps to the same resource string, and the throwable
                    // is not passed on.
                    view.onLoginMessage(context.getResources().getString(R.string.network_error_connection));
                }

                @Override
                public void onResponse(Call<LoginCallback> apiCall, Response<LoginCallback> response) {
                    if (response.isSuccessful()) {

                        view.onLogin(response.body(), keys[0]);
                    } else if (response.code() == 404) {
                        view.onLoginMessage(context.getResources().getString(R.string.invalid_server_url));
                    } else if (response.code() == 301 || response.code() == 302) {
                        // Taken for both 301 and 302; the message is used only when the header
                        // lookup returns null.
                        String message = keys[3];
                        String location = response.headers().get(keys[2]);
                        if (location != null) {
                            // Store the redirect target and retry the login against it
                            String urls[] = location.split(keys[4]);
                            prefs = context.getSharedPreferences(keys[5], Context.MODE_PRIVATE);
                            editor = prefs.edit();
                            // split treats keys[4] as a regular expression, so urls[0] is the text
                            // before its first match, or the whole header when there is no match;
                            // apply updates the in-memory preferences at once and writes to disk
                            // later.
                            editor.putString(UpdateConfig.panelUrlKey, urls[0]);
                            editor.apply();

                            // The retry rebuilds Retrofit and repeats every step, so each further
                            // redirect runs this branch again; the return keeps the fallback
                            // message from also being sent.
                            login(user, password);
                            return;
                        }
                        view.onLoginMessage(message);
                    } else {
                        // Any other status produces a message only when the body is null;
                        // otherwise the listener hears nothing.
                        if (response.body() == null)
                            view.onLoginMessage(keys[1]);
                    }
                }
            });
        } else {
            if (retrofit == null) {
                // With a null context no listener method is called at all.
                if (context != null)
                    view.onLoginError(context.getResources().getString(R.string.url_not_working));
            }

        }
    }

    /**
     * Same flow as login, with userNumberList handed back unchanged in every listener call so the
     * caller can match results to the list it sent.
     */
    public void loginWithList(String user, String password, ArrayList<String> userNumberList) {
        final Retrofit retrofit = DeviceUtils.buildRetrofit(context);
        if (retrofit != null) {
            SmartersApi smartersApi = retrofit.create(SmartersApi.class);
            Call<LoginCallback> call = smartersApi.login(keys[0], user, password);
            call.enqueue(new Callback<LoginCallback>() {
                String keys[] = {StringDecoder.decode("ScKit-5c4edc189910464fbb9795382fe618f8"), StringDecoder.decode("ScKit-8cef9c61dbbd2387b86a033d5f581fac98958f408a29b520251257ec435dcfc6"), StringDecoder.decode("ScKit-2b4117bf67ec1b79b280828d27908186"), StringDecoder.decode("ScKit-76e1d44cf339bc8f35de1c8f3716beb5a474b8db6bdab7178d02666595680a881d9cf728b01c681d0704b8822fbb6e8c9b0ac9ff50a446f20a13f5de2bfbf5fa"), StringDecoder.decode("ScKit-4fb2069ba6a6f5ec08d43aee86233f33"), StringDecoder.decode("ScKit-af8eb281812f71d001650cb238944565a18099904b0d7bade613aeb8b4c26396")};

                @Override
                public void onFailure(@NotNull Call<LoginCallback> apiCall, @NotNull Throwable t) {
                    // Unlike login, failures here report through onUserList instead of a message
                    // callback.
                    view.onUserList(userNumberList, context.getResources().getString(R.string.network_error_connection));
                }

                @Override
                public void onResponse(@NotNull Call<LoginCallback> apiCall, @NotNull Response<LoginCallback> response) {
                    if (response.isSuccessful()) {
                        // Success goes to onLoginResult with the body, keys[0] and the list.
                        view.onLoginResult(response.body(), keys[0], userNumberList);
                    } else if (response.code() == 404) {
                        view.onUserList(userNumberList, context.getResources().getString(R.string.invalid_server_url));
                    } else if (response.code() == 301 || response.code() == 302) {
                        String message = keys[3];
                        String location = response.headers().get(keys[2]);
                        if (location != null) {
                            // Store the redirect target and retry the login against it
                            String urls[] = location.split(keys[4]);
                            prefs = context.getSharedPreferences(keys[5], Context.MODE_PRIVATE);
                            editor = prefs.edit();
                            editor.putString(UpdateConfig.panelUrlKey, urls[0]);
                            editor.apply();

                            // Retries with the same list, so the eventual result still carries the
                            // caller's list.
                            loginWithList(user, password, userNumberList);
                            return;
                        }
                        view.onUserList(userNumberList, message);
                    } else {
                        if (response.body() == null)
                            view.onUserList(userNumberList, keys[1]);
                    }
                }
            });
        } else {
            if (retrofit == null) {
                if (context != null)
                    view.onUserListUpdated(userNumberList, context.getResources().getString(R.string.url_not_working));
            }
        }
    }
}
