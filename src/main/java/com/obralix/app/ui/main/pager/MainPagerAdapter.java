/*
 * Maps the five pager positions to fresh instances of the report, health, home, drink and profile
 * screens, in that order.
 */
package com.obralix.app.ui.main.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obralix.app.home.HomeFragment;
import com.obralix.app.ui.drink.DrinkFragment;
import com.obralix.app.ui.health.HealthFragment;
import com.obralix.app.ui.profile.ProfileFragment;
import com.obralix.app.ui.report.ReportFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 4 return null; getCount keeps the pager from asking for them.
        switch (position) {
            case 0:
                return ReportFragment.newInstance();
            case 1:
                return HealthFragment.newInstance();
            case 2:
                return HomeFragment.newInstance();
            case 3:
                return DrinkFragment.newInstance();
            case 4:
                return ProfileFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must equal the number of cases in getItem, or the pager would receive null fragments or
        // leave screens out.
        return 5;
    }
}
