/*
 * Checks the ringtone folder screen under Robolectric. With no files added, the empty-text view is
 * visible. After two files are created in the public ringtones folder, a freshly built screen
 * lists both, and a click on the second entry makes that file's URI the default ringtone.
 */
package com.i.callr.scren.in.lve.thme.anp.stle.pstr;

import static org.junit.Assert.*;

import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.apmarket.ios.dialer.screen.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RingtoneFolderActivityTest {

    private RingtoneFolderActivity open() {
        return Robolectric.buildActivity(RingtoneFolderActivity.class).setup().get();
    }

    @Test
    public void listsTheFolderOrAMessageAndTheTappedSoundBecomesTheRingtone() throws Exception {
        // This runs before any file is created, so the screen must show its empty message.
        assertEquals(View.VISIBLE, open().findViewById(R.id.emptytext).getVisibility());
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
        folder.mkdirs();
        new File(folder, "a.ogg").createNewFile();
        new File(folder, "b.ogg").createNewFile();
        // A new activity is built after the files exist, so that its setup sees them.
        RingtoneFolderActivity screen = open();
        ListView list = screen.ringtoneList;
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("b.ogg", list.getAdapter().getItem(1));
        // Clicks position 1, the b.ogg entry asserted above.
        list.performItemClick(null, 1, 1);
        assertEquals(Uri.fromFile(new File(folder, "b.ogg")), RingtoneManager.getActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_RINGTONE));
    }
}
