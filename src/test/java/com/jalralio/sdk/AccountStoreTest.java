/*
 * Checks that the account store keeps one row per uid, lists rows newest first and deletes by uid.
 */
package com.jalralio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalralio.sdk.common.PDBHelper;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.UserEntity;

import org.junit.Test;

import java.util.List;

public class AccountStoreTest extends GameHostTestCase {

    private static UserEntity user(String uid, String account, String session) {
        UserEntity u = new UserEntity();
        u.setUid(uid);
        u.setAccount(account);
        u.setSessionid(session);
        u.setIstemp("0");
        return u;
    }

    @Test
    public void storesAccountsByUidNewestFirst() throws Exception {
        initGame();
        PDBHelper db = PDBHelper.getInstance();
        db.addUser(user("1", "alice", "s1"));
        // The pauses give each add a later time, so the newest-first order is decided.
        Thread.sleep(5);
        db.addUser(user("2", "bob", "s2"));
        Thread.sleep(5);
        // Same uid again: the earlier row is replaced with the new account and session, so two
        // rows remain and this one moves to the front.
        db.addUser(user("1", "alice2", "s3"));

        List<UserEntity> list = db.SearchUser();
        assertEquals(2, list.size());
        assertEquals("alice2", list.get(0).getAccount());
        assertEquals("s3", list.get(0).getSessionid());
        assertEquals("bob", list.get(1).getAccount());
        // The latest added user is also expected to be the current login user.
        assertEquals("alice2", PSDKHelper.getNowLoginUser().getAccount());

        db.DelUser("1");
        assertEquals(1, db.SearchUser().size());
        // A deleted uid looks up as null, while the other row stays.
        assertNull(db.SearchUser("1"));
        assertEquals("bob", db.SearchUser("2").getAccount());
    }
}
