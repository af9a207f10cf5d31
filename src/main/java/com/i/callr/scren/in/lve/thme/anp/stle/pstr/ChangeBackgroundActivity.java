/*
 * Builds a picker from the call screen's background drawables. CallHelper fills a list, which is
 * copied into an int array for AppGridAdapter. A tap writes the grid position to preferences,
 * shows a toast and closes the screen.
 */
package com.i.callr.scren.in.lve.thme.anp.stle.pstr;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.apmarket.ios.dialer.screen.R;
import com.i.callr.scren.in.lve.thme.anp.stle.pstr.helpers.CallHelper;
import com.i.callr.scren.in.lve.thme.anp.stle.pstr.helpers.PrefsHelper;

import java.util.ArrayList;

/**
 * Shows the call screen's backgrounds in a grid. The one tapped is stored as the background index,
 * which the call screen reads.
 */
public class ChangeBackgroundActivity extends AppCompatActivity {
    GridView backgroundGrid;
    private ArrayList<Integer> backgroundResIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_background);

        // This runs on a fresh list field for each creation, so the ids are added once. Each grid
        // position then equals that drawable's index in CallHelper's fixed order.
        CallHelper.loadBackgrounds(backgroundResIds);
        // AppGridAdapter takes a primitive array, so the boxed list is unboxed here, element by
        // element.
        int[] backgrounds = new int[backgroundResIds.size()];
        for (int i = 0; i < backgrounds.length; i++) {
            backgrounds[i] = backgroundResIds.get(i);
        }
        backgroundGrid = (GridView) findViewById(R.id.backgroundgrid);
        backgroundGrid.setAdapter(new AppGridAdapter(ChangeBackgroundActivity.this, backgrounds));
        backgroundGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored as a string because PrefsHelper keeps every value as a
                // string. Tapping the second tile stores "1", which the call screen shows as
                // call_bg2.
                PrefsHelper.setPreference(ChangeBackgroundActivity.this, PrefsHelper.backgroundIndexKey, String.valueOf(position));
                Toast.makeText(ChangeBackgroundActivity.this, "Background changed", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
