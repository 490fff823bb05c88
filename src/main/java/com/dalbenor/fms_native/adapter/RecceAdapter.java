package com.dalbenor.fms_native.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalbenor.fms_native.Fragments.ClientOff;
import com.dalbenor.fms_native.Fragments.ClientOl;

/**
 * Pages of ClientsActivityDemo: the clients stored on the device (ClientOff) and the server's
 * sales clients (ClientOl). The TabLayout takes its tab titles from getPageTitle.
 */
public class RecceAdapter extends FragmentPagerAdapter {

    public RecceAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new ClientOff();
        } else {
            return new ClientOl();
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Offline";
        } else {
            return "Online";
        }
    }
}
