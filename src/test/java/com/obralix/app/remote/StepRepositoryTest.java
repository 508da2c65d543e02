package com.obralix.app.remote;

import static org.junit.Assert.assertEquals;

import com.obralix.app.data.models.MoreApps;
import com.obralix.app.store.DataManager;

import moreapps.MoreAppsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StepRepositoryTest {
    static final String PAGE = "https://play.google.com/store/apps/developer?id=Example";
    private static MoreAppsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MoreAppsServer(0, PAGE);
        System.setProperty("moreapps.base_url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("moreapps.base_url");
    }

    @Test
    public void moreAppsComesFromTheServer() {
        MoreApps moreApps = DataManager.getInstance().getRepository().fetchMoreApps().blockingFirst();

        assertEquals(PAGE, moreApps.moreApps);
    }
}
