/*
 * Keeps the device's saved accounts in a local SQLite database through xUtils DbUtils, keyed by
 * uid. A lazily created singleton opens the database on the SDK's current activity, so it must
 * first be used after PSDKHelper.initSDK has stored one. Adds merge into an existing row with the
 * same uid, and single-user adds and updates also make that user PSDKHelper's current login user.
 * Reads return accounts sorted by last login time, newest first, which PSDKHelper.login relies on
 * to pick the account to resume.
 */
package com.jalralio.sdk.common;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.jalralio.sdk.model.UserEntity;
import com.jalralio.sdk.utils.LogUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @Title PDBHelper
 * @Package com.jalralio.sdk.common
 * 数据库操作帮助类
 */
public class PDBHelper {
    private static final String TAG = "db";
    private static final String DB = "User.db";
    private static PDBHelper instance = null;
    private DbUtils db = null;

    private PDBHelper() {
        init();
    }


    /**
     * Double-checked locking creates one instance; after onDestroy clears it, the next call builds
     * a new one and reopens the database.
     */
    public static PDBHelper getInstance() {
        if (instance == null) {
            synchronized (PDBHelper.class) {
                if (instance == null) {
                    instance = new PDBHelper();
                }
            }
        }
        return instance;
    }

    private void init() {
        db = DbUtils.create(PSDKHelper.getActivity(), DB);
        db.configAllowTransaction(true);
        db.configDebug(true);
    }

    /**
     * 添加用户1个
     *
     * @param usersdata
     */
    public void addUser(UserEntity usersdata) {
        // Each public method reopens the database if the handle was cleared, so a reference held
        // across onDestroy keeps working.
        if (db == null) init();
        try {
            // An existing row with the same uid turns the add into an update, so adding the same
            // uid twice leaves one row.
            UserEntity user = db.findFirst(Selector.from(UserEntity.class).where("uid", "=", usersdata.getUid()));
            if (user != null) {
                UpdateUser(usersdata);
                LogUtils.d(TAG, "Add the old account success");
            } else {
                // The login time is stored as the current epoch milliseconds in a string, which
                // UserComparator later sorts by.
                usersdata.setLastLoginTime("" + System.currentTimeMillis());
                boolean saved = db.saveBindingId(usersdata);
                if (saved) {
                    // Only a successful insert makes this user the current login user; a failed
                    // save is just logged.
                    PSDKHelper.setNowLoginUser(usersdata);
                    LogUtils.d(TAG, "Add new account success");
                } else {
                    LogUtils.d(TAG, "Failure to add a new account!：" + usersdata.getAccount());
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加用户多个
     *
     * @param usersdata
     */
    public void addAllUser(List<UserEntity> usersdata) {
        if (usersdata != null) {
            if (db == null) init();
            try {
                // The catch sits outside the loop, so a DbException on one user stops the
                // remaining users in the list from being written.
                for (UserEntity users : usersdata) {
                    UserEntity user = db.findFirst(Selector.from(UserEntity.class).where("uid", "=", users.getUid()));
                    // Unlike addUser, this merge copies the fields inline and never changes
                    // PSDKHelper's current login user.
                    if (user != null) {
                        user.setAccount(users.getAccount());
                        user.setIstemp(users.getIstemp());
                        user.setSessionid(users.getSessionid());
                        user.setSessiontime(users.getSessiontime());
                        user.setLastLoginTime("" + System.currentTimeMillis());
                        user.setPassword(users.getPassword());
                        db.update(user);
                        LogUtils.d(TAG, "Add the old account success");

                    } else {
                        users.setLastLoginTime("" + System.currentTimeMillis());
                        boolean saved = db.saveBindingId(users);
                        if (saved) {
                            LogUtils.d(TAG, "Add new account success");
                        } else {
                            LogUtils.d(TAG, "Failure to add a new account!：" + users.getAccount());
                        }

                    }
                }

            } catch (DbException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 删除用户
     *
     * @param uid
     */
    public void DelUser(String uid) {
        if (db == null) init();
        try {
            // A uid with no row is ignored, and any exception is printed rather than thrown.
            UserEntity user = db.findFirst(Selector.from(UserEntity.class).where("uid", "=", uid));
            if (user != null) {
                db.delete(user);
                LogUtils.d(TAG, "Delete account success" + uid);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新用户
     *
     * @param usersdata
     */
    public void UpdateUser(UserEntity usersdata) {
        if (db == null) init();
        try {
            UserEntity user = db.findFirst(Selector.from(UserEntity.class).where("uid", "=", usersdata.getUid()));
            if (user != null) {
                // Only account, temp flag, session id, session time and password are copied onto
                // the stored row; its other fields keep their stored values.
                user.setAccount(usersdata.getAccount());
                user.setIstemp(usersdata.getIstemp());
                user.setSessionid(usersdata.getSessionid());
                user.setSessiontime(usersdata.getSessiontime());
                user.setLastLoginTime("" + System.currentTimeMillis());
                user.setPassword(usersdata.getPassword());
                db.update(user);
                // The caller's object, not the refreshed row, becomes the current login user, so
                // its own lastLoginTime is left unchanged.
                PSDKHelper.setNowLoginUser(usersdata);
                LogUtils.d(TAG, "Update the account success" + usersdata.getAccount());
            } else {
                LogUtils.d(TAG, "Update account failure：" + usersdata.getAccount());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有用户
     *
     * @return
     */
    public List<UserEntity> SearchUser() {
        if (db == null) init();
        try {
            // Returns null when the read fails or yields no list; otherwise it returns that same
            // list, sorted in place with the newest login first.
            List<UserEntity> list = db.findAll(UserEntity.class);
            //进行所有用户按照时间的排序
            if (list != null) {
                UserComparator userComparator = new UserComparator();
                Collections.sort(list, userComparator);
                return list;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询指定用户
     *
     * @return
     */
    public UserEntity SearchUser(String uid) {
        if (db == null) init();
        try {
            // The full read only gates the uid lookup: a null list returns null without querying
            // by uid.
            List<UserEntity> list = db.findAll(UserEntity.class);
            UserEntity user = null;
            if (list != null) {
                user = db.findFirst(Selector.from(UserEntity.class).where("uid", "=", uid));
            }
            if (user != null) {
                return user;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void onDestroy() {
        // Clearing both the handle and the singleton lets the next getInstance reopen the database
        // on a new activity.
        db = null;
        instance = null;
    }

    public class UserComparator implements Comparator<UserEntity> {

        @Override
        public int compare(UserEntity lhs, UserEntity rhs) {
            // The arguments are swapped to sort in descending order. Times are compared as
            // strings, which matches numeric order only while both have the same number of digits.
            return rhs.getLastLoginTime().compareTo(lhs.getLastLoginTime());
        }

    }
}
