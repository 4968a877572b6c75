/*
 * Two Retrofit calls that POST form-encoded fields to includes/api.php, relative to the client's
 * base URL. Both send the same six fields. The action value chooses the operation, and the
 * declared return type decides how the answer is converted: a list of services or an invoices
 * object.
 */
package app.network;

import java.util.ArrayList;

import app.model.InvoicesResponse;
import app.model.ServiceItem;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The client-area API: the client's services and invoices. The first four fields are the
 * request's fixed credentials, by position.
 */
public interface AppState {

  /**
   * clientid is declared as an int, and Retrofit sends it as its decimal text in the form body.
   */
  @FormUrlEncoded
  @POST("includes/api.php")
  Call<ArrayList<ServiceItem>> getServices(
          @Field("username") String username,
          @Field("password") String password,
          @Field("action") String action,
          @Field("responsetype") String responseType,
          @Field("clientid") int clientId,
          @Field("token") String token
  );

  /**
   * Same path and fields as getServices; only the action value and the response type differ.
   */
  @FormUrlEncoded
  @POST("includes/api.php")
  Call<InvoicesResponse> getInvoices(
          @Field("username") String username,
          @Field("password") String password,
          @Field("action") String action,
          @Field("responsetype") String responseType,
          @Field("clientid") int clientId,
          @Field("token") String token
  );
}
