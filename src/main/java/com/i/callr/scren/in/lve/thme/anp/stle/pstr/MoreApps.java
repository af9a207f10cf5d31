/*
 * Shows a grid of app icons and opens the store page that matches the tapped icon, as long as the
 * device is online; otherwise a short toast asks the user to connect. Two image buttons leave the
 * screen: iv_no starts StartApps and closes this activity, and iv_yes only closes it. MainActivity
 * opens this screen from its back button.
 */
package com.i.callr.scren.in.lve.thme.anp.stle.pstr;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.apmarket.ios.dialer.screen.R;

public class MoreApps extends Activity implements View.OnClickListener {

    ImageView noButton;
    ImageView yesButton;
    GridView appGrid;

    /**
     * Kept in the same order as appUrls: tapping grid position p opens appUrls[p], so the two
     * arrays must stay the same length and order. Both hold 13 entries, so positions 0 to 12 are
     * valid.
     */
    public static int[] appIcons = {R.drawable.mapp1,R.drawable.mapp2,R.drawable.mapp3,
    		R.drawable.mapp4,R.drawable.mapp5,R.drawable.mapp6,R.drawable.mapp7,R.drawable.mapp8,
        		R.drawable.mapp9,R.drawable.mapp10,R.drawable.mapp11,R.drawable.mapp12,R.drawable.mapp13};

    String[] appUrls = {"https://play.google.com/store/apps/details?id=com.fakemoney.scannerprnk.fcurncy",
    					"https://play.google.com/store/apps/details?id=com.sampledev.college.photo" ,
    					"https://play.google.com/store/apps/details?id=com.hdvideo.playerfr.andrdam" ,
                        "https://play.google.com/store/apps/details?id=com.sampledev.ios.dialer.screen",
                        "https://play.google.com/store/apps/details?id=com.caller.nameannouncer.namsle",
                        "https://play.google.com/store/apps/details?id=com.sampledev.stylish.contacts.leest",
                        "https://play.google.com/store/apps/details?id=com.battery.saver.phonelife",
                        "https://play.google.com/store/apps/details?id=com.sampledev.weather",
                        "https://play.google.com/store/apps/details?id=com.sampledev.music.player",
                        "https://play.google.com/store/apps/details?id=com.flashlight.withallcolorx",
                        "https://play.google.com/store/apps/details?id=com.city.newgame.roadrun",
                        "https://play.google.com/store/apps/details?id=com.desert.run",
                        "https://play.google.com/store/apps/details?id=com.tattoonphoto.inrock",
    };

    @Override
    public void onClick(View v) {

        // The two checks are separate ifs, but the ids differ, so at most one branch runs per
        // click.
        if(v.getId()==R.id.iv_no)
        {
            startActivity(new Intent(getApplicationContext(),StartApps.class));
            finish();
        }
        if(v.getId()==R.id.iv_yes)
        {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moreapps);

        noButton = (ImageView)findViewById(R.id.iv_no);
        yesButton = (ImageView)findViewById(R.id.iv_yes);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);

        appGrid = (GridView)findViewById(R.id.moreappgrid);
        AppGridAdapter adapter = new AppGridAdapter(MoreApps.this, appIcons);
        appGrid.setAdapter(adapter);
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Connectivity is checked on every tap, so nothing is launched while offline. When
                // online, the ACTION_VIEW intent hands the address at this position to whichever
                // app handles it.
                if (NetworkUtils.isConnected(getApplicationContext())){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(appUrls[position]));
                    startActivity(intent);
                }
                else{
                    Toast.makeText(MoreApps.this,"Connect To Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

}
