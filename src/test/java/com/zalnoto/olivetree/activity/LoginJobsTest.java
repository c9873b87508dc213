package com.zalnoto.olivetree.activity;

import com.zalnoto.olivetree.AppController;
import com.zalnoto.olivetree.ScreenTest;
import com.zalnoto.olivetree.model.Registration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class SignInTest extends ScreenTest {

    @Test
    public void signInStoresTheMember() {
        signIn(MEMBER_ID, PASSWORD);
        Registration reg = AppController.getReg(RuntimeEnvironment.getApplication());
        assertEquals(MEMBER_ID, reg.getMemberId());
        assertEquals("1500.00", reg.getWorkBalance());
    }
}
