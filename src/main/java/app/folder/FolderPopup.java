/*
 * Wraps a PopupWindow that shows a folder list in a RecyclerView. init must run before setFolders,
 * setOnItemClickListener or toggle, because those methods use the adapter and popup that init
 * creates. toggle either dismisses the visible popup or measures its content and shows it under an
 * anchor view.
 */
package app.folder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.supremekustomzrebrandings.smarters.R;

import app.category.adapter.FolderRecyclerAdapter;
import app.folder.model.entity.FolderInfo;

import java.util.ArrayList;
import java.util.List;

public class FolderPopup {

    public View contentView;
    public RecyclerView recyclerView;
    public PopupWindow popup;
    public FolderRecyclerAdapter adapter;

    public void setFolders(List<FolderInfo> folders) {
        adapter.replaceItems(folders);
    }

    public void init(Context context) {
        // This guard means only the first call builds the views, and later calls with another
        // context keep the first context's views.
        if(popup == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.vw_layout_folder_list, null);
            recyclerView = contentView.findViewById(R.id.rv_folder);
            // The adapter starts empty, and setFolders later replaces its items.
            adapter = new FolderRecyclerAdapter(context, new ArrayList<>());
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);
            popup = new PopupWindow(contentView);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setFocusable(true);
            popup.setOutsideTouchable(false);
            popup.setTouchable(true);
        }
    }

    public void setOnItemClickListener(FolderRecyclerAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void toggle(View anchor) {
        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            // Measuring before showing gives the content's natural size, which is needed for both
            // the centring offset and the popup size.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Show the list horizontally centred below the anchor
            popup.showAsDropDown(anchor, (anchor.getMeasuredWidth()-contentView.getMeasuredWidth())/2, 0);
            // PopupWindow(View) starts with a zero width and height, so the window must be resized
            // to the measured content here.
            popup.update(anchor, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        }
    }
}
