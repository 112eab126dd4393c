/*
 * Reuses Get_Follower's whole screen for screenshot offers: the constructor sets the inherited
 * offer_type to 3, and offerAdapter swaps in the screenshot row adapter for the list it is given.
 */
package com.torvovio.forsnapchat.Screen.Screenshot;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.forsnapchat.Adapter.Request_Screenshot_Adapter;
import com.torvovio.forsnapchat.Model.SelectionData;
import com.torvovio.forsnapchat.Screen.Follower.Get_Follower;

import java.util.List;

/**
 * Lists the type 3 (screenshot) entries from getSelectionValue, as Get_Follower lists type 1.
 */
public class Get_ScreenShot extends Get_Follower {

    public Get_ScreenShot() {
        // Set in the constructor so the value is in place before onCreate or any inherited load
        // reads offer_type.
        offer_type = 3;
    }

    @Override
    protected RecyclerView.Adapter<?> offerAdapter(List<SelectionData.Selection> list) {
        return new Request_Screenshot_Adapter(Get_ScreenShot.this, list);
    }
}
