/*
 * Sends five billing and client-account requests to a remote API and reports each outcome to one
 * listener. Every public method follows the same path: it tells the listener to show progress and
 * builds a Retrofit instance from the context. It then creates the API proxy, fills the request
 * with fixed entries from the shared keys array plus the caller's arguments, and enqueues it
 * asynchronously. The response callback hands a non-null, successful body to a listener method
 * specific to that request. Every other outcome goes to onBillingError with one generic message.
 */
package app.activation;

import android.content.Context;
import android.util.Log;

import app.callback.BillingListener;
import app.loader.AppConfig;
import app.network.api.SmartersApi;
import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.model.callback.BillingGetDevicesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.BillingIsPurchasedCallback;
import com.supremekustomzrebrandings.smarters.model.callback.BillingLoginClientCallback;
import com.supremekustomzrebrandings.smarters.model.callback.BillingUpdateDevicesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.RegisterClientCallback;

import app.device.info.DeviceUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import strings.StringDecoder;

/**
 * Holds no per-request state beyond the two constructor fields. Each call asks DeviceUtils for its
 * own Retrofit instance and creates its own callback, so several requests can be in flight at
 * once.
 */
public class BillingRequester {
  /**
   * Receives every progress, result and error notification. It is dereferenced inside the enqueued
   * callbacks, so it must stay non-null until each pending request completes.
   */
  public BillingListener view;
  /**
   * Used both to build the Retrofit instance and to look up the error string inside each callback.
   */
  public Context context;
  // Request values decoded once at class load
  private static String[] keys = {
    StringDecoder.decode("ScKit-2be1c9aea4b9c2c8f784e037929dba44"), StringDecoder.decode("ScKit-39b082da4e9490d6733e17395f14bb227cf41b734b71cc317c3a369c286f74df"), StringDecoder.decode("ScKit-db6fa50a7544391ee89201602706ed67"), StringDecoder.decode("ScKit-1803ee45599215a4494d2c252c94a9f1"), StringDecoder.decode("ScKit-e1ed7a36c5428a17fe7b0cfabbed3f67"), StringDecoder.decode("ScKit-d7b4f046b8ee048aca2abd3919541648"), StringDecoder.decode("ScKit-bc1b894bd70517de1fe5f50a946377df")
  };

  public BillingRequester(Context context,BillingListener view) {
    this.context = context;
    this.view = view;
  }

  /**
  * Fetch devices
  */
  public void fetchDevices(String domain, String k6, String k28, int max_devs) {
    view.showProgress();
    Retrofit retrofit = DeviceUtils.createRetrofit(context);
    // When this is null, no request is made and neither callback below ever runs.
    if (retrofit != null) {
      SmartersApi request = retrofit.create(SmartersApi.class);
      // Arguments are positional and must match the parameter order of getBillingDevices. keys[0]
      // and keys[1] go into every request in this class, while a third key differs per endpoint:
      // index 3 here, and 2, 4, 5 and 6 in the other four methods. Reordering the keys array
      // therefore changes what each endpoint receives.
      Call<BillingGetDevicesCallback> call = request.getBillingDevices(keys[0].toString(), domain, k28, keys[1].toString(), AppConfig.defaultText, k6, max_devs, keys[3].toString());
      call.enqueue(new Callback<BillingGetDevicesCallback>() {
        // Each anonymous callback decodes its own tag and message pair once, when that class is
        // loaded. All five callbacks decode the same pair.
        private static String[] logTags = {StringDecoder.decode("ScKit-77d2a1a454caaa7fb9984747f2b587aa"), StringDecoder.decode("ScKit-b98c5f635a593597a57380d2f7f8bba9")};
        @Override
        public void onFailure(Call<BillingGetDevicesCallback> call, Throwable t) {
          // Only the fixed tag and message are logged. The Throwable t reaches neither the log nor
          // the listener.
          Log.e(logTags[0].toString(), logTags[1].toString());
          view.onBillingError(context.getResources().getString(R.string.something_wrong));
        }

        @Override
        public void onResponse(Call<BillingGetDevicesCallback> call, Response<BillingGetDevicesCallback> response) {
          // Both checks are needed to reach the success method. A 404 response, or a 200 response
          // with no body, each ends in onBillingError.
          if (response.body() != null && response.isSuccessful()) {
            view.onBillingDevices(response.body());
          } else {
            view.onBillingError(context.getResources().getString(R.string.something_wrong));
          }
        }
      });
    }
  }

  /**
  * Is purchased
  */
  public void checkPurchase(String adminusr, String k6, String k28, String s29, String j30, int d, String m14, String m) {
    view.showProgress();
    Retrofit retrofit = DeviceUtils.createRetrofit(context);
    if (retrofit != null) {
      SmartersApi request = retrofit.create(SmartersApi.class);
      // Takes eight caller arguments, including the int d, and sends twelve values in total, with
      // keys[2] as this endpoint's key.
      Call<BillingIsPurchasedCallback> call = request.isPurchased(keys[0].toString(), adminusr, j30, keys[1].toString(), AppConfig.defaultText, s29, k6, keys[2].toString(), k28, d, m14, m);
      call.enqueue(new Callback<BillingIsPurchasedCallback>() {
        private static String[] logTags = {StringDecoder.decode("ScKit-77d2a1a454caaa7fb9984747f2b587aa"), StringDecoder.decode("ScKit-b98c5f635a593597a57380d2f7f8bba9")};
        @Override
        public void onFailure(Call<BillingIsPurchasedCallback> call, Throwable t) {
          Log.e(logTags[0].toString(), logTags[1].toString());
          view.onBillingError(context.getResources().getString(R.string.something_wrong));
        }

        @Override
        public void onResponse(Call<BillingIsPurchasedCallback> call, Response<BillingIsPurchasedCallback> response) {
          if (response.body() != null && response.isSuccessful()) {
            // The whole response body is passed on unchanged, and interpreting the purchase state
            // is left to the listener.
            view.onBillingPurchased(response.body());
          } else {
            view.onBillingError(context.getResources().getString(R.string.something_wrong));
          }
        }
      });
    }
  }

