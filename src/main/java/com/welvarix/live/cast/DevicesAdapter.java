/*
 * Binds each UPnP Device to an item_device row that shows its friendly name. The backing list
 * comes from the caller and can be replaced with setNewData.
 */
package com.welvarix.live.cast;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.live.R;

import java.util.List;

import org.cybergarage.upnp.Device;

public class DevicesAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {

    public DevicesAdapter(List<Device> data) {
        super(R.layout.item_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        // A null entry leaves the row's views unchanged instead of failing.
        if (item == null) {
            return;
        }
        ((TextView) helper.getView(R.id.listview_item_line_one)).setText(item.getFriendlyName());
    }
}
