package com.brarono.bzduo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class H8ScratchTest {
    @Test
    public void pay() {
        stubserver.StubServer.start();
        MyApplication.loginInfo = new com.brarono.bzduo.bean.LoginBean();
        try {
            Robolectric.buildActivity(com.brarono.bzduo.activity.PayActivity.class).setup();
            System.out.println("H8: PayActivity started");
        } catch (Throwable e) {
            System.out.println("H8: PayActivity " + e);
        }
        try {
            com.brarono.bzduo.activity.LoginActivity a = Robolectric.buildActivity(com.brarono.bzduo.activity.LoginActivity.class).setup().get();
            a.findViewById(R.id.tv_login).performClick();
            System.out.println("H8: login clicked");
        } catch (Throwable e) {
            System.out.println("H8: LoginActivity " + e);
        }
        Robolectric.buildActivity(com.brarono.bzduo.activity.BecomeVipActivity.class).setup();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
