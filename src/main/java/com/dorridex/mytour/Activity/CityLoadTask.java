/*
 * Parses the bundled district.xml asset into City objects in the background. Then, on the main
 * thread, it assigns sort letters, refills ListCity.allCities, sorts it with pinyinComparator and
 * refreshes cityAdapter. Only doInBackground reads the asset, and every change to shared state
 * happens in onPostExecute.
 */
package com.dorridex.mytour.Activity;

import android.os.AsyncTask;
import android.util.Log;

import com.dorridex.mytour.Bean.City;
import com.dorridex.mytour.Citys.xml.CityParser;
import com.dorridex.mytour.view.LoadingDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

class CityLoadTask extends AsyncTask<Void, Void, List<City>>
{
    final ListCity listCity;
    
    CityLoadTask(ListCity listCity)
    {
        this.listCity = listCity;
    }
    
    protected List<City> loadCities(Void... voids)
    {
        // Null when the asset cannot be opened or parsed; the exception is only printed.
        List<City> list = null;
        try {
            InputStream stream = listCity.getAssets().open("district.xml");
            list = new CityParser().parse(stream);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    
    protected void onCitiesLoaded(List<City> list)
    {
        // allCities is cleared and refilled in place, so cityAdapter keeps the same list object.
        listCity.allCities.clear();
        if (list != null) {
            // Sort letters must be set before the sort below, since the comparator reads them.
            listCity.assignSortLetters(list);
            listCity.allCities.addAll(list);
        }
        // An empty result skips the sort, the refresh and the dialog dismissal, leaving the list
        // empty.
        if (listCity.allCities != null && listCity.allCities.size() > 0) {
            Log.i("City:", listCity.allCities.toString());
            Collections.sort(listCity.allCities, listCity.pinyinComparator);
            listCity.cityAdapter.notifyDataSetChanged();
            LoadingDialog.dismiss();
        }
        super.onPostExecute(list);
    }

    protected List<City> doInBackground(Void... voids)
    {
        return loadCities(voids);
    }

    protected void onPostExecute(List<City> list)
    {
        onCitiesLoaded(list);
    }
}
