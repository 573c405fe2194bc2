/*
 * Checks application start-up: it waits until ZZCommonParams.uid is set, then asserts that the API
 * host points at StandInServer.baseUrl() and that at least one getuid request reached the server.
 */
package com.alnedex.basics.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alnedex.AppTest;
import com.alnedex.se.config.ApiUrls;
import com.alnedex.se.model.ZZCommonParams;

import org.junit.Test;

import standin.StandInServer;

public class PiFlowApplicationTest extends AppTest {

    @Test
    public void startPointsHostsAtTheStandInAndSetsTheUid() {
        waitFor("uid", () -> ZZCommonParams.uid != null);
        assertEquals(StandInServer.baseUrl(), ApiUrls.apiBaseUrl);
        assertFalse(StandInServer.requests("getuid").isEmpty());
    }
}
