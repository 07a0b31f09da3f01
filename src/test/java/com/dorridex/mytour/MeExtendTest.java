/*
 * Registers a second user whose code is the first user's id, so the promotion screen counts one
 * joined friend. It then checks the screen's sentence with the code and the count, and checks that
 * sharing sends the same sentence with the code in bold and a registration link that carries the
 * code.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;

import com.dorridex.mytour.Activity.MyInfo.MyExtend;

import org.junit.Test;

import backend.AppServer;

/** Promotion (MyExtend, from the me tab): the user's referrer code with the friends who joined with it, and sharing it. */
public class MeExtendTest extends AppTestBase {

    @Test
    public void promotionShowsCodeAndJoinedFriendsAndShares() throws Exception {
        AppServer.User user = registered(2030, "13600200030", "secret1");
        user.nickname = "推广者";
        registered(2031, "13600200031", "secret1").code = "2030";
        LoginActivity tabs = MeTabTest.openMe(user, "推广者");
        tabs.findViewById(R.id.layout_profile_help).performClick();
        MyExtend extend = follow(tabs, MyExtend.class);
        waitUntil(() -> MeTabTest.text(extend, R.id.extend_info).length() > 0);

        assertEquals("    邀请好友注册时填写推荐人编号2030，已有1位好友加入", MeTabTest.text(extend, R.id.extend_info));
        extend.findViewById(R.id.share_button).performClick();
        assertEquals("邀请好友注册时填写推荐人编号<b>2030</b>，已有1位好友加入 http://www.tourapp.example/reg?code=2030", shared());
    }
}
