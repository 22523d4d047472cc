// The player module's full-screen gift list adapter: only the members this app
// calls. Each cell shows the gift icon, title and price; the gift whose TAG is 1 is highlighted.
package com.tencent.liteav.demo.play.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.ekq.base.KQGiftItem;
import com.tencent.liteav.demo.play.R;

import java.util.ArrayList;

public class KQGiftViewAdapter extends BaseAdapter {
    /**
     * Used for the dp-to-pixel conversion, for building cell views and for the Glide requests.
     */
    private final Context mContext;
    /**
     * Never null, because setData swaps a null list for an empty one, so getCount and getView need
     * no null check.
     */
    private ArrayList<KQGiftItem> mList = new ArrayList<>();

    public KQGiftViewAdapter(Context context) {
        mContext = context;
    }

    /**
     * The caller's list is kept as is rather than copied, so later changes to it appear only after
     * another notifyDataSetChanged.
     */
    public void setData(ArrayList<KQGiftItem> list) {
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id belongs to a slot, not to a gift, and changes
        // when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused untouched. Only a new cell is built, always with the image at
        // child 0 and the two texts at children 1 and 2, which the binding below relies on.
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            // 36 dp in pixels: at density 3 the icon is 108 px, and the padding is a sixth of
            // that, 18 px.
            int size = (int) (36 * mContext.getResources().getDisplayMetrics().density);
            cell = new LinearLayout(mContext);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(size / 6, size / 6, size / 6, size / 6);
            cell.addView(new ImageView(mContext), new LinearLayout.LayoutParams(size, size));
            for (int i = 0; i < 2; i++) {
                TextView tv = new TextView(mContext);
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(10);
                cell.addView(tv);
            }
        }
        KQGiftItem item = mList.get(position);
        // The background is set on every bind, not only for the highlighted gift, so a recycled
        // cell never keeps an earlier gift's highlight.
        cell.setBackgroundResource(item.TAG == 1 ? R.drawable.send_danmu_bg : android.R.color.transparent);
        Glide.with(mContext).load(item.getIcon()).into((ImageView) cell.getChildAt(0));
        ((TextView) cell.getChildAt(1)).setText(item.getTitle());
        ((TextView) cell.getChildAt(2)).setText(item.getPrice());
        return cell;
    }
}
