package com.obralix.app.remote;

import static org.junit.Assert.assertEquals;

import com.obralix.app.MoreAppsServerRule;
import com.obralix.app.data.models.MoreApps;
import com.obralix.app.store.DataManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StepRepositoryTest {
    @ClassRule
    public static final MoreAppsServerRule SERVER = new MoreAppsServerRule();

    @Test
    public void moreAppsComesFromTheServer() {
        MoreApps moreApps = DataManager.getInstance().getRepository().fetchMoreApps().blockingFirst();

        assertEquals(MoreAppsServerRule.PAGE, moreApps.moreApps);
    }
}