  /**
  * Login client
  */
  public void loginClient(String j14, String s29, String j30, String adminusr, String username) {
    view.showProgress();
    Retrofit retrofit = DeviceUtils.createRetrofit(context);
    if (retrofit != null) {
      SmartersApi request = retrofit.create(SmartersApi.class);
      // Sends nine values. j14 and username follow keys[0] directly, and keys[4] sits between s29
      // and j30.
      Call<BillingLoginClientCallback> call = request.billingLoginClient(keys[0].toString(), j14, username, keys[1].toString(), AppConfig.defaultText, adminusr, s29, keys[4].toString(), j30);
      call.enqueue(new Callback<BillingLoginClientCallback>() {
        private static String[] logTags = {StringDecoder.decode("ScKit-77d2a1a454caaa7fb9984747f2b587aa"), StringDecoder.decode("ScKit-b98c5f635a593597a57380d2f7f8bba9")};
        @Override
        public void onFailure(Call<BillingLoginClientCallback> call, Throwable t) {
          Log.e(logTags[0].toString(), logTags[1].toString());
          view.onBillingError(context.getResources().getString(R.string.something_wrong));
        }

        @Override
        public void onResponse(Call<BillingLoginClientCallback> call, Response<BillingLoginClientCallback> response) {
          if (response.body() != null && response.isSuccessful()) {
            // Login success is reported through onBillingLogin. Its failure path uses the same
            // generic message as every other request.
            view.onBillingLogin(response.body());
          } else {
            view.onBillingError(context.getResources().getString(R.string.something_wrong));
          }
        }
      });
    }
  }

  /**
  * Register client
  */
  public void registerClient(String adminusr, String j14, String j30, String j16, String username) {
    view.showProgress();
    Retrofit retrofit = DeviceUtils.createRetrofit(context);
    if (retrofit != null) {
      SmartersApi request = retrofit.create(SmartersApi.class);
      // Unlike the other four requests, adminusr and username come before keys[0], and keys[1]
      // follows j14. This order is specific to registerClient's signature and must be kept when
      // editing either side.
      Call<RegisterClientCallback> call = request.registerClient(adminusr, username, keys[0].toString(), AppConfig.defaultText, j14, keys[1].toString(), keys[5].toString(), j30, j16);
      call.enqueue(new Callback<RegisterClientCallback>() {
        private static String[] logTags = {StringDecoder.decode("ScKit-77d2a1a454caaa7fb9984747f2b587aa"), StringDecoder.decode("ScKit-b98c5f635a593597a57380d2f7f8bba9")};
        @Override
        public void onFailure(Call<RegisterClientCallback> call, Throwable t) {
          Log.e(logTags[0].toString(), logTags[1].toString());
          view.onBillingError(context.getResources().getString(R.string.something_wrong));
        }

        @Override
        public void onResponse(Call<RegisterClientCallback> call, Response<RegisterClientCallback> response) {
          if (response.body() != null && response.isSuccessful()) {
            // Registration is the only request whose success method does not start with onBilling.
            // The listener must still implement onBillingError for its failures.
            view.onRegisterClient(response.body());
          } else {
            view.onBillingError(context.getResources().getString(R.string.something_wrong));
          }
        }
      });
    }
  }

  /**
  * Update devices
  */
  public void updateDevices(String k6, String k28, int max_devs, String devices, String username, String admnistrat) {
    view.showProgress();
    Retrofit retrofit = DeviceUtils.createRetrofit(context);
    if (retrofit != null) {
      SmartersApi request = retrofit.create(SmartersApi.class);
      // devices travels as a single String, so any list of devices must already be combined by the
      // caller. max_devs is sent as an int, and keys[6] is this endpoint's key.
      Call<BillingUpdateDevicesCallback> call = request.updateBillingDevices(keys[0].toString(), k6, k28, keys[1].toString(), AppConfig.defaultText, max_devs, keys[6].toString(), devices, username, admnistrat);
      call.enqueue(new Callback<BillingUpdateDevicesCallback>() {
        private static String[] logTags = {StringDecoder.decode("ScKit-77d2a1a454caaa7fb9984747f2b587aa"), StringDecoder.decode("ScKit-b98c5f635a593597a57380d2f7f8bba9")};
        @Override
        public void onFailure(Call<BillingUpdateDevicesCallback> call, Throwable t) {
          Log.e(logTags[0].toString(), logTags[1].toString());
          view.onBillingError(context.getResources().getString(R.string.something_wrong));
        }

        @Override
        public void onResponse(Call<BillingUpdateDevicesCallback> call, Response<BillingUpdateDevicesCallback> response) {
          if (response.body() != null && response.isSuccessful()) {
            // The updated-devices body is forwarded as is. A failed update leaves the listener
            // with only the generic error string.
            view.onBillingDevicesUpdated(response.body());
          } else {
            view.onBillingError(context.getResources().getString(R.string.something_wrong));
          }
        }
      });
    }
  }
}
