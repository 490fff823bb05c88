package com.dalbenor.fms_native.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalbenor.fms_native.Fragments.FabricSub_frag;
import com.dalbenor.fms_native.Fragments.RecceSub_frag;

/**
 * Pages of SubmittedJobActivityFR: the submitted recce jobs (RecceSub_frag) and the submitted
 * fabric jobs (FabricSub_frag). The TabLayout takes its tab titles from getPageTitle.
 */
public class SubmittedFRAdapter extends FragmentPagerAdapter {

    public SubmittedFRAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new RecceSub_frag();
        } else {
            return new FabricSub_frag();
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Recce";
        } else {
            return "Fabric";
        }
    }
}
