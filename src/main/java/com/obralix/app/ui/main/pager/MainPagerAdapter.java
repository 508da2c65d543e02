package com.obralix.app.ui.main.pager;

import b.m.a.d_2;
import b.m.a.i;
import b.m.a.n;

import com.obralix.app.home.HomeFragment;
import com.obralix.app.ui.drink.DrinkFragment;
import com.obralix.app.ui.health.HealthFragment;
import com.obralix.app.ui.profile.ProfileFragment;
import com.obralix.app.ui.report.ReportFragment;

public class MainPagerAdapter extends n {

    public MainPagerAdapter(i fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public d_2 b(int position) {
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
    public int a() {
        return 5;
    }
}
