/*
 * Shows a list of service records in a RecyclerView, one row per ServiceItem, with a name, a price
 * and a next due date, each falling back to the N_A string resource when empty. Binding picks
 * which amount to show from the billing cycle, and wraps it in a prefix and suffix read through
 * PrefsHelper. Tapping a row copies eight of the item's fields into Intent extras and opens
 * ShowserviceInformationActivity. Focusing a row animates it and swaps its background through
 * FocusChangeListener. The key strings used for matching, extras and animated properties are
 * decoded by StringDecoder in static blocks when each class loads, before any bind or click uses
 * them.
 */
package app.services.list;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.WHMCSClientapp.activities.ShowserviceInformationActivity;

import java.lang.reflect.Array;
import java.util.ArrayList;

import app.model.ServiceItem;
import app.prefs.PrefsHelper;
import strings.StringDecoder;

public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ServiceViewHolder> {

    /**
     * Three decoded strings: indexes 0 and 1 are looked for inside the billing cycle, and index 2
     * is a due-date value that is shown as N/A.
     */
    private static String[] lookupKeys;

    static {
        String[] encodedKeys = {"ScKit-cfe927796729989597dc5f5723761646", "ScKit-42d7f8e958e1fa943b35e79420c7d96c", "ScKit-bb22c0a6d962801c715b1371aff4df6f"};
        String[] decodedKeys = new String[3];
        // The slots are decoded out of index order, but all three are filled before the array is
        // assigned to lookupKeys.
        decodedKeys[1] = StringDecoder.decode(encodedKeys[1]);
        decodedKeys[0] = StringDecoder.decode(encodedKeys[0]);
        decodedKeys[2] = StringDecoder.decode(encodedKeys[2]);
        lookupKeys = decodedKeys;
    }

    public Context context;
    /**
     * Held by reference, so the caller's list is the adapter's data; getItemCount and every bind
     * read it live.
     */
    public ArrayList<ServiceItem> services;

    public ServicesAdapter(Context context, ArrayList<ServiceItem> services) {
        this.context = context;
        this.services = services;
    }

    @Override
    public void onBindViewHolder(@NonNull final ServiceViewHolder holder, final int position) {
        String title = services.get(position).getName();
        // equalsIgnoreCase("") is true only for the empty string, so a blank name such as " " is
        // still shown as it is.
        if (title != null && !title.equalsIgnoreCase("")) {
            holder.titleView.setText(services.get(position).getName());
        } else {
            holder.titleView.setText(context.getResources().getString(R.string.N_A));
        }
        String firstInstallmentAmount = services.get(position).getFirstPaymentAmount();
        String recurringAmount = services.get(position).getRecurringAmount();
        String billingCycle = services.get(position).getBillingCycle();
        // Matching billing cycles show the first payment amount, all others the recurring amount
        if (billingCycle != null && !billingCycle.isEmpty()
                && (billingCycle.contains(Array.get(lookupKeys, 0).toString()) || billingCycle.contains(Array.get(lookupKeys, 1).toString()))) {
            if (firstInstallmentAmount != null && !firstInstallmentAmount.equalsIgnoreCase("")) {
                // The shown price is prefix, amount and suffix joined. If the prefix is "$" and the
                // suffix is "", an amount of "10.00" shows "$10.00".
                holder.pricingView.setText(PrefsHelper.getSecondPrefString(context) + firstInstallmentAmount + PrefsHelper.getThirdPrefString(context));
            } else {
                holder.pricingView.setText(context.getResources().getString(R.string.N_A));
            }
        } else {
            // For example, if the cycle contains neither key, the recurring amount is "25.00" and
            // the prefix is "$", the row shows "$25.00". An empty recurring amount shows N/A even
            // when a first payment amount exists.
            if (recurringAmount != null && !recurringAmount.equalsIgnoreCase("")) {
                holder.pricingView.setText(PrefsHelper.getSecondPrefString(context) + recurringAmount + PrefsHelper.getThirdPrefString(context));
            } else {
                holder.pricingView.setText(context.getResources().getString(R.string.N_A));
            }
        }
        String dueDate = services.get(position).getNextDueDate();
        // The due date falls back to N/A when it is null, empty, or equal, ignoring case, to
        // lookupKeys[2].
        if (dueDate != null && !dueDate.equalsIgnoreCase("")
                && !dueDate.equalsIgnoreCase(Array.get(lookupKeys, 2).toString())) {
            holder.dueDateView.setText(dueDate);
        } else {
            holder.dueDateView.setText(context.getResources().getString(R.string.N_A));
        }
        // Each bind attaches a new listener, which replaces the one left from the row's previous
        // item.
        holder.outerLayout.setOnClickListener(new View.OnClickListener() {


            // Eight decoded extra names, matched by index to the fields put below: name, status,
            // registration date, next due date, recurring amount, billing cycle, payment method
            // name and first payment amount.
            private static String[] extraKeys;

            static {
                String[] encodedKeys = {
                        "ScKit-17c7f81f74271907f8845bdb65299d4a",
                        "ScKit-8f2965360f1baed473f9171d106c013d",
                        "ScKit-b353776380b64bce487345c1e4382da3d5b2a65a40515eb4ab9c403335ca1b69",
                        "ScKit-120089e5fd1b8b50d850242c31be74b9",
                        "ScKit-eac7525228905dfefdb6a788d982a1297cf41b734b71cc317c3a369c286f74df",
                        "ScKit-f9e67e54ba0384f756e1a346a1ceb6be",
                        "ScKit-866d72f24fce9eb9545aa6076178cefc",
                        "ScKit-0decae146e0853a11cc259f304bba47a3be0355357ea8363197e44895a612524"
                };
                String[] decodedKeys = new String[8];
                decodedKeys[1] = StringDecoder.decode(encodedKeys[1]);
                decodedKeys[4] = StringDecoder.decode(encodedKeys[4]);
                decodedKeys[0] = StringDecoder.decode(encodedKeys[0]);
                decodedKeys[2] = StringDecoder.decode(encodedKeys[2]);
                decodedKeys[3] = StringDecoder.decode(encodedKeys[3]);
                decodedKeys[5] = StringDecoder.decode(encodedKeys[5]);
                decodedKeys[7] = StringDecoder.decode(encodedKeys[7]);
                decodedKeys[6] = StringDecoder.decode(encodedKeys[6]);
                extraKeys = decodedKeys;
            }

            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, ShowserviceInformationActivity.class);
                // The item is looked up by holder.getAdapterPosition() at click time rather than
                // by the bound position, so the extras follow the row's current place in the list
                // if items moved after binding.
                String name = services.get(holder.getAdapterPosition()).getName();
                in.putExtra(Array.get(extraKeys, 0).toString(), name);
                String status = services.get(holder.getAdapterPosition()).getStatus();
                in.putExtra(Array.get(extraKeys, 1).toString(), status);
                String regDate = services.get(holder.getAdapterPosition()).getRegDate();
                in.putExtra(Array.get(extraKeys, 2).toString(), regDate);
                String nextDueDate = services.get(holder.getAdapterPosition()).getNextDueDate();
                in.putExtra(Array.get(extraKeys, 3).toString(), nextDueDate);
                String recurringAmount = services.get(holder.getAdapterPosition()).getRecurringAmount();
                in.putExtra(Array.get(extraKeys, 4).toString(), recurringAmount);
                String billingCycle = services.get(holder.getAdapterPosition()).getBillingCycle();
                in.putExtra(Array.get(extraKeys, 5).toString(), billingCycle);
                String paymentMethodName = services.get(holder.getAdapterPosition()).getPaymentMethodName();
                in.putExtra(Array.get(extraKeys, 6).toString(), paymentMethodName);
                String firstPaymentAmount = services.get(holder.getAdapterPosition()).getFirstPaymentAmount();
                in.putExtra(Array.get(extraKeys, 7).toString(), firstPaymentAmount);
                // Started from the adapter's stored context; the activity receives every value as
                // a String extra under the keys above.
                context.startActivity(in);
            }

        });
        // Each bind gives the row a fresh FocusChangeListener that wraps outerLayout, the same
        // view whose focus it reacts to.
        holder.outerLayout.setOnFocusChangeListener(new ServicesAdapter.FocusChangeListener(holder.outerLayout));
    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the root layout params from the row's XML are kept.
        View view = LayoutInflater.from(context).inflate(R.layout.all_services_adapter_custom_list_layout, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count is the list size at the moment of each call.
        return services.size();
    }


    /**
     * Caches the four views looked up once per inflated row, so binds only set text and listeners.
     */
    public class ServiceViewHolder extends RecyclerView.ViewHolder {


        public TextView titleView;
        public TextView pricingView;
        public TextView dueDateView;
        public LinearLayout outerLayout;
        public ServiceViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            pricingView = itemView.findViewById(R.id.tv_pricing);
            dueDateView = itemView.findViewById(R.id.tv_next_due_date);
            outerLayout = itemView.findViewById(R.id.ll_outer);
        }
    }

    /**
     * Drives a row's focus feedback by animating up to three view properties named in focusKeys
     * and swapping the background drawable.
     */
    public class FocusChangeListener implements View.OnFocusChangeListener {

        public final View view;

        /**
         * Decoded once when the class loads: indexes 0 to 2 are property names passed to
         * ObjectAnimator, and index 3 is the log tag.
         */
        private static String[] focusKeys;

        static {
            String[] encodedKeys = {
                    "ScKit-93288dba6b481ff5a9f9ae53c9d53c16",
                    "ScKit-37b1150dac55217b6dc46c7bc9d94b3b",
                    "ScKit-00a8e82f6982398356df851e34905f25",
                    "ScKit-c3bab022f61e4436d4902cfd32345bc4"
            };
            String[] decodedKeys = new String[4];
            decodedKeys[3] = StringDecoder.decode(encodedKeys[3]);
            decodedKeys[1] = StringDecoder.decode(encodedKeys[1]);
            decodedKeys[0] = StringDecoder.decode(encodedKeys[0]);
            decodedKeys[2] = StringDecoder.decode(encodedKeys[2]);
            focusKeys = decodedKeys;
        }

        public FocusChangeListener(View view) {
            this.view = view;
        }

        /**
         * Animates property focusKeys[0] to 0.6 over 150 ms, and only when given true; with false
         * it starts no animation.
         */
        public final void animateHighlight(boolean hasFocus) {
            if (hasFocus) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, Array.get(focusKeys, 0).toString(), hasFocus ? 0.6f : 0.5f);
                animator.setDuration(150);
                animator.start();
            }
        }

        /**
         * Each scale helper animates from the property's current value to the target over 150 ms,
         * so a quick focus change starts from wherever the previous animation had reached.
         */
        public final void animatePrimaryScale(float scale) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, Array.get(focusKeys, 1).toString(), scale);
            animator.setDuration(150);
            animator.start();
        }

        public final void animateSecondaryScale(float scale) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, Array.get(focusKeys, 2).toString(), scale);
            animator.setDuration(150);
            animator.start();
        }

        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {


            if (hasFocus) {
                animatePrimaryScale(hasFocus ? 1.04f : 1f);
                animateSecondaryScale(hasFocus ? 1.04f : 1f);
                // Concatenating with "" turns a missing tag into the text "null" rather than
                // passing null to Log.e.
                final String tagText = view.getTag() + "";
                Log.e(Array.get(focusKeys, 3).toString(), tagText);
                view.setBackgroundResource(R.drawable.shape_list_multidns_focused);

            } else if (!hasFocus) {
                animatePrimaryScale(hasFocus ? 1.04f : 1f);
                animateSecondaryScale(hasFocus ? 1.04f : 1f);
                // Called here with false, so it starts no animation.
                animateHighlight(hasFocus);
                view.setBackgroundResource(R.drawable.shape_list_multidns);
            }
        }
    }

}
