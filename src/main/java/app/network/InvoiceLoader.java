/*
 * Loads services as a list of ServiceItem and hands the result to an InvoiceView. loadInvoices
 * reads an int preference, gets the API from the shared Retrofit instance and enqueues the
 * request, so the callbacks run later and the method returns at once. Success goes to
 * onServicesLoaded and every other outcome to onError.
 */
package app.network;

import android.content.Context;

import com.supremekustomzrebrandings.smarters.R;

import java.util.ArrayList;

import app.model.ServiceItem;
import app.prefs.PrefsHelper;
import app.view.InvoiceView;

import retrofit2.Response;

import strings.StringDecoder;

public class InvoiceLoader {
    /**
     * Decoded once at class load; the first two equal the first two in DetailLoader, while the
     * last two differ.
     */
    private final static String[] encodedStrings = {StringDecoder.decode("ScKit-d99eb56d5696e447c84fa553787ed864"), StringDecoder.decode("ScKit-45ba26f8c716379306e964789fa1252e"), StringDecoder.decode("ScKit-2923cb237e5eb84aa80344aa207b5b7593707aa35380bd7e1e37985727aa6c9b"), StringDecoder.decode("ScKit-993e73569a9353f59a97940b24098f40")};
    public InvoiceView view;
    public Context context;
    public String token;

    public InvoiceLoader(InvoiceView view, Context context, String token) {
        this.view = view;
        this.context = context;
        this.token = token;
    }


    public void loadInvoices() {
        int status = PrefsHelper.getPrefInt(context);
        AppState service = RetrofitProvider.createRetrofit().create(AppState.class);
        retrofit2.Call<ArrayList<ServiceItem>> call = service.getServices(encodedStrings[0], encodedStrings[1], encodedStrings[2], encodedStrings[3], status, token);
        call.enqueue(new retrofit2.Callback<ArrayList<ServiceItem>>() {
            @Override
            public void onFailure(retrofit2.Call<ArrayList<ServiceItem>> call, Throwable throwable) {
                // Network errors and replies Gson cannot parse land here and show the localized
                // generic message.
                view.onError(context.getResources().getString(R.string.something_wrong));

            }

            @Override
            public void onResponse(retrofit2.Call<ArrayList<ServiceItem>> call, Response<ArrayList<ServiceItem>> response) {
                // Needs both response.isSuccessful() and a non-null body; an empty list still counts as
                // loaded.
                if (response.isSuccessful() && response.body() != null) {
                    view.onServicesLoaded(response.body());
                } else {
                    // Non-2xx replies and empty bodies get a fixed decoded message instead of the
                    // string resource used by onFailure.
                    view.onError(new String[]{StringDecoder.decode("ScKit-ccfd49cc7012cef6217f614cddb921cb")}[0]);
                }
            }
        });
    }

}
