/*
 * Fetches invoices asynchronously for the stored token and reports back to a DetailView.
 * loadDetails gets the API from the shared Retrofit instance, reads an int preference and enqueues
 * the call, so it returns before any reply. Failures and unsuccessful replies reach the view as a
 * localized error, while a successful reply ends in an exception.
 */
package app.network;

import android.content.Context;

import com.supremekustomzrebrandings.smarters.R;

import app.model.InvoicesResponse;
import app.prefs.PrefsHelper;
import app.view.DetailView;

import retrofit2.Response;

import strings.StringDecoder;

public class DetailLoader {
    /**
     * Four fixed request arguments, decoded once when the class loads and passed positionally as
     * the first four parameters of getInvoices.
     */
    private final static String[] encodedStrings = {StringDecoder.decode("ScKit-d99eb56d5696e447c84fa553787ed864"), StringDecoder.decode("ScKit-45ba26f8c716379306e964789fa1252e"), StringDecoder.decode("ScKit-de90a99e28b108ddf5c9d8170b85d7a2"), StringDecoder.decode("ScKit-8f0043f7363cfebb6871a86b067f02ac")};
    public Context context;
    public String token;
    public DetailView view;

    public DetailLoader(DetailView view, Context context, String token) {
        this.context = context;
        this.token = token;
        this.view = view;
    }

    public void loadDetails() {
        AppState api = RetrofitProvider.createRetrofit().create(AppState.class);
        // Read on every call, so a changed preference applies to the next load.
        int status = PrefsHelper.getPrefInt(context);
        retrofit2.Call<InvoicesResponse> call = api.getInvoices(encodedStrings[0], encodedStrings[1], encodedStrings[2], encodedStrings[3], status, token);
        call.enqueue(new retrofit2.Callback<InvoicesResponse>() {
            @Override
            public void onFailure(retrofit2.Call<InvoicesResponse> call, Throwable throwable) {
                // Transport and conversion failures show the same generic message as an
                // unsuccessful reply.
                view.onLoadError(context.getResources().getString(R.string.something_wrong));
            }

            @Override
            public void onResponse(retrofit2.Call<InvoicesResponse> call, Response<InvoicesResponse> response) {
                // The body is checked for null before response.isSuccessful() is consulted.
                if(response.body() != null && response.isSuccessful()) {
                    response.body().getInvoices().getItems();
                    // always ends in a NullPointerException
                    throw null;
                }
                else {
                    view.onLoadError(context.getResources().getString(R.string.something_wrong));
                }
            }
        });
    }

}
