/*
 * Shows billing devices in a RecyclerView with a single selection. Each row shows a device name,
 * plus a tick when its position equals selectedPosition. A click stores the position, reports that
 * device's name and id to the hosting APPInPurchaseActivity, and then redraws every row so only
 * the clicked row keeps the tick. The constructor copies the caller's list into a new ArrayList,
 * so later changes to the caller's list do not reach the adapter.
 */
package app.category.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.model.pojo.BillingDeviceInfo;
import com.supremekustomzrebrandings.smarters.view.activity.APPInPurchaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;


public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {


    public Context mContext;
    public final List<BillingDeviceInfo> devices;
    public int selectedPosition;

    private static String[] decodedStrings;


    public DeviceAdapter(Context ct, List<BillingDeviceInfo> devices) {
        this.mContext = ct;
        this.devices = new ArrayList<>();
        this.devices.addAll(devices);
        // -1 matches no position, so every row starts with the empty circle until the first click.
        selectedPosition = -1;
    }



    @NotNull
    @Override
    public DeviceAdapter.DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutId = R.layout.list_devices_adapter;
        View view = inflater.inflate(layoutId, parent, false);
        return new DeviceAdapter.DeviceViewHolder(view);
    }

    @SuppressLint({"RecyclerView", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NotNull DeviceAdapter.DeviceViewHolder holder, final int position) {
        try {

            String name = this.devices.get(position).getName();
            TextView nameView = holder.nameView;
            nameView.setText(name);
            // The selected row also requests focus, so after the redraw that follows a click,
            // focus lands on the ticked row.
            if (this.selectedPosition==position) {
                ImageView checkView = holder.checkView;
                checkView.setImageResource(R.drawable.green_tick);
                holder.sidebarLayout.requestFocus();
            } else {
                ImageView checkView = holder.checkView;
                checkView.setImageResource(R.drawable.empty_circle_black);
            }


            holder.sidebarLayout.setOnFocusChangeListener(new DeviceAdapter.DeviceFocusListener(holder.sidebarLayout, holder, position));
            holder.sidebarLayout.setOnClickListener(new View.OnClickListener() {
                private static String[] decodedStrings;

                @Override
                public final void onClick(View view) {
                    // The position is stored before notifyDataSetChanged so that the rebinding
                    // pass already sees the new selection. For example, clicking row 2 sets
                    // selectedPosition to 2; the rebind then gives row 2 the green tick and every
                    // other row the empty circle. The adapter's context must be an
                    // APPInPurchaseActivity for this cast to succeed.
                    DeviceAdapter.setSelectedPosition(DeviceAdapter.this, position);
                    ((APPInPurchaseActivity)DeviceAdapter.getContext(DeviceAdapter.this)).onDeviceSelected(((BillingDeviceInfo)DeviceAdapter.getDevices(DeviceAdapter.this).get(position)).getName(), ((BillingDeviceInfo)DeviceAdapter.getDevices(DeviceAdapter.this).get(position)).getId());
                    DeviceAdapter.this.notifyDataSetChanged();
                }
            });

        } catch (Exception e) {
        }

    }

    @Override
    public int getItemCount() {
        List<BillingDeviceInfo> list = this.devices;
        // Returns 0 instead of throwing when the list reference is null.
        return list != null ? list.size() : 0;
    }


    /**
     * Static setter called from the anonymous click listener; it returns the position it stored.
     */
    public static int setSelectedPosition( DeviceAdapter adapter, int position) {
        adapter.selectedPosition = position;
        return position;
    }




    /**
     * Looks up the name text, the clickable sidebar layout and the check image once per inflated
     * row, so binding never calls findViewById.
     */
    public static class DeviceViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public RelativeLayout sidebarLayout;
        public ImageView checkView;

        private static String[] decodedStrings;


        public DeviceViewHolder(View itemView) {
            super(itemView);
            View found = itemView.findViewById(R.id.tv_cat_name);
            this.nameView = (TextView)found;
            found = itemView.findViewById(R.id.rl_sidebar);
            this.sidebarLayout = (RelativeLayout) found;
            found = itemView.findViewById(R.id.iv_checkbox);
            this.checkView = (ImageView) found;
        }

    }


    public class DeviceFocusListener implements OnFocusChangeListener {
        private static String[] decodedStrings;

        public DeviceFocusListener(View view, DeviceAdapter.DeviceViewHolder holder, int position) {
            super();

        }

        @Override
        @SuppressLint({"ResourceType"})
        public void onFocusChange(View view, boolean hasFocus) {
        }
    }

    /**
     * Static accessors used by the click listener to reach the adapter's list and context. The
     * list is returned as a raw List, so the caller casts each element to BillingDeviceInfo.
     */
    public static List getDevices( DeviceAdapter adapter) {
        return adapter.devices;
    }
    public static Context getContext(DeviceAdapter adapter){
        return adapter.mContext;
    }

}
