/*
 * Reads the public Ringtones directory on external storage and keeps only plain files. It sorts
 * them and shows their names in a list whose positions match the sorted array. A tap sets that
 * file as the system default ringtone and shows a toast. The screen stays open, so another file
 * can be picked.
 */
package com.i.callr.scren.in.lve.thme.anp.stle.pstr;

import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.apmarket.ios.dialer.screen.R;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

/**
 * Lists the sound files in the phone's Ringtones folder. The one tapped becomes the default
 * ringtone, which needs the write-settings access that the home screen asks for.
 */
public class RingtoneFolderActivity extends AppCompatActivity {
    ListView ringtoneList;
    File[] ringtoneFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone_folder);

        ringtoneList = (ListView) findViewById(R.id.ringtonelist);
        // An empty or missing folder shows the message instead of the list.
        ringtoneList.setEmptyView(findViewById(R.id.emptytext));
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
        // The filter drops subfolders, so every entry in the list is a file, never a directory.
        ringtoneFiles = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile();
            }
        });
        // listFiles returns null when the folder is missing or can't be read. An empty array keeps
        // the sort and the adapter working, and lets the empty view show.
        if (ringtoneFiles == null) {
            ringtoneFiles = new File[0];
        }
        // File compares by path, and all of these share one folder, so this is name order. The
        // names array is built after sorting, so names[i] always belongs to ringtoneFiles[i].
        Arrays.sort(ringtoneFiles);
        String[] names = new String[ringtoneFiles.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = ringtoneFiles[i].getName();
        }
        ringtoneList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        ringtoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener reads the field, not a copy, so position indexes the same sorted
                // array the names came from. The file is passed as a file URI.
                RingtoneManager.setActualDefaultRingtoneUri(RingtoneFolderActivity.this, RingtoneManager.TYPE_RINGTONE,
                        Uri.fromFile(ringtoneFiles[position]));
                Toast.makeText(RingtoneFolderActivity.this, "Ringtone set: " + ringtoneFiles[position].getName(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
