package com.miretia;

import android.app.Activity;

import com.miretia.dashboard.UserDashboardActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SignInTest extends AppHarness {
    @Test
    public void savedUserGoesToDashboard() {
        signIn("learner@miretia.test", "Learner@123");
        Activity next = launch();
        assertEquals(UserDashboardActivity.class, next.getClass());
    }
}
