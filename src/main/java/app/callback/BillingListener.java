/*
 * Callback contract for billing outcomes, adding to what BaseCallback declares. An implementer
 * receives one typed model object per operation: client registration, device listing, purchase
 * status, device update and client login. Each result arrives through its own method.
 */
package app.callback;

import com.supremekustomzrebrandings.smarters.model.callback.BillingGetDevicesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.BillingIsPurchasedCallback;
import com.supremekustomzrebrandings.smarters.model.callback.BillingLoginClientCallback;
import com.supremekustomzrebrandings.smarters.model.callback.BillingUpdateDevicesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.RegisterClientCallback;

public interface BillingListener extends BaseCallback {
    void onRegisterClient(RegisterClientCallback callback);
    void onBillingDevices(BillingGetDevicesCallback callback);
    void onBillingPurchased(BillingIsPurchasedCallback callback);
    void onBillingDevicesUpdated(BillingUpdateDevicesCallback callback);
    void onBillingLogin(BillingLoginClientCallback callback);
}
