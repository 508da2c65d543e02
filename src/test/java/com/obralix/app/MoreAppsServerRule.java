package com.obralix.app;

import moreapps.MoreAppsServer;

import org.junit.rules.ExternalResource;

/** Starts the more-apps server stand-in for a test class and points the app at it. */
public class MoreAppsServerRule extends ExternalResource {
    public static final String PAGE = "https://play.google.com/store/apps/developer?id=Example";
    private MoreAppsServer server;

    @Override
    protected void before() throws Throwable {
        server = new MoreAppsServer(0, PAGE);
        System.setProperty("moreapps.base_url", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("moreapps.base_url");
    }
}
