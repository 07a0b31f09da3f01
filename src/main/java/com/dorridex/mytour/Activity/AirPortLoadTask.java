/*
 * Loads airports from the bundled Airport_code.xml asset off the main thread, then fills, sorts
 * and redraws ListPort's list on the main thread. doInBackground only parses. onPostExecute is the
 * only step that touches the shared ports list and the views.
 */
package com.dorridex.mytour.Activity;

import android.os.AsyncTask;

import com.dorridex.mytour.Bean.AirPort;
import com.dorridex.mytour.Citys.xml.AirPortParser;
import com.dorridex.mytour.view.LoadingDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

class AirPortLoadTask extends AsyncTask<Void, Void, List<AirPort>> {
    final ListPort listPort;

    AirPortLoadTask(ListPort listPort) {
        this.listPort = listPort;
    }

    protected List<AirPort> loadAirPorts(Void... voidArr) {
        InputStream open;
        // Stays null if opening or parsing fails; the exception is only printed.
        List<AirPort> list = null;
        try {
            open = this.listPort.getAssets().open("Airport_code.xml");
            list = new AirPortParser().parse(open);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return list;
    }

    protected void onAirPortsLoaded(List<AirPort> list) {
        // ports is cleared and refilled in place rather than replaced, so the adapter holding it
        // sees the new rows.
        this.listPort.ports.clear();
        if (list != null) {
            // Sort letters are assigned before sorting because the comparator reads them.
            this.listPort.assignSortLetters(list);
            this.listPort.ports.addAll(list);
        }
        // After an empty or failed load the list stays empty, no sort runs, and the loading dialog
        // is not dismissed here.
        if (this.listPort.ports != null && this.listPort.ports.size() > 0) {
            Collections.sort(this.listPort.ports, this.listPort.pinyinComparator);
            this.listPort.portAdapter.notifyDataSetChanged();
            LoadingDialog.dismiss();
        }
        super.onPostExecute(list);
    }

    protected List<AirPort> doInBackground(Void... objArr) {
        return loadAirPorts(objArr);
    }

    protected void onPostExecute(List<AirPort> list) {
        onAirPortsLoaded(list);
    }
}
