/*
 * Checks NobleGiftListAdapter's fixed rows: a header with a description and no amount, then the
 * amounts 100, 10 and 1. The row equal to setCurrentAmount gets the common_new_gold_color
 * background, and the other rows get common_color_11.
 */
package com.yy.mobile.ui.gift;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NobleGiftListAdapterTest {

    @Test
    public void listsFixedAmountsAndHighlightsTheCurrentOne() {
        Context context = RuntimeEnvironment.getApplication();
        NobleGiftListAdapter adapter = new NobleGiftListAdapter(context);
        // Set before any view is built, so row 2 (amount 10) comes out highlighted.
        adapter.setCurrentAmount(10);
        FrameLayout parent = new FrameLayout(context);

        assertEquals(4, adapter.getCount());
        View header = adapter.getView(0, null, parent);
        // The header hides the amount field and shows only the str_only_noble_gift text.
        assertEquals(View.GONE, header.findViewById(R.id.tv_amount).getVisibility());
        assertEquals(context.getString(R.string.str_only_noble_gift),
                ((TextView) header.findViewById(R.id.tv_description)).getText().toString());

        View ten = adapter.getView(2, null, parent);
        assertEquals("10", ((TextView) ten.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals(context.getColor(R.color.common_new_gold_color), ((ColorDrawable) ten.getBackground()).getColor());
        // A recycled header view turns into a number row that is not highlighted.
        View hundred = adapter.getView(1, header, parent);
        assertEquals(View.VISIBLE, hundred.findViewById(R.id.tv_amount).getVisibility());
        assertEquals(context.getColor(R.color.common_color_11), ((ColorDrawable) hundred.getBackground()).getColor());

        // The header row carries no amount and reports -1; rows 1 to 3 hold 100, 10 and 1.
        assertEquals(-1, (int) adapter.getAmount(0));
        assertEquals(100, (int) adapter.getAmount(1));
        assertEquals(1, (int) adapter.getAmount(3));
    }
}
