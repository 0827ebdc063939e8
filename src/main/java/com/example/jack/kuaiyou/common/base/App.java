/*
 * Sets up the app-wide libraries when the process starts and keeps one greenDAO session in a
 * static field for the whole app. Code that calls getmDaoSession relies on onCreate having run
 * first.
 */
package com.example.jack.kuaiyou.common.base;

import android.app.Application;

import com.example.jack.kuaiyou.greenDao.db.DaoMaster;
import com.example.jack.kuaiyou.greenDao.db.DaoSession;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.liulishuo.filedownloader.FileDownloader;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：初始化图片加载（Fresco）、下载（FileDownloader）、极光推送和本地数据库（greenDAO）。
 */
public class App extends Application {
    //数据库文件名
    private static final String DB_NAME = "app.db";

    private static DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fresco must be initialized before any of its views are inflated, so this runs first.
        Fresco.initialize(this);
        FileDownloader.setup(this);
        JPushInterface.init(this);
        initGreenDao();
    }

    /**
     * 打开（首次创建）数据库，建立全局会话
     */
    private void initGreenDao() {
        // DevOpenHelper creates the tables on first open. When SCHEMA_VERSION rises, it drops and
        // recreates all of them, which loses the stored rows.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        mDaoSession = daoMaster.newSession();
    }

    /**
     * 模拟环境中进程结束时关闭数据库（真机上不会调用）
     */
    @Override
    public void onTerminate() {
        mDaoSession.getDatabase().close();
        super.onTerminate();
    }

    /**
     * Returns null until onCreate has run initGreenDao.
     */
    public static DaoSession getmDaoSession() {
        return mDaoSession;
    }
}
