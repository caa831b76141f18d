/*
 * Backs a list of four fixed gift amount choices: a header row with amount -1 that shows only
 * text, then 100, 10 and 1, each with a description from string resources. getView draws each row
 * and highlights the one whose amount equals mCurrentAmount. setCurrentAmount changes the
 * selection and redraws through notifyDataSetChanged, and getAmount maps a position back to its
 * amount.
 */
package com.yy.mobile.ui.gift;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class NobleGiftListAdapter extends BaseAdapter {

    private static final String TAG = "NobleGiftListAdapter";

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Starts at 0, so no row is highlighted until it is set; getCurrentAmount raises it to at
     * least 1.
     */
    private int mCurrentAmount;

    private static class AmountInfo {
        int amount;
        String description;

        private AmountInfo(int amount, String description) {
            this.amount = amount;
            this.description = description;
        }

        @Override
        public String toString() {
            return "AmountInfo{" +
                    "amount=" + amount +
                    ", description='" + description + '\'' +
                    '}';
        }
    }

    private final List<AmountInfo> amountInfos;

    public NobleGiftListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        // An anonymous ArrayList subclass with an instance initializer; the order of the adds
        // fixes positions 0 to 3 as -1, 100, 10 and 1, so getAmount(2) returns 10.
        amountInfos = new ArrayList<AmountInfo>() {
            {
                add(new AmountInfo(-1, context.getString(R.string.str_only_noble_gift)));

                add(new AmountInfo(100, context.getString(R.string.str_noble_gift_final_level)));

                add(new AmountInfo(10, context.getString(R.string.str_noble_gift_middle_level)));

                add(new AmountInfo(1, context.getString(R.string.str_noble_gift_no_level)));
            }
        };

    }

    @Override
    public int getCount() {
        return amountInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return amountInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Each row view is inflated once, and its holder is cached in the tag so recycled views
        // skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gift_link_amount_list_item, parent,
                    false);

            viewHolder = new ViewHolder();
            viewHolder.amountView = (TextView) convertView.findViewById(R.id.tv_amount);
            viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.tv_description);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Object dataItem = getItem(position);

        if (dataItem != null) {
            AmountInfo amountInfo = (AmountInfo) dataItem;
            viewHolder.descriptionView.setText(amountInfo.description);
            // The header row hides the amount, centres its text and uses the larger font. Both
            // branches set gravity and size because a recycled view keeps the previous row's
            // settings; the text colour set here is overwritten below.
            if (amountInfo.amount == -1) {
                viewHolder.amountView.setVisibility(View.GONE);
                viewHolder.descriptionView.setTextColor(mContext.getResources().getColor(R.color.color_gray));
                viewHolder.descriptionView.setGravity(Gravity.CENTER);
                viewHolder.descriptionView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.long_text_tips_fnt));
            } else {
                viewHolder.amountView.setVisibility(View.VISIBLE);
                viewHolder.amountView.setText(String.valueOf(amountInfo.amount));

                viewHolder.descriptionView.setGravity(Gravity.LEFT);
                viewHolder.descriptionView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.short_text_navigation_fnt));
            }

            // For example, after setCurrentAmount(10), position 2 gets the gold background and the
            // other rows get common_color_11.
            if (amountInfo.amount == mCurrentAmount) {
                convertView.setBackgroundResource(R.color.common_new_gold_color);
                viewHolder.descriptionView.setTextColor(mContext.getResources().getColor(R.color.color_gray));
            } else {
                convertView.setBackgroundResource(R.color.common_color_11);
                viewHolder.descriptionView.setTextColor(mContext.getResources().getColor(R.color.common_color_15));
            }
        }

        return convertView;
    }

    public int getCurrentAmount() {
        if (Logger.isDebug()) {
            Logger.debug(TAG, "getCurrentAmount mCurrentAmount=%d", mCurrentAmount);
        }
        // The clamp writes back to the field: 0, -1 or any negative becomes 1 and stays 1, so
        // after setCurrentAmount(-1) a call here highlights the amount-1 row on the next redraw.
        if (mCurrentAmount <= 1) {
            mCurrentAmount = 1;
        }
        return mCurrentAmount;
    }

    public void setCurrentAmount(int currentAmount) {
        mCurrentAmount = currentAmount;
        // Redraws the list so the highlight moves to the new amount.
        notifyDataSetChanged();
        if (Logger.isDebug()) {
            Logger.debug(TAG, "setCurrentAmount mCurrentAmount=%d", mCurrentAmount);
        }
    }

    public Integer getAmount(int position) {
        // get on the list throws for a position outside 0 to 3, so the position must come from
        // this adapter's rows.
        Object item = getItem(position);
        if (item == null) {
            return 0;
        } else {
            AmountInfo amountInfo = (AmountInfo) item;
            return amountInfo.amount;
        }
    }

    private static final class ViewHolder {
        TextView amountView;
        TextView descriptionView;
    }

}
